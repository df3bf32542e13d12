/*
 * Subscribes to or unsubscribes from a game through the store, sending the game id body and the
 * account. A successful response is returned, and any other response throws ApiBusinessException
 * with its code and message.
 */
package com.jz.main.data.repository

import app.account.AccountSession
import app.response.ApiResponse
import com.app.main.data.model.SubscribeOperateResponse
import com.jz.common.network.ApiBusinessException

internal suspend fun HomeRepository.subscribeGameResult(
    gameId: Int,
    account: AccountSession?
): SubscribeOperateResponse {
    // A null account is sent as AccountSession.NONE, so the call is still made.
    val response = store.subscribeGame(
        buildGameIdBody(gameId),
        account ?: AccountSession.NONE
    )
    if (!response.isSuccess()) {
        throw ApiBusinessException(response.code, ApiResponse.Errors.message(response))
    }
    return response
}

internal suspend fun HomeRepository.unSubscribeGameResult(
    gameId: Int,
    account: AccountSession?
): SubscribeOperateResponse {
    val response = store.unSubscribeGame(
        buildGameIdBody(gameId),
        account ?: AccountSession.NONE
    )
    if (!response.isSuccess()) {
        throw ApiBusinessException(response.code, ApiResponse.Errors.message(response))
    }
    return response
}
