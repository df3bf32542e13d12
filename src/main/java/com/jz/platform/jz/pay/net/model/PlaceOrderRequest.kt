/*
 * Immutable bundle of the product, quantity, payment choices and amount for placing one order.
 */
package com.jz.platform.jz.pay.net.model

data class PlaceOrderRequest(
    val product_id: Long,
    val product_num: Int,
    val account_type: Int,
    val pay_client: Int,
    val coupon: Long,
    val amount: Double,
    val remark: String
)
