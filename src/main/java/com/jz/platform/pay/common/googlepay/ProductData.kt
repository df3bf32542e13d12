/*
 * Holds one stored product row with its product type, optional currency and numeric price, as
 * built by PurchaseEventUtils.findProductData. Equality and hashing cover all four fields, so two
 * instances made from equal rows and equal parsed values compare equal.
 */
package com.jz.platform.pay.common.googlepay

import com.jz.common.db.base.MainJZGPProductBase

internal class ProductData(
    val gpPriceBase: MainJZGPProductBase,
    productType: String,
    currency: String?,
    price: Double
) {
    val currency: String?
    val productType: String

    /**
     * 获取价格（数字格式）
     */
    val price: Double

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ProductData) return false
        val that = o
        if (gpPriceBase != that.gpPriceBase) return false
        if (productType != that.productType) return false
        if (currency != that.currency) return false
        return java.lang.Double.compare(price, that.price) == 0
    }

    override fun hashCode(): Int {
        var result = gpPriceBase.hashCode()
        result = 31 * result + productType.hashCode()
        // A null currency adds 0, matching the null-safe comparison in equals.
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductData(" +
                "gpPriceBase=" + gpPriceBase +
                ", productType=" + productType +
                ", currency=" + currency +
                ", price=" + price +
                ')'
    }

    init {
        this.productType = productType
        this.currency = currency
        this.price = price
    }
}
