/*
 * Relays the result of the all-products request to a GameQueueApiCallback under the key
 * GQ_CLIENT_PRODUCT_ALL. Error messages are forwarded as given, and each parsed response is logged
 * before its code is checked.
 */
package com.lorranex.cloudgame.gamequeue.net

import com.lorranex.cloudgame.common.network.observer.ComObserver
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import com.lorranex.cloudgame.gamequeue.net.response.GameQueueProductAllResponse

class GameQueueProductsAllObserver(private val callback: GameQueueApiCallback) :
    ComObserver<GameQueueProductAllResponse>() {

    override fun onRequestDataError(errorCode: Int, serverCode: Int, message: String?) {
        callback.onFail("GQ_CLIENT_PRODUCT_ALL", message)
    }

    override fun onRequestDataReady(httpCode: Int, errorResponse: String?, response: GameQueueProductAllResponse) {
        ComLoggerUtils.getInstance().EShort("tag_products_all", ComGsonUtils.GsonString(response))
        if (response.code == 0) {
            callback.onSuccess("GQ_CLIENT_PRODUCT_ALL", response)
        } else {
            // A null or empty detail falls back to errorResponse, so a response with code 3 and no
            // detail reports the raw error body instead.
            callback.onFail("GQ_CLIENT_PRODUCT_ALL", if (response.detail.isNullOrEmpty()) errorResponse else response.detail)
        }
    }
}
