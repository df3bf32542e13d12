/*
 * Posts reply content under a review through the repository. It passes the review id and the given
 * parentId as they stand and returns the repository's DataResult.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.response.DataResult
import com.app.main.data.model.PlayerReview

internal class SendReplyAction(
    private val viewModel: GameCommunityViewModel,
    private val review: PlayerReview,
    private val parentId: Int,
    private val content: String
) : suspend (AccountSession) -> DataResult<Unit> {
    override suspend fun invoke(session: AccountSession): DataResult<Unit> =
        viewModel.repository.reply(review.id, parentId, content, session)
}
