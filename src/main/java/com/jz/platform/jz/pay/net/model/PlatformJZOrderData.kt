/*
 * Holds one order's identifiers, amounts and product details; every field defaults to zero or
 * null, so an instance can be built with no arguments.
 */
package com.jz.platform.jz.pay.net.model

data class PlatformJZOrderData(
    val id: Int = 0,
    val user_id: Int = 0,
    val device_id: String? = null,
    val order_sn: String? = null,
    val amount: Double = 0.0,
    val paid_amount: Double = 0.0,
    val product_id: String? = null,
    val product_num: Int = 0,
    val product_price: Double = 0.0,
    val product_value: Int = 0,
    val channel_code: String? = null
)
