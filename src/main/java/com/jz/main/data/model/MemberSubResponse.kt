/*
 * Typed BaseResponse whose nullable data holds MemberSubModels, with detail defaulting to an empty
 * string.
 */
package com.jz.main.data.model

import com.jz.common.base.model.BaseResponse

data class MemberSubResponse(
    override val code: Int,
    override val data: MemberSubModels?,
    override val msg: String,
    override val detail: String = ""
) : BaseResponse<MemberSubModels>
