/*
 * Typed BaseResponse for member prices, where data may be null and detail defaults to empty.
 */
package com.jz.main.data.model

import com.jz.common.base.model.BaseResponse

data class MemberPriceResponse(
    override val code: Int,
    override val data: MemberPriceData?,
    override val msg: String,
    override val detail: String = ""
) : BaseResponse<MemberPriceData>
