/*
 * Reports the shop order request result to a GameQueueApiCallback under the key
 * GQ_CLIENT_PAY_SHOP_ORDER. Unlike the product observers, it also logs a request error's message,
 * under the same tag used for parsed responses.
 */
package com.lorranex.cloudgame.gamequeue.net

import com.lorranex.cloudgame.common.network.observer.ComObserver
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import com.lorranex.cloudgame.gamequeue.spcard.mode.GameQueueOrderResponse

class GameQueueShopOrderObserver(private val callback: GameQueueApiCallback) : ComObserver<GameQueueOrderResponse>() {

    override fun onRequestDataError(errorCode: Int, serverCode: Int, message: String?) {
        ComLoggerUtils.getInstance().EShort("tag_gamequeue_order", message)
        callback.onFail("GQ_CLIENT_PAY_SHOP_ORDER", message)
    }

    override fun onRequestDataReady(httpCode: Int, errorResponse: String?, response: GameQueueOrderResponse) {
        ComLoggerUtils.getInstance().EShort("tag_gamequeue_order", ComGsonUtils.GsonString(response))
        if (response.code == 0) {
            callback.onSuccess("GQ_CLIENT_PAY_SHOP_ORDER", response)
        } else {
            // The failure text prefers detail, so detail "" with errorResponse "timeout" reports
            // "timeout", while a non-empty detail hides errorResponse entirely.
            callback.onFail(
                "GQ_CLIENT_PAY_SHOP_ORDER",
                if (response.detail.isNullOrEmpty()) errorResponse else response.detail
            )
        }
    }
}
