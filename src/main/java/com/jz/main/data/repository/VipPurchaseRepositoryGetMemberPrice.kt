package com.jz.main.data.repository

import com.app.main.data.model.MemberPriceData
import app.response.ApiResponse

/** 会员价格读取。 */
internal suspend fun VipPurchaseRepository.getMemberPriceBody(productId: String): ApiResponse<MemberPriceData> =
    api.value.getMemberPrice(productId)
