/*
 * Wraps the server reply that carries home popup data, which may be null.
 */
package com.jz.main.data.model

import com.jz.common.base.model.BaseResponse

data class HomePopupResponse(
    override val code: Int,
    override val data: HomePopupData?,
    override val msg: String,
    override val detail: String = ""
) : BaseResponse<HomePopupData>
