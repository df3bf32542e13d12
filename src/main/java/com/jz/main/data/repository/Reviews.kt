/*
 * Fetches one page of 30 reviews for a game in the given sort order.
 */
package com.jz.main.data.repository

import app.account.AccountSession
import com.app.main.data.model.ReviewPage
import app.response.ApiResponse

/** 评论列表，每页 30 条。 */
suspend fun GameCommunityRepository.reviews(
    gameId: Int, page: Int, sort: Int, session: AccountSession?
): ApiResponse<ReviewPage> {
    // A null session falls back to AccountSession.NONE.
    return service.reviews(gameId, page, 30, sort, session ?: AccountSession.NONE)
}
