/*
 * Wraps the server reply to a home popup operation, whose string payload may be null.
 */
package com.jz.main.data.model

import com.jz.common.base.model.BaseResponse

data class HomePopupOperateResponse(
    override val code: Int,
    override val data: String?,
    override val msg: String,
    override val detail: String = ""
) : BaseResponse<String>
