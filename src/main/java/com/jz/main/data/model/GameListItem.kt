package com.jz.main.data.model

/**
 * 游戏列表项
 */
data class GameListItem(
    val id: Int,
    val name: String,
    val image: String,
    val image_large: String? = null,
    val title: String? = null,
    val corner_mark: Int
)
