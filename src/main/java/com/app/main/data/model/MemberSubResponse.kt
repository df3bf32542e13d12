/*
 * Subscription list response whose errorMessage defers to the default from ApiResponse.
 */
package com.app.main.data.model

import app.response.ApiResponse

data class MemberSubResponse(
    override val code: Int,
    override val data: MemberSubModels?,
    override val msg: String,
    override val detail: String = ""
) : ApiResponse<MemberSubModels> {
    override val errorMessage: String
        get() = super.errorMessage
    /**
     * Success means code is exactly 0; data may still be null.
     */
    override val isSuccess: Boolean
        get() = code == 0
}
