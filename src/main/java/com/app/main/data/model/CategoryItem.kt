/*
 * Describes one category entry; itemId exposes item_id under a camel-case name.
 */
package com.app.main.data.model

data class CategoryItem(
    val type: Int,
    val name: String,
    val item_id: Int,
    val color: String,
    val image: String
) {
    val itemId: Int get() = item_id
}
