package com.jz.main.data.repository

import app.account.AccountSession
import com.google.gson.i_2
import com.app.main.data.model.CommunityResponse

/** 对评论投票。 */
suspend fun GameCommunityRepository.vote(id: Int, action: Int, session: AccountSession): CommunityResponse<i_2> =
    service.vote(id, action, session)
