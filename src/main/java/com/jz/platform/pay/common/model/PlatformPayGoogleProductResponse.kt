/*
 * Implements ApiResponse with data typed as PlatformPayGoogleProductListData.
 */
package com.jz.platform.pay.common.model

import app.response.ApiResponse

data class PlatformPayGoogleProductResponse(
    override val code: Int,// 错误码
    override val msg: String, // 提示信息
    override val detail: String = "", // 详细信息
    override val data: PlatformPayGoogleProductListData? = null
) : ApiResponse<PlatformPayGoogleProductListData> {
    /**
     * Success means code equals 0; any other code, negative included, counts as an error.
     */
    override val isSuccess: Boolean get() = code == 0

    /**
     * Always the negation of isSuccess, so exactly one of the two holds.
     */
    override val isError: Boolean get() = !isSuccess
}
