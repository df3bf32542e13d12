/*
 * Holds a game tag's id, name and colour string, all required.
 */
package com.jz.main.data.model

data class SearchGameTag(
    val tag_id: Int,
    val tag_name: String,
    val tag_colors: String
)
