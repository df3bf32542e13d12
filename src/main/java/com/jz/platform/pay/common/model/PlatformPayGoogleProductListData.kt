/*
 * Wraps the untyped list carried as data in PlatformPayGoogleProductResponse.
 */
package com.jz.platform.pay.common.model

/**
 * The list defaults to null rather than empty.
 */
data class PlatformPayGoogleProductListData(
    val list:List<Any>? = null,

    )
