package com.jz.main.data.repository

import app.account.AccountSession
import com.google.gson.JsonElement
import com.app.main.data.model.CommunityResponse

/** 对评论投票。 */
suspend fun GameCommunityRepository.vote(id: Int, action: Int, session: AccountSession): CommunityResponse<JsonElement> =
    service.vote(id, action, session)
