/*
 * Order payment request model; all four fields must be supplied, since none has a default.
 */
package com.jz.platform.jz.pay.net.model

data class ShopOrderPaymentRequest(
    val pay_client: Int,
    val order_sn: String,
    val pay_type: Int,
    val attach: String
)
