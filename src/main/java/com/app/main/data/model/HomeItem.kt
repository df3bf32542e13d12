/*
 * Describes one home entry whose fields may all be null; tag defaults to null.
 */
package com.app.main.data.model

data class HomeItem(
    val id: String?,
    val name: String?,
    val cover: String?,
    val tag: String? = null
)
