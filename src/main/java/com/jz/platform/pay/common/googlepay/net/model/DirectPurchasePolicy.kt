/*
 * Checks whether a Google product and its surrounding purchase context allow a direct purchase;
 * canPurchase combines product validation, price parsing, membership version checks and account
 * fields, stopping at the first condition that fails.
 */
package com.jz.platform.pay.common.googlepay.net.model

import product.ProductIds
import java.math.BigDecimal
import membership.MembershipEntitlement
import membership.MembershipValidator

object DirectPurchasePolicy {
    /**
     * Any exception while checking yields false; duration_seconds must equal a day count from
     * ProductIds.DURATION_DAYS times 86,400, so 30 days needs 2,592,000.
     */
    fun validProduct(product: GoogleProduct): Boolean = runCatching {
        val productId = product.id.toLongOrNull()
        productId != null &&
            productId > 0L &&
            product.google_id.isNotBlank() &&
            product.is_sub == 0 &&
            product.vip_type in 1..2 &&
            product.duration_seconds in ProductIds.DURATION_DAYS.map { it.toInt() * 86_400L } &&
            product.duration_unit == "seconds"
    }.getOrDefault(false)

    fun amount(product: GoogleProduct): Pair<Double, Double>? {
        val price = runCatching { product.price.toBigDecimal() }.getOrNull() ?: return null
        // Rejects zero, negative, or more than two decimals once trailing zeros are stripped:
        // "1.50" passes as scale 1, "9.999" fails.
        if (price <= BigDecimal.ZERO || price.stripTrailingZeros().scale() > 2) return null
        val amount = price.toDouble()
        if (amount.isInfinite() || amount.isNaN()) return null
        return amount to price.toDouble()
    }

    fun canPurchase(
        available: Boolean?,
        product: GoogleProduct,
        version: MembershipEntitlement?,
        effectiveVersion: Long,
        ready: Boolean,
        orderSn: String?,
        purchaseToken: String?,
        accountId: String?,
        obfuscatedAccountId: Long?,
        registeredGoogleType: String?
    ): Boolean {
        return available == true &&
            validProduct(product) &&
            product.available == true &&
            amount(product) != null &&
            MembershipValidator.isVersionCurrent(version, effectiveVersion) &&
            version?.calculationMode == "SOURCE" &&
            ready &&
            orderSn == product.google_id &&
            purchaseToken == "inapp" &&
            !accountId.isNullOrBlank() &&
            obfuscatedAccountId != null &&
            obfuscatedAccountId > 0L &&
            registeredGoogleType != null &&
            Regex("[A-Z]{3}").matches(registeredGoogleType)
    }

    /**
     * Null unless all entries are one type: ["inapp","inapp"] gives "inapp", while an empty or
     * mixed list gives null.
     */
    fun registeredGoogleType(types: List<String>): String? = when (val type = types.distinct().singleOrNull()) {
        "inapp", "subs" -> type
        else -> null
    }
}
