/*
 * Holds payment details for an order as optional strings, with payInfo reading pay_info.
 */
package app.payment

data class PlatformJZPaymentData(
    val pay_info: String? = null,
    val p_url: String? = null,
    val pay_type: String? = null,
    val pay_client: String? = null,
    val qr_url: String? = null
) {
    // pay_info 的别名属性
    val payInfo: String? get() = pay_info
}
