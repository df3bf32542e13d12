/*
 * Order response envelope implementing BaseResponse; msg must be given, while code defaults to 0
 * and data to null.
 */
package com.jz.platform.jz.pay.net.model

import com.jz.common.base.model.BaseResponse

data class PlatformJZOrderResponse(
    override val code: Int = 0,
    override val msg: String,
    override val detail: String = "",
    override val data: PlatformJZOrderData? = null
) : BaseResponse<PlatformJZOrderData>
