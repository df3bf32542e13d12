/*
 * Holds product, quantity, coupon, amount and remark values for placing an order.
 */
package app.payment

data class PlaceOrderRequest(
    val product_id: Long,
    val product_num: Int,
    val account_type: Int,
    val pay_client: Int,
    val coupon: Long,
    val amount: Double,
    val remark: String
)
