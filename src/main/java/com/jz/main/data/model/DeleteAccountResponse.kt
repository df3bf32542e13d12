/*
 * Models the reply to an account deletion request as a BaseResponse that carries no data payload.
 */
package com.jz.main.data.model

import com.jz.common.base.model.BaseResponse

data class DeleteAccountResponse(
    override val code: Int,
    override val data: Unit?,
    override val msg: String,
    override val detail: String = ""
) : BaseResponse<Unit>
