/*
 * Builds a status request from the order id and the purchase's Play token and returns the
 * repository's result unchanged. checkPendingNativeOrder calls it on Dispatchers.IO.
 */
package com.jz.platform.pay.common.googlepay

import app.response.DataResult
import com.android.billingclient.api.Purchase
import com.jz.platform.pay.common.googlepay.net.model.CheckGooglePayOrderRequest
import com.jz.platform.pay.common.googlepay.net.model.GooglePayOrderData

internal suspend fun PlatformGooglePayManager.checkPendingNativeOrderResult(orderId: String, purchase: Purchase): DataResult<GooglePayOrderData> =
    repository.getOneTimeOrderStatus(
        CheckGooglePayOrderRequest(orderId, purchase.purchaseToken)
    )
