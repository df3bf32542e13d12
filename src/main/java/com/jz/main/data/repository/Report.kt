package com.jz.main.data.repository

import app.account.AccountSession
import com.google.gson.JsonElement
import com.app.main.data.model.CommunityResponse

/** 举报一条评论。 */
suspend fun GameCommunityRepository.report(id: Int, session: AccountSession): CommunityResponse<JsonElement> = service.report(id, 1, session)
