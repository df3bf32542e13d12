/*
 * Describes one subscription offer taken from a stored product row: product id, base plan,
 * optional offer id, currency, and base and introductory prices in micros. from returns null
 * unless both the product id and the base plan are non-blank, and it turns a blank offer id into
 * null. As a result, matches treats a blank stored offer and a null expected offer as equal, while
 * every other offer must match exactly.
 */
package com.jz.platform.pay.common.googlepay

import com.jz.common.db.base.MainJZGPProductBase

data class SubscriptionOfferQuote(
    val sku: String,
    val basePlanId: String,
    val offerId: String?,
    val currency: String?,
    val priceMicros: Long?,
    val introductoryPriceMicros: Long?,
) {
    internal fun matches(
        sku: String,
        plan: String,
        expectedOffer: String?,
    ): Boolean = this.sku == sku &&
        basePlanId == plan &&
        offerId == expectedOffer

    companion object {
        fun from(row: MainJZGPProductBase): SubscriptionOfferQuote? {
            val sku = row.googleProductID?.takeIf(String::isNotBlank) ?: return null
            val basePlanId = row.basePlanId?.takeIf(String::isNotBlank) ?: return null
            return SubscriptionOfferQuote(
                sku = sku,
                basePlanId = basePlanId,
                offerId = row.offerId?.takeIf(String::isNotBlank),
                currency = row.googleProductCurrencyCode,
                priceMicros = row.priceAmountMicros,
                introductoryPriceMicros = row.offerPriceAmountMicros,
            )
        }
    }
}
