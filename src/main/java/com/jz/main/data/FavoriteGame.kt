/*
 * Holds one favorite game's id, name and optional display fields.
 */
package com.jz.main.data

data class FavoriteGame(
    val id: Int,
    val name: String,
    val iconUrl: String = "",
    val pictureId: Int? = null,
    val summary: String = "",
    val cornerMark: Int = 0
)
