package com.app.main.data.model

/**
 * 广告位投放状态。
 */
data class AdvertItem(
    /** 投放状态 */
    val status: String,
    /** 渠道 */
    val channel: String,
)
