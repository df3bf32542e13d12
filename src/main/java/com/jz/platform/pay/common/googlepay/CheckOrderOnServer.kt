/*
 * Verifies a Google Play purchase on the server by wrapping the product id and token in a request
 * and returning the repository's result unchanged.
 */
package com.jz.platform.pay.common.googlepay

import app.response.DataResult
import com.jz.platform.pay.common.googlepay.net.model.CheckGooglePayOrderRequest
import com.jz.platform.pay.common.googlepay.net.model.GooglePayOrderData

internal suspend fun PlatformGooglePayManager.checkOrderOnServer(
    productId: String,
    token: String,
): DataResult<GooglePayOrderData> {
    val request = CheckGooglePayOrderRequest(
        productId = productId,
        token = token,
    )
    return repository.checkOrderInfoByGooglePay(request)
}
