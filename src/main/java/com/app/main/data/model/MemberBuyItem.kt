/*
 * Parcelable purchase option from the server; several fields are private, so only public
 * properties such as title, price, product_id and coupon_id are readable elsewhere.
 */
package com.app.main.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MemberBuyItem(
    private val id: Int,
    @get:JvmName("getTitle") val title: String,
    @get:JvmName("getPrice") val price: String,
    val sub_title: String,
    private val button: String,
    @get:JvmName("getDescription") val description: String,
    @get:JvmName("getCouponId") val coupon_id: Int,
    private val coupon: String,
    @get:JvmName("getTag") val tag: String,
    @get:JvmName("getProductId") val product_id: Int,
    private val ios_id: String,
    private val is_click: Int,
) : Parcelable
