/*
 * Checks the reply text, then posts comment_id, reply_id and content together as one JSON body.
 */
package com.jz.main.data.repository

import app.account.AccountSession
import com.google.gson.JsonElement
import com.app.main.data.model.CommunityResponse

/**
 * 发布对评论的回复（或对回复的楼中楼回复）。
 */
suspend fun GameCommunityRepository.reply(commentId: Int, replyId: Int, content: String, session: AccountSession): CommunityResponse<JsonElement> {
    // Blank text or text over 1000 characters throws IllegalArgumentException before the body is
    // built.
    require(content.isNotBlank() && content.length <= 1000)
    // replyId is sent as given, with no check here.
    val body = toJsonBody(mapOf("comment_id" to commentId, "reply_id" to replyId, "content" to content))
    return service.reply(body, session)
}
