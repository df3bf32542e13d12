package com.jz.main.data.model

/**
 * 分类项
 */
data class CategoryItem(
    val type: Int,
    val name: String,
    val item_id: Int,
    val color: String,
    val image: String
)
