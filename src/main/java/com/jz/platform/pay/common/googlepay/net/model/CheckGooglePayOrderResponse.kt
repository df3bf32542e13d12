package com.jz.platform.pay.common.googlepay.net.model

import app.response.ApiResponse

/**
 * 校验 Google Play 订单响应
 *
 * @property code 接口业务码，0 表示成功
 * @property data 订单信息
 * @property detail 错误详情
 * @property msg 错误信息
 */
data class CheckGooglePayOrderResponse(
    override val code: Int,
    override val msg: String,
    override val detail: String = "",
    override val data: GooglePayOrderData? = null
) : ApiResponse<GooglePayOrderData>
