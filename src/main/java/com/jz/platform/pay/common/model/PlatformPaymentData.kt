package com.jz.platform.pay.common.model

/**
 * 支付数据
 */
data class PlatformPaymentData(
    val type: String,
    // 支付信息
    val pay_info: String,
    val pay_client: String,
    val pay_type: String,
    val pay_jz_order: String,
    // 是否为订阅产品
    val isSubs: Boolean = false,
)
