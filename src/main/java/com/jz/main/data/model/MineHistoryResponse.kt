/*
 * Implements BaseResponse with a nullable MineHistoryData payload, so callers must handle null
 * data; detail is optional at construction.
 */
package com.jz.main.data.model

import com.jz.common.base.model.BaseResponse

data class MineHistoryResponse(
    override val code: Int,
    override val data: MineHistoryData?,
    override val msg: String,
    override val detail: String = ""
) : BaseResponse<MineHistoryData>
