/*
 * Typed response for game detail under the shared BaseResponse contract, where data is nullable
 * and detail is optional.
 */
package com.jz.main.data.model

import com.jz.common.base.model.BaseResponse

data class GameDetailResponse(
    override val code: Int,
    override val data: GameDetailData?,
    override val msg: String,
    override val detail: String = ""
) : BaseResponse<GameDetailData>
