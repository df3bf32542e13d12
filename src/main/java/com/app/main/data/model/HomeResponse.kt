/*
 * Wraps the home API reply in ApiResponse; isSuccess holds only when code is 0.
 */
package com.app.main.data.model

import app.response.ApiResponse

data class HomeResponse(
    override val code: Int,
    override val data: HomeData?,
    override val msg: String,
    override val detail: String = ""
) : ApiResponse<HomeData> {
    override val isSuccess: Boolean get() = code == 0
}
