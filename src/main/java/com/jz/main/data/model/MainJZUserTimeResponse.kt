/*
 * Wraps a user time balance in the shared response shape of code, data and message.
 */
package com.jz.main.data.model

import com.jz.common.base.model.BaseResponse

/**
 * The data value may be null, and detail is an empty string unless one is passed.
 */
data class MainJZUserTimeResponse(
    override val code: Int,
    override val data: UserTimeBalance?,
    override val msg: String,
    override val detail: String = ""
) : BaseResponse<UserTimeBalance>
