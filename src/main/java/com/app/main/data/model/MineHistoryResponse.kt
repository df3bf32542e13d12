/*
 * Wraps nullable history data in an ApiResponse envelope.
 */
package com.app.main.data.model

import app.response.ApiResponse

data class MineHistoryResponse(
    override val code: Int,
    override val data: MineHistoryData?,
    override val msg: String,
    override val detail: String = ""
) : ApiResponse<MineHistoryData> {
    /**
     * Derived from code alone: 0 means success, and any other value means failure.
     */
    override val isSuccess: Boolean get() = code == 0
}
