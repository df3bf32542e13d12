/*
 * Carries a MemberPriceData reply as an ApiResponse; only code 0 counts as success, and data may
 * be null.
 */
package com.app.main.data.model

import app.response.ApiResponse

data class MemberPriceResponse(
    override val code: Int,
    override val data: MemberPriceData?,
    override val msg: String,
    override val detail: String = ""
) : ApiResponse<MemberPriceData> {

    override val isSuccess: Boolean
        get() = code == 0
}
