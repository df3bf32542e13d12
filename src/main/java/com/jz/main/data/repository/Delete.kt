package com.jz.main.data.repository

import app.account.AccountSession
import com.google.gson.i_2
import com.app.main.data.model.CommunityResponse

/** 按 id 删除。 */
suspend fun GameCommunityRepository.delete(id: Int, session: AccountSession): CommunityResponse<i_2> = service.delete(id, session)
