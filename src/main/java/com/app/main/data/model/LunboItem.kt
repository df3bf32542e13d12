/*
 * Holds one lunbo entry; all five fields are required and non-null.
 */
package com.app.main.data.model

data class LunboItem(
    val item_type: Int,
    val image: String,
    val detail: String,
    val title: String,
    val name: String
)
