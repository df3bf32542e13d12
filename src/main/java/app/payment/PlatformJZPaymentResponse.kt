/*
 * Wraps payment data in an ApiResponse, where isSuccess is true exactly when code equals 0.
 */
package app.payment

import app.response.ApiResponse

/**
 * An omitted code defaults to 0, so a successful response can still carry null data.
 */
data class PlatformJZPaymentResponse(
    override val code: Int = 0,
    override val msg: String,
    override val detail: String = "",
    override val data: PlatformJZPaymentData? = null
) : ApiResponse<PlatformJZPaymentData> {
    // 实现 ApiResponse 接口的 isSuccess 属性
    override val isSuccess: Boolean
        get() = code == 0

    // 添加 errorMessage 属性
    override val errorMessage: String
        get() = super.errorMessage
}
