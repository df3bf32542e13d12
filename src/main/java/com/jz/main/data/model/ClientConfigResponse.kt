package com.jz.main.data.model

import com.jz.common.base.model.BaseResponse

/**
 * 客户端动态配置
 * @param data List<ConfigItem>?
 */
data class ClientConfigResponse(
    override val code: Int,
    override val data: List<ConfigItem>?,
    override val msg: String,
    override val detail: String = "",
) :
    BaseResponse<List<ConfigItem>>
