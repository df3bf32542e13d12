/*
 * Publishes review content for a game through the repository, together with the view model's
 * reviewRating, which is read when the block runs rather than when it is built.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.response.DataResult

internal class PublishReviewAction(
    private val viewModel: GameCommunityViewModel,
    private val gameId: Int,
    private val reviewId: Int,
    private val content: String
) : suspend (AccountSession) -> DataResult<Unit> {
    override suspend fun invoke(session: AccountSession): DataResult<Unit> =
        viewModel.repository.publish(gameId, reviewId, content, viewModel.reviewRating, session)
}
