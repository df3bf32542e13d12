/*
 * Implements BaseResponse for HomeMyData, so data may be null, and detail can be left out when
 * constructing it.
 */
package com.jz.main.data.model

import com.jz.common.base.model.BaseResponse

data class HomeMyResponse(
    override val code: Int,
    override val data: HomeMyData?,
    override val msg: String,
    override val detail: String = ""
) : BaseResponse<HomeMyData>
