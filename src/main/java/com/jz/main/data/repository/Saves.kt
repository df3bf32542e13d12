package com.jz.main.data.repository

import app.account.AccountSession
import com.app.main.data.model.CloudSavePage
import app.response.ApiResponse

/** 拉取存档列表。 */
suspend fun GameCommunityRepository.saves(id: Int, session: AccountSession): ApiResponse<CloudSavePage> =
    service.saves(id, session)
