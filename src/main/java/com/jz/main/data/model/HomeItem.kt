/*
 * Holds one home item's id, name and cover; tag defaults to null when omitted.
 */
package com.jz.main.data.model

data class HomeItem(val id: String?, val name: String?, val cover: String?, val tag: String? = null)
