/*
 * Pairs an order number with its Google Play purchase token.
 */
package com.jz.platform.pay.common.model

/**
 * Both fields are nullable and default to null.
 */
data class PlatformPayGPPayResultData(
    val order_sn: String? = null,
    val purchaseToken: String? = null,

    )
