package com.jz.platform.pay.common.model

import app.response.ApiResponse

/**
 * Google 支付响应数据类
 *
 * 用于解析服务端返回的支付结果，实现 [ApiResponse] 接口。
 *
 * @property code 响应状态码
 * @property msg 响应消息
 * @property detail 响应详情
 * @property data 响应数据
 */
data class PlatformPayGooglePayResponse(
        override val code: Int,
        override val msg: String,
        override val detail: String = "",
        override val data: Any? = null
) : ApiResponse<Any> {
    /**
     * Only code 0 is success; every other code makes isError true.
     */
    override val isSuccess: Boolean get() = code == 0

    override val isError: Boolean get() = !isSuccess
}
