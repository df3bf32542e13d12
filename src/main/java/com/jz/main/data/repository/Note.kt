/*
 * Checks a remark's length, then sends it as a JSON body with the id to the service's note call.
 */
package com.jz.main.data.repository

import app.account.AccountSession
import com.google.gson.JsonElement
import com.app.main.data.model.CommunityResponse

/**
 * 修改备注。
 *
 * @param remark 备注内容，限制 8 个字以内。
 */
suspend fun GameCommunityRepository.note(id: Int, remark: String, session: AccountSession): CommunityResponse<JsonElement> {
    // A remark over 8 characters throws IllegalArgumentException before any request; length counts
    // UTF-16 units.
    require(remark.length <= 8)
    return service.note(id, toJsonBody(mapOf("remark" to remark)), session)
}
