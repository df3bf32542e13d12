/*
 * Immutable Parcelable record of one buy item's texts, price, coupon, tag and product ids.
 */
package com.jz.main.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel read and write code from these constructor properties.
 */
@Parcelize
data class MemberBuyItem(
    val id: Int,
    val title: String,
    val price: String,
    val sub_title: String,
    val button: String,
    val description: String,
    val coupon_id: Int,
    val coupon: String,
    val tag: String,
    val product_id: Int,
    val ios_id: String,
    val is_click: Int
):Parcelable
