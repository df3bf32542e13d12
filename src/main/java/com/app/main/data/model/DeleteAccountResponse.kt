/*
 * Reply to an account deletion request that carries no payload; success means code zero.
 */
package com.app.main.data.model

import app.response.ApiResponse

data class DeleteAccountResponse(
    override val code: Int,
    override val data: Unit?,
    override val msg: String,
    override val detail: String = ""
) : ApiResponse<Unit> {
    override val isSuccess: Boolean get() = code == 0
}
