/*
 * Holds nullable payment_method_type, target_org and image strings, all defaulting to null.
 */
package com.jz.platform.pay.common.model

data class PlatformPayerMaxData (
    val payment_method_type: String? = null,
    val target_org: String? = null,
    val image: String? = null,
)
