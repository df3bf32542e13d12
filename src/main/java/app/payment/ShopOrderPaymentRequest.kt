/*
 * Holds order_sn, pay_type, pay_client and attach for requesting payment of an order.
 */
package app.payment

data class ShopOrderPaymentRequest(
    val pay_client: Int,
    val order_sn: String,
    val pay_type: Int,
    val attach: String
)
