/*
 * Delivers the speed-up queue request outcome to a GameQueueApiCallback under the key
 * GQ_CLIENT_SPEED_SERVICE_QUEUE. Unlike the other observers, a non-zero code never forwards
 * errorResponse. Its failure text is built from the response's detail or from a string resource,
 * so the callback gets readable text rather than a raw error body.
 */
package com.lorranex.cloudgame.gamequeue.net

import android.text.TextUtils
import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.common.network.observer.ComObserver
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import com.lorranex.cloudgame.gamequeue.net.response.GameQueueResponse

class GameQueueSpeedUpObserver(private val callback: GameQueueApiCallback) :ComObserver<GameQueueResponse>() {
    override fun onRequestDataError(errorCode: Int, serverCode: Int, message: String?) {
        // Request errors skip logging here and forward the message exactly as received, which may
        // be null.
        callback.onFail("GQ_CLIENT_SPEED_SERVICE_QUEUE", message)
    }

    override fun onRequestDataReady(httpCode: Int, errorResponse: String?, response: GameQueueResponse) {
        ComLoggerUtils.getInstance().EShort("tag_gameline_card", ComGsonUtils.GsonString(response))
        if (response.code == 0) {
            callback.onSuccess("GQ_CLIENT_SPEED_SERVICE_QUEUE", response)
        } else {
            // A non-empty detail selects the server's detail text; otherwise the user sees
            // a localized generic failure string.
            if (!TextUtils.isEmpty(response.detail)) {
                // The detail is prefixed, so detail "queue full" reaches the callback as "Request
                // failed, queue full".
                callback.onFail(
                    "GQ_CLIENT_SPEED_SERVICE_QUEUE",
                    "Request failed, " + response.detail
                )
            }else{
                // The message is resolved through ComBaseUtils at failure time, so it follows the
                // app's current string resources.
                callback.onFail(
                    "GQ_CLIENT_SPEED_SERVICE_QUEUE",

                    ComBaseUtils.getString(R.string.gq_error_get_data_failed)
                )
            }
        }
    }
}
