/*
 * Response envelope that carries code, msg and optional ProductAllData under the shared
 * BaseResponse contract.
 */
package com.jz.main.data.model

import com.jz.common.base.model.BaseResponse

/**
 * detail defaults to empty, so callers may omit it.
 */
data class ProductAllResponse(
    override val code: Int,
    override val data: ProductAllData?,
    override val msg: String,
    override val detail: String = ""
) : BaseResponse<ProductAllData>
