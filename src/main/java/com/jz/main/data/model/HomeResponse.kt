/*
 * Wraps the server reply that carries the home screen data, which may be null.
 */
package com.jz.main.data.model

import com.jz.common.base.model.BaseResponse

data class HomeResponse(
    override val code: Int,
    override val data: HomeData?,
    override val msg: String,
    override val detail: String = ""
) : BaseResponse<HomeData>
