/*
 * Payment result fields; each one is nullable and defaults to null when absent.
 */
package com.jz.platform.jz.pay.net.model

data class PlatformJZPaymentData(
    val pay_info: String? = null,
    val p_url: String? = null,
    val pay_type: String? = null,
    val pay_client: String? = null,
    val qr_url: String? = null,
)
