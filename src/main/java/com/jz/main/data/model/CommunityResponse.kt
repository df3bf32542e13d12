/*
 * Implements BaseResponse for community calls, with code defaulting to -1.
 */
package com.jz.main.data.model

import com.jz.common.base.model.BaseResponse

/**
 * 云社区接口统一响应包装。
 */
data class CommunityResponse<T>(
    override val code: Int = -1,
    override val data: T? = null,
    override val msg: String = "",
    override val detail: String = ""
) : BaseResponse<T> {
    /**
     * A blank detail such as "   " falls back to msg.
     */
    override val errorMessage: String
        get() = detail.ifBlank { msg }
}
