package com.jz.main.data.model

import com.jz.common.base.model.BaseResponse

/**
 * 推荐游戏响应数据模型
 */
data class RecommendGamesResponse(
    override val code: Int,
    override val data: RecommendGamesData?,
    override val msg: String,
    override val detail: String = "",
) : BaseResponse<RecommendGamesData>
