/*
 * Wraps the HomeMyData API payload; success means a code of exactly 0.
 */
package com.app.main.data.model

import app.response.ApiResponse

data class HomeMyResponse (
    override val code: Int,
    override val data: HomeMyData?,
    override val msg: String,
    override val detail: String = ""
): ApiResponse<HomeMyData> {
    override val isSuccess: Boolean
        get() = code == 0
}
