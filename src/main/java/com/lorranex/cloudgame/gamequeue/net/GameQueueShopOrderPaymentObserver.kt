/*
 * Handles the shop order payment result like the order observer, using the key
 * GQ_CLIENT_PAY_SHOP_ORDER_PAYMENT and its own log tag. A request error is logged and then
 * forwarded. A parsed response is logged and then split on code 0 into success or failure.
 */
package com.lorranex.cloudgame.gamequeue.net

import com.lorranex.cloudgame.common.network.observer.ComObserver
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import com.lorranex.cloudgame.gamequeue.spcard.mode.GameQueueOrderPaymentResponse

class GameQueueShopOrderPaymentObserver(private val callback: GameQueueApiCallback) : ComObserver<GameQueueOrderPaymentResponse>() {

    override fun onRequestDataError(errorCode: Int, serverCode: Int, message: String?) {
        ComLoggerUtils.getInstance().EShort("tag_gamequeue_order_payment", message)

        callback.onFail("GQ_CLIENT_PAY_SHOP_ORDER_PAYMENT", message)
    }

    override fun onRequestDataReady(httpCode: Int, errorResponse: String?, response: GameQueueOrderPaymentResponse) {
        ComLoggerUtils.getInstance().EShort("tag_gamequeue_order_payment", ComGsonUtils.GsonString(response))
        if (response.code == 0) {
            callback.onSuccess("GQ_CLIENT_PAY_SHOP_ORDER_PAYMENT", response)
        } else {
            // The server's detail wins here, and only a null or empty detail lets errorResponse
            // through, which may itself be null.
            callback.onFail(
                "GQ_CLIENT_PAY_SHOP_ORDER_PAYMENT",
                if (response.detail.isNullOrEmpty()) errorResponse else response.detail
            )
        }
    }
}
