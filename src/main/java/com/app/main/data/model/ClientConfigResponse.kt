/*
 * Carries a ConfigItem list reply as an ApiResponse; only code 0 counts as success, and data may
 * be null.
 */
package com.app.main.data.model

import app.response.ApiResponse

data class ClientConfigResponse(
    override val code: Int,
    override val data: List<ConfigItem>?,
    override val msg: String,
    override val detail: String = ""
) : ApiResponse<List<ConfigItem>> {
    override val isSuccess: Boolean
        get() = code == 0
}
