package com.jz.platform.main.model

/**
 * # 支付配置信息
 */
data class PaymentInfo(
    val payClientType: Int,        // 支付客户端类型
    val accountType: Int = 2,      // 账户类型
    val mallCouponId: Long = 0,    // 商城优惠券ID
    val attach: String = "",       // 附加信息
    val remark: String = ""        // 备注
)
