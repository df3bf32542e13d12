package com.jz.main.data.model

import com.jz.common.base.model.BaseResponse

/**
 * 版本检查响应对象
 */
data class VersionCheckResponse(
    override val code: Int,
    override val data: VersionCheckData?,
    override val msg: String,
    override val detail: String = ""
) : BaseResponse<VersionCheckData>
