package com.jz.main.data.model

/**
 * 广告图片
 */
data class AdvertImage(
    val type: String,
    val url: String
)
