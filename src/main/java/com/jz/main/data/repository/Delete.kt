package com.jz.main.data.repository

import app.account.AccountSession
import com.google.gson.JsonElement
import com.app.main.data.model.CommunityResponse

/** 按 id 删除。 */
suspend fun GameCommunityRepository.delete(id: Int, session: AccountSession): CommunityResponse<JsonElement> = service.delete(id, session)
