/*
 * Carries a UserInfo API reply; isSuccess is true only when code is 0, and data may be null.
 */
package com.app.main.data.model

import membership.UserInfo
import app.response.ApiResponse

data class UserInfoResponse(
    override val code: Int,
    override val data: UserInfo?,
    override val msg: String,
    override val detail: String = ""
) : ApiResponse<UserInfo> {
    override val isSuccess: Boolean get() = code == 0
}
