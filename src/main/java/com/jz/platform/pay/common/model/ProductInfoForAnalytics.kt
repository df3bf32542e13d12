/*
 * Only productId and amount are non-null; the other four fields accept null and have no defaults.
 */
package com.jz.platform.pay.common.model

data class ProductInfoForAnalytics(
    val productId: String,
    val orderSn: String?,
    val productType: String?,
    val amount: Double,
    val purchaseToken: String?,
    val oldProductId: String?,
)
