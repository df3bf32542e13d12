/*
 * Room maps each property to the column named in its ColumnInfo, so renaming a property keeps the
 * stored column, while changing a name string changes the table. Prices are kept twice: as text
 * for display and as micros for arithmetic.
 */
package com.jz.common.db.base

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One Google Play price row of a product of the shop (table jz_google_product). */
@Entity(tableName = "jz_google_product")
class MainJZGPProductBase {
    /**
     * Room treats 0 as unset on insert and assigns the next id, so a new row should keep the
     * default 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0

    @ColumnInfo(name = "jz_product_id")
    var JZProductID: String? = null

    @ColumnInfo(name = "google_product_id")
    var googleProductID: String? = null

    @ColumnInfo(name = "google_product_price")
    var googleProductPrice: String? = null

    @ColumnInfo(name = "google_product_offer_price")
    var googleProductOfferPrice: String? = null

    @ColumnInfo(name = "google_product_currencyCode")
    var googleProductCurrencyCode: String? = null

    @ColumnInfo(name = "google_product_type")
    var googleProductType: String? = null

    @ColumnInfo(name = "google_product_detail")
    var googleProductDetail: String? = null

    @ColumnInfo(name = "base_plan_id")
    var basePlanId: String? = null

    @ColumnInfo(name = "offer_id")
    var offerId: String? = null

    /**
     * Amount in micros, as Play Billing reports it: 1990000 is 1.99 in googleProductCurrencyCode.
     * Null when unknown.
     */
    @ColumnInfo(name = "price_amount_micros")
    var priceAmountMicros: Long? = null

    @ColumnInfo(name = "offer_price_amount_micros")
    var offerPriceAmountMicros: Long? = null
}
