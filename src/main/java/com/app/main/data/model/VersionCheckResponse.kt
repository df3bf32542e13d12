/*
 * Wraps the version check API reply as an ApiResponse and treats code 0 as success. detail
 * defaults to an empty string.
 */
package com.app.main.data.model

import app.response.ApiResponse

data class VersionCheckResponse(
    override val code: Int,
    override val data: VersionCheckData?,
    override val msg: String,
    override val detail: String = ""
) : ApiResponse<VersionCheckData> {
    override val isSuccess: Boolean get() = code == 0
    override fun toString(): String {
        return "VersionCheckResponse(code=$code, data=$data, msg=$msg, detail=$detail)"
    }
}
