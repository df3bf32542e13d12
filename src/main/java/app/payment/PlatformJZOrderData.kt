/*
 * Describes a created order; every field has a default, so an instance can be built with no
 * arguments at all.
 */
package app.payment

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
) {
    // order_sn 的别名属性
    val orderSn: String? get() = order_sn
}
