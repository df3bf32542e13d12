/*
 * Search API response whose data is a game list; it counts as successful only when code is 0.
 */
package com.app.main.data.model

import app.response.ApiResponse

data class SearchResponse(
    override val code: Int,
    override val data: List<SearchGameItem>?,
    override val msg: String,
    override val detail: String = ""
) : ApiResponse<List<SearchGameItem>> {
    override val isSuccess: Boolean
        get() = code == 0
}
