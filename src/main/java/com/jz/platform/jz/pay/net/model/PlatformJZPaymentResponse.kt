/*
 * Payment response envelope whose data holds PlatformJZPaymentData; msg must be given, code
 * defaults to 0, data to null.
 */
package com.jz.platform.jz.pay.net.model

import com.jz.common.base.model.BaseResponse

data class PlatformJZPaymentResponse(
    override val code: Int = 0,
    override val msg: String,
    override val detail: String = "",
    override val data: PlatformJZPaymentData? = null
) : BaseResponse<PlatformJZPaymentData>
