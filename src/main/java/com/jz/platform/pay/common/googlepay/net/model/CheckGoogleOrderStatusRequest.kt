package com.jz.platform.pay.common.googlepay.net.model

/**
 * 查询订单状态请求
 *
 * @property order_sn 订单号
 */
data class CheckGoogleOrderStatusRequest(
    val order_sn: String,
)
