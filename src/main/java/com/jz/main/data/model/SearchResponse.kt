/*
 * Holds a game search reply, typed through BaseResponse, whose payload is a list of game items.
 */
package com.jz.main.data.model

import com.jz.common.base.model.BaseResponse

/**
 * The data list may be null, and detail defaults to an empty string when omitted.
 */
data class SearchResponse(

    /**
     * 状态码
     */
    override val code: Int,

    /**
     * 数据
     */
    override val data: List<SearchGameItem>?,

    /**
     * 描述
     */
    override val msg: String,

    /**
     * 补充描述
     */
    override val detail: String = "",
) : BaseResponse<List<SearchGameItem>>
