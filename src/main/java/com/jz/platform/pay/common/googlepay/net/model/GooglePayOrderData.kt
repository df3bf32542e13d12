/*
 * Server order payload that DirectFulfillmentPolicy reads to derive fulfillment state.
 */
package com.jz.platform.pay.common.googlepay.net.model

data class GooglePayOrderData(
    val status: Int,
    val order_sn: String? = null,
    val fulfillment_status: String? = null,
    val fulfilled_entitlement_version: Long? = null
)
