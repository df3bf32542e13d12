/*
 * Bridges the flash-sale activity list request to GameApiCallback: a ComObserver whose overrides
 * report errors and replies under the tag CLIENT_FLASH_SALE_ACTIVITY.
 */
package com.lorranex.cloudgame.game.net

import com.lorranex.cloudgame.common.network.observer.ComObserver
import com.lorranex.cloudgame.game.net.model.FlashSaleActivityResponse

/**
 * 秒杀活动列表请求回调
 */
internal class FlashSaleActivityObserver(
    private val callback: GameApiCallback,
) : ComObserver<FlashSaleActivityResponse>() {
    override fun onRequestDataError(errorCode: Int, serverCode: Int, message: String?) {
        callback.onFail("CLIENT_FLASH_SALE_ACTIVITY", message)
    }

    override fun onRequestDataReady(
        httpCode: Int,
        errorResponse: String?,
        response: FlashSaleActivityResponse,
    ) {
        // Success needs a non-null data payload and code 0; for example, code 0 with null data, or
        // code 5 with data, falls through to onFail with response.detail.
        response.data?.let {
            if (response.code == 0) {
                callback.onSuccess("CLIENT_FLASH_SALE_ACTIVITY", it)
                return
            }
        }
        callback.onFail("CLIENT_FLASH_SALE_ACTIVITY", response.detail)
    }

}
