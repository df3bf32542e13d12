/*
 * Checks the review text and recommendation flag, builds one JSON body and sends it to update when
 * id is positive, otherwise to create.
 */
package com.jz.main.data.repository

import app.account.AccountSession
import com.google.gson.JsonElement
import com.app.main.data.model.CommunityResponse

/**
 * 发布评论（id 不大于 0）或更新评论（id 为已有评论 id）。
 *
 * @param recommend is_recommend，取 1 或 2。
 * @param id 评论 id；不大于 0 视为新发评论，传入正整数视为更新已有评论。
 */
suspend fun GameCommunityRepository.publish(
    content: String, recommend: Int, gameId: Int, id: Int, session: AccountSession
): CommunityResponse<JsonElement> {
    // Blank text or text over 1000 characters throws IllegalArgumentException before any request
    // is sent.
    require(content.isNotBlank() && content.length <= 1000)
    require(recommend in 1..2)
    val body = mutableMapOf<String, Any?>(
        "game_id" to gameId, "content" to content, "is_recommend" to recommend
    )
    // Only updates get the id key, so an id of 0 or -1 creates a new review without one.
    if (id > 0) {
        body["id"] = id
        return service.update(toJsonBody(body), session)
    }
    return service.create(toJsonBody(body), session)
}
