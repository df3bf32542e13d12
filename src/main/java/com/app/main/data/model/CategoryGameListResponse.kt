/*
 * Carries a HomeGameList reply under the ApiResponse contract, where only code 0 counts as
 * success.
 */
package com.app.main.data.model

import app.response.ApiResponse

data class CategoryGameListResponse(
    override val code: Int,
    override val data: HomeGameList?,
    override val msg: String,
    override val detail: String = ""
) : ApiResponse<HomeGameList> {
    
    override val isSuccess: Boolean get() = code == 0
    
    /**
     * Same value as data, null included.
     */
    val gameData: HomeGameList? get() = data
}
