/*
 * Wraps a recommended-games API reply; success depends only on code being zero.
 */
package com.app.main.data.model

import app.response.ApiResponse

data class RecommendGamesResponse(
    override val code: Int,
    override val data: RecommendGamesData?,
    override val msg: String,
    override val detail: String = "",
) : ApiResponse<RecommendGamesData> {
    /**
     * Returns the same value as data, so it is null whenever data is null.
     */
    val typedData: RecommendGamesData?
        get() = data

    override val isSuccess: Boolean get() = code == 0
}
