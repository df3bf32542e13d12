/*
 * Wraps the user time balance API reply. Success means code 0, and data is nullable even then.
 */
package com.app.main.data.model

import app.response.ApiResponse

/**
 * 用户时长余额响应。
 */
data class UserTimeResponse(
    override val code: Int,
    override val data: UserTimeBalance?,
    override val msg: String,
    override val detail: String = ""
) : ApiResponse<UserTimeBalance> {
    override val isSuccess: Boolean get() = code == 0

    override fun toString(): String {
        return "MainJZUserTimeResponse(code=$code, data=$data, msg=$msg, detail=$detail)"
    }
}
