package com.jz.platform.pay.common.googlepay.net.model

/**
 * id, price and google_id are non-null; is_sub must be passed but may be null.
 */
data class GoogleProduct(
    val id: String,
    val price: String,
    val google_id: String,
    val is_sub: Int?,
    val google_product_detail: String? = null,
    val vip_type: Int? = null,
    val duration_seconds: Long? = null,
    val duration_unit: String? = null,
    val available: Boolean? = null,
    val title: String? = null,
    val description: String? = null,
    /** Display order in the store (lower first); products without one come first. */
    val sort: Int? = null
)
