package com.jz.platform.main.model

/**
 * 更新订阅基础方案信息
 */
data class UpdateBasePlanInfo(
    /**
     * 当前订阅的 purchaseToken（必须）
     */
    val currentPurchaseToken: String,
    val prorationMode: Int = 0
)
