/*
 * Computes store price figures from raw product fields. parseQuote turns a product into a Quote of
 * micros and currency. calculateDiscountPercent compares two such quotes, scaled by their
 * quantities, to give a whole discount percent. isStoreOrResultPage is a separate page-type check.
 */
package com.app.main.data.model

import com.jz.common.db.base.MainJZGPProductBase
import java.math.BigInteger
import kotlin.text.Regex

/**
 * 价格工具。
 *
 * 直接基于 [MainJZGPProductBase] 原始字段计算。
 */
object PriceUtils {
    /**
     * 价格报价。
     * @param micros 价格（微单位）
     * @param currency 三位大写货币码（如 "USD"）
     */
    data class Quote(
        val micros: Long,
        val currency: String,
    )

    /**
     * 判断当前页是否属于商店/结果页。
     */
    fun isStoreOrResultPage(
        currentPageType: String?,
        parentKey: String?,
        page: String,
        isActive: Boolean
    ): Boolean =
        (currentPageType != null && currentPageType == parentKey && isActive && (page == "store" || page == "result"))

    /**
     * 基于原始价字段计算折扣百分比。
     *
     * @return >0 为折扣百分比；null 为不打折或数据不完整
     */
    fun calculateDiscountPercent(
        old: Quote?,
        current: Quote?,
        oldQuantity: Long,
        currentQuantity: Long,
    ): Int? {
        /**
         * Returns null whenever no comparison can be made: a missing quote, mixed currencies or a
         * non-positive quantity.
         */
        if (old == null || current == null) return null
        if (old.currency != current.currency) return null
        if (oldQuantity <= 0L || currentQuantity <= 0L) return null

        val oldUnit = BigInteger.valueOf(old.micros)
        val currentUnit = BigInteger.valueOf(current.micros)
        if (oldUnit <= BigInteger.ZERO || currentUnit <= BigInteger.ZERO) return null

        /**
         * Totals are compared rather than unit prices, and BigInteger keeps micros times quantity
         * from overflowing Long.
         */
        val oldTotal = oldUnit.multiply(BigInteger.valueOf(oldQuantity))
        val currentTotal = currentUnit.multiply(BigInteger.valueOf(currentQuantity))
        if (currentTotal >= oldTotal) return null

        val diff = oldTotal - currentTotal
        /**
         * Integer division truncates. Old 2,000,000 and current 1,500,000 at quantity 1 give
         * 500,000*100/2,000,000 = 25, while a drop under one percent gives 0.
         */
        val percent = diff.multiply(BigInteger.valueOf(100))
            .divide(oldTotal)
            .toInt()
        /**
         * A truncated zero becomes null, so callers only ever get positive percents.
         */
        return percent.takeIf { it > 0 }
    }

    /**
     * 从 [MainJZGPProductBase] 原始数值字段解析当前价格。
     *
     * 仅当参考价为空或与显示价一致时才认为有效。
     */
    fun parseQuote(product: MainJZGPProductBase?): Quote? {
        if (product == null) return null

        val micros = product.priceAmountMicros?.takeIf { it > 0L } ?: return null
        val currency = product.googleProductCurrencyCode
            ?.takeIf { it.matches(Regex("[A-Z]{3}")) }
            ?: return null
        // A product with an offer id, or with an offer price that differs from its list price,
        // yields no quote.
        if (!product.offerId.isNullOrBlank()) return null
        if (!product.googleProductOfferPrice.isNullOrBlank() && product.googleProductOfferPrice != product.googleProductPrice) return null
        if (product.googleProductPrice.isNullOrBlank()) return null

        return Quote(
            micros = micros,
            currency = currency,
        )
    }
}
