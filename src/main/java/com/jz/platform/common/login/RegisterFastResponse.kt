/*
 * Fast-registration API response that counts as successful only when code is 0, regardless of
 * data.
 */
package com.jz.platform.common.login

import app.response.ApiResponse

data class RegisterFastResponse(
    override val code: Int,
    override val data: RegisterFastData?,
    override val msg: String,
    override val detail: String = ""
) : ApiResponse<RegisterFastData> {
    override val isSuccess: Boolean
        get() = code == 0
}
