/*
 * Holds one game entry for a list; image_large and title may be absent and default to null.
 */
package com.app.main.data.model

data class GameListItem(
    val id: Int,
    val name: String,
    val image: String,
    val image_large: String? = null,
    val title: String? = null,
    val corner_mark: Int
)
