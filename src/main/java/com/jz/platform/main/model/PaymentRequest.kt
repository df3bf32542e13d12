package com.jz.platform.main.model

import android.app.Activity

/**
 * # 支付请求参数
 */
data class PaymentRequest(
    val activity: Activity,
    val productInfo: ProductInfo,
    val paymentInfo: PaymentInfo,
    val updateBasePlanInfo: UpdateBasePlanInfo? = null  // 订阅更新时使用
)
