/*
 * Wraps the product list payload in the shared ApiResponse shape and derives success and error
 * from the numeric code.
 */
package com.jz.platform.pay.common.googlepay.net.model

import app.response.ApiResponse

data class GoogleProductListResponse(
    override val code: Int,
    override val msg: String,
    override val detail: String = "",
    override val data: GoogleProductListData? = null
) : ApiResponse<GoogleProductListData> {
    /**
     * Any nonzero code, negatives included, counts as an error.
     */
    override val isSuccess: Boolean
        get() = code == 0

    override val isError: Boolean
        get() = !isSuccess
}
