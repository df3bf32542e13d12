/*
 * Wraps a game-detail API reply and exposes its payload and success flag through ApiResponse.
 */
package com.app.main.data.model

import app.response.ApiResponse

data class GameDetailResponse(
    override val code: Int,
    override val data: GameDetailData?,
    override val msg: String,
    override val detail: String = "",
) : ApiResponse<GameDetailData> {
    /**
     * Success is true only when code is zero.
     */
    override val isSuccess: Boolean get() = code == 0
}
