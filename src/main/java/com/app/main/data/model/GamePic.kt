package com.app.main.data.model

// 游戏图片
data class GamePic(
    val id: Int,
    val img_type: Int,
    val position_type: Int,
    val url: String,
    val desc: String,
    val tag: String
)
