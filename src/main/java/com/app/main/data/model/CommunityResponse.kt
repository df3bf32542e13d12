/*
 * Generic community reply implementing ApiResponse; the default code of -1 counts as failure.
 */
package com.app.main.data.model

import app.response.ApiResponse

data class CommunityResponse<T>(
    override val code: Int = -1,
    override val data: T? = null,
    override val msg: String = "",
    override val detail: String = ""
) : ApiResponse<T> {
    /**
     * A blank detail falls back to msg.
     */
    override val errorMessage: String get() = detail.ifBlank { msg }
    override val isSuccess: Boolean get() = code == 0
}
