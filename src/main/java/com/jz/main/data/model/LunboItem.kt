/*
 * Holds one entry's integer type, plus its image, title, name and detail text.
 */
package com.jz.main.data.model

data class LunboItem(
    val item_type: Int,
    val image: String,
    val detail: String,
    val title: String,
    val name: String
)
