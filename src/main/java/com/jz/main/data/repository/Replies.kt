/*
 * Fetches one page of replies with a fixed page size of 30, from the hot or the regular endpoint
 * depending on the flag.
 */
package com.jz.main.data.repository

import app.account.AccountSession
import com.app.main.data.model.ReviewReplies
import app.response.ApiResponse

/** 评论下的回复列表，每页 30 条；hot 为 true 时取热门回复。 */
suspend fun GameCommunityRepository.replies(
    commentId: Int, page: Int, hot: Boolean, session: AccountSession?
): ApiResponse<ReviewReplies> {
    // A null session becomes AccountSession.NONE, so callers who are not logged in can still read.
    val s = session ?: AccountSession.NONE
    return if (hot) service.hotReplies(commentId, page, 30, s) else service.replies(commentId, page, 30, s)
}
