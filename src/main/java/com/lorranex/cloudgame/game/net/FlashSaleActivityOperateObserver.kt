/*
 * Does the same for the flash-sale operate request, forwarding a GameApiSringResponse to
 * GameApiCallback under the tag CLIENT_FLASH_SALE_ACTIVITY_OPERATE.
 */
package com.lorranex.cloudgame.game.net

import com.lorranex.cloudgame.common.network.observer.ComObserver
import com.lorranex.cloudgame.game.net.model.GameApiSringResponse

/**
 * 秒杀活动操作请求回调
 */
internal class FlashSaleActivityOperateObserver(
    private val callback: GameApiCallback,
) : ComObserver<GameApiSringResponse>() {
    /**
     * Only the message is passed on; errorCode and serverCode do not reach the callback.
     */
    override fun onRequestDataError(errorCode: Int, serverCode: Int, message: String?) {
        callback.onFail("CLIENT_FLASH_SALE_ACTIVITY_OPERATE", message)
    }

    override fun onRequestDataReady(
        httpCode: Int,
        errorResponse: String?,
        response: GameApiSringResponse,
    ) {
        response.data?.let {
            if (response.code == 0) {
                callback.onSuccess("CLIENT_FLASH_SALE_ACTIVITY_OPERATE", it)
                // Returning here stops the onFail below from also firing after a success.
                return
            }
        }
        callback.onFail("CLIENT_FLASH_SALE_ACTIVITY_OPERATE", response.detail)
    }

}
