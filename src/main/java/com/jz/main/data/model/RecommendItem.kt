package com.jz.main.data.model

/**
 * 推荐项数据模型
 */
data class RecommendItem(
    val id: Int,
    val name: String,
    val image: String,
    val image_large: String,
    val title: String,
    val corner_mark: Int,
)
