package com.app.main.data.model

// 游戏排行榜
data class GameRankItem(
    val id: Int,
    val name: String,
    val image: String,
    val title: String,
    val corner_mark: Int
)
