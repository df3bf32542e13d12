/*
 * Wraps the home popup API reply in the shared ApiResponse envelope, with nullable data.
 */
package com.app.main.data.model

import app.response.ApiResponse

data class HomePopupResponse(
    override val code: Int,
    override val data: HomePopupData?,
    override val msg: String,
    override val detail: String = ""
) : ApiResponse<HomePopupData> {

    /**
     * Only code 0 counts as success.
     */
    override val isSuccess: Boolean get() = code == 0
}
