/*
 * Wraps a login API reply that carries user info, treating a code of 0 as success and exposing the
 * payload as-is.
 */
package com.jz.platform.common.login

import app.response.ApiResponse
import membership.UserInfo

data class ThirdLoginResponse(
    override val code: Int,
    override val data: UserInfo?,
    override val msg: String,
    override val detail: String
) : ApiResponse<UserInfo> {
    override val isSuccess: Boolean get() = code == 0

    fun getTypedData(): UserInfo? = data
}
