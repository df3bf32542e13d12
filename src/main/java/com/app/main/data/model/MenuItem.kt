/*
 * Describes a menu entry by its image, type and link target.
 */
package com.app.main.data.model

data class MenuItem(
    val type: String,
    val image: String,
    val url_type: String,
    val url: String
)
