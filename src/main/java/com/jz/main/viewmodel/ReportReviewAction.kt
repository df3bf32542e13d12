/*
 * Reports a review by its id through the view model's repository. It only forwards the given
 * session and returns the repository's result.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.response.DataResult
import com.app.main.data.model.PlayerReview

internal class ReportReviewAction(
    private val viewModel: GameCommunityViewModel,
    private val review: PlayerReview
) : suspend (AccountSession) -> DataResult<Unit> {
    override suspend fun invoke(session: AccountSession): DataResult<Unit> = viewModel.repository.report(review.id, session)
}
