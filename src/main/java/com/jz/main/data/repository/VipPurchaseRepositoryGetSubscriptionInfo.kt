package com.jz.main.data.repository

import com.app.main.data.model.MemberSubModels
import app.response.ApiResponse

/** 会员订阅状态读取。 */
internal suspend fun VipPurchaseRepository.getSubscriptionInfoBody(): ApiResponse<MemberSubModels> =
    api.value.getSubscriptionInfo()
