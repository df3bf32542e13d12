package com.jz.main.data.model

/**
 * 广告类
 */
data class AdvertItem(
    val status: String,
    val channel: String
)
