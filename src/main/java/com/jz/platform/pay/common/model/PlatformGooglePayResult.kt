package com.jz.platform.pay.common.model

/**
 * Google 支付结果数据类
 *
 * 用于向调用方返回 Google Play 支付的结果信息，包括订单号、购买令牌、
 * 支付状态和结果消息。
 *
 * @property order_sn 订单号
 * @property purchaseToken Google Play 购买令牌
 * @property status 支付状态
 * @property message 结果消息或错误描述
 */
data class PlatformGooglePayResult(val order_sn: String, val purchaseToken: String, val status: String, val message: String)
