package com.jz.main.data.model

/**
 * 游戏标签
 */
data class GameTag(
    val tag_id: Int,
    val tag_name: String,
    val tag_colors: String
)
