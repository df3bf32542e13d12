package com.jz.main.data.model

import com.jz.common.base.model.BaseResponse

/**
 * 分类游戏列表响应
 */
data class CategoryGameListResponse(
    override val code: Int,
    override val data: MainJZHomeGameListData?,
    override val msg: String,
    override val detail: String = ""
) : BaseResponse<MainJZHomeGameListData>
