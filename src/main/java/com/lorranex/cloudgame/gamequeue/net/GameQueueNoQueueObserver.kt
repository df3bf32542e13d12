/*
 * Turns the outcome of the no-queue products request into calls on a GameQueueApiCallback. Every
 * outcome is tagged with the key GQ_CLIENT_PRODUCTS_NOQUEUE so the callback can tell which request
 * it came from. A request error passes its message straight through, while a parsed response is
 * first logged and then split on its code.
 */
package com.lorranex.cloudgame.gamequeue.net

import android.text.TextUtils
import com.lorranex.cloudgame.common.network.observer.ComObserver
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import com.lorranex.cloudgame.gamequeue.spcard.GameQueueSPResponse

class GameQueueNoQueueObserver(private val callback: GameQueueApiCallback) : ComObserver<GameQueueSPResponse>() {

    override fun onRequestDataError(errorCode: Int, serverCode: Int, message: String?) {
        callback.onFail("GQ_CLIENT_PRODUCTS_NOQUEUE", message)
    }

    override fun onRequestDataReady(httpCode: Int, errorResponse: String?, response: GameQueueSPResponse) {
        ComLoggerUtils.getInstance().EShort("tag_gamequeue_products_noqueue", ComGsonUtils.GsonString(response))
        // Only code 0 counts as success, and any other code goes to onFail with the server's
        // detail text even though the body parsed.
        if (response.code == 0) {
            callback.onSuccess("GQ_CLIENT_PRODUCTS_NOQUEUE", response)
        } else {
            if (!TextUtils.isEmpty(errorResponse)) {
                callback.onFail(
                    "GQ_CLIENT_PRODUCTS_NOQUEUE",
                    response.detail
                )
            } else {
                callback.onFail(
                    "GQ_CLIENT_PRODUCTS_NOQUEUE",
                    response.detail
                )
            }
        }
    }
}
