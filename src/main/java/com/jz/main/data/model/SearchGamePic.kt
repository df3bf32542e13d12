/*
 * Describes one game image in search results, with an optional description.
 */
package com.jz.main.data.model

data class SearchGamePic(
    val id: Int,
    val img_type: Int,
    val url: String,
    val position_type: Int,
    val desc: String? = null
)
