package com.jz.main.data.repository

import app.account.AccountSession
import com.google.gson.JsonElement
import com.app.main.data.model.CommunityResponse

/** 举报一条回复。 */
suspend fun GameCommunityRepository.reportReply(id: Int, session: AccountSession): CommunityResponse<JsonElement> = service.report(id, 2, session)
