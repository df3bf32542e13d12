package com.jz.main.data.model

/**
 * 广告数据
 */
data class Advert(
    val id: Int,
    val name: String,
    val company: String,
    val category: Int,
    val description: String,
    val app_package: String,
    val images: List<AdvertImage>?,
    val url: String,
    val position: Int
)
