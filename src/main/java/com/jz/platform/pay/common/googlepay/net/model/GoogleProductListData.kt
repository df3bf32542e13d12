/*
 * Pairs the product list with an optional direct-purchase availability flag.
 */
package com.jz.platform.pay.common.googlepay.net.model

data class GoogleProductListData(
    val list: List<GoogleProduct>,
    val direct_purchase_available: Boolean? = null
)
