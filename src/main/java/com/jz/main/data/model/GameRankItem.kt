package com.jz.main.data.model

/**
 * 游戏排行项
 */
data class GameRankItem(
    val id: Int,
    val name: String,
    val image: String,
    val title: String,
    val corner_mark: Int
)
