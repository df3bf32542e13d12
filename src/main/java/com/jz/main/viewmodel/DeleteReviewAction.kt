/*
 * Deletes the review that a dialog state targets through the view model's repository and returns
 * that call's result unchanged.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.response.DataResult

internal class DeleteReviewAction(
    private val viewModel: GameCommunityViewModel,
    private val review: CommunityDialogState
) : suspend (AccountSession) -> DataResult<Unit> {
    override suspend fun invoke(session: AccountSession): DataResult<Unit> = viewModel.repository.delete(review.target, session)
}
