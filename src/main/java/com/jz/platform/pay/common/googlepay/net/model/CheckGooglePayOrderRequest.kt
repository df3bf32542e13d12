package com.jz.platform.pay.common.googlepay.net.model

/**
 * 校验 Google Play 订单请求
 *
 * @property order_sn 订单号
 * @property token Google Play 返回的购买 token
 */
data class CheckGooglePayOrderRequest(
    val order_sn: String,
    val token: String,
)
