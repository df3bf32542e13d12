package com.jz.platform.pay.common.model

import app.response.ApiResponse

/**
 * Same success rule as PlatformPayGooglePayResponse, but data is typed and may still be null on
 * success.
 */
data class PlatformPayGoogleProductResponse(
    private val code: Int,// 错误码
    private val msg: String, // 提示信息
    private val detail: String = "", // 详细信息
    private val data: PlatformPayGoogleProductListData? = null
) : ApiResponse<PlatformPayGoogleProductListData> {
    override fun isSuccess(): Boolean = code == 0

    override fun isError(): Boolean = !isSuccess()

    override fun getCode(): Int = code
    override fun getMsg(): String = msg

    override fun getDetail(): String = detail

    override fun getData(): PlatformPayGoogleProductListData? = data

}
