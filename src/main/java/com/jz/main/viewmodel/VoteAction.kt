/*
 * Sends the given vote value for a review by its id through the repository and returns the
 * repository's result unchanged.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.response.DataResult
import com.app.main.data.model.PlayerReview

internal class VoteAction(
    private val viewModel: GameCommunityViewModel,
    private val review: PlayerReview,
    private val vote: Int
) : suspend (AccountSession) -> DataResult<Unit> {
    override suspend fun invoke(session: AccountSession): DataResult<Unit> = viewModel.repository.vote(review.id, vote, session)
}
