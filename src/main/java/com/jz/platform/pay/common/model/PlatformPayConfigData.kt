/*
 * Carries one country's payment settings and a nested list of PlatformPayerMaxData entries.
 */
package com.jz.platform.pay.common.model

/**
 * Every field has a default, so exchange_rate is 0.0 when not passed.
 */
data class PlatformPayConfigData(
    val country: String? = null,
    val app_id: String? = null,
    val security_key: String? = null,
    val order_currency: String? = null,
    val exchange_rate: Double = 0.0,
    val currency_symbol: String? = null,
    val list:List<PlatformPayerMaxData>? = null,

    )
