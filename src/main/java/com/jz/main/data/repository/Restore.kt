/*
 * Restores an entry by id and sends game_id in a JSON body, with no checks on the arguments.
 */
package com.jz.main.data.repository

import app.account.AccountSession
import com.google.gson.JsonElement
import com.app.main.data.model.CommunityResponse

/**
 * 按 id 恢复，请求体带上 game_id。
 */
suspend fun GameCommunityRepository.restore(id: Int, gameId: Int, session: AccountSession): CommunityResponse<JsonElement> {
    return service.restore(id, toJsonBody(mapOf("game_id" to gameId)), session)
}
