/*
 * Loads one page of a game's reviews and applies it through a MemberStateReducer. Before any state
 * write, current() checks that the request id, game and session still match, that the state's
 * order equals this filter, and that reviewsRequest still equals this action's version. Errors set
 * reviewError and cancellation is rethrown. reviewLoading is cleared in finally only for a current
 * request.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.response.DataResult
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

internal class LoadReviewsAction(
    private val viewModel: GameCommunityViewModel,
    private val gameId: Int,
    private val page: Int,
    private val filter: Int,
    private val session: AccountSession?,
    private val requestId: Long,
    private val version: Long,
    private val ascending: Boolean
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Results of a superseded request or another order are dropped.
        fun current() = viewModel.isCurrentRequest(requestId, gameId, session) &&
                viewModel.state.order == filter &&
                version == viewModel.reviewsRequest
        try {
            when (val result = viewModel.repository.reviews(gameId, page, filter, session)) {
                is DataResult.Success -> if (current()) {
                    val data = result.data
                    // The caller's own review is kept only when there is a session, the review has
                    // a positive id and status 1, and its userId is 0 or equals the session's
                    // user.
                    val myReview = data.myReview?.takeIf {
                        session != null && it.id > 0 && it.status == 1 &&
                                (it.userId == 0L || it.userId == session.userId)
                    }
                    val reviews = data.reviews.orEmpty().filter { it.id > 0 && it.status == 1 }
                    // When ascending is set, the new page goes in front of the reviews already in
                    // state. distinctBy keeps the first copy of each id, so the fresh entry wins:
                    // new [5, 6] plus old [6, 7] gives [5, 6, 7], with 6 taken from the new page.
                    val combined = if (ascending) reviews + viewModel.state.reviews else reviews
                    val visibleReviews = combined.distinctBy { it.id }
                    viewModel.updateState(
                        MemberStateReducer(data, ascending, myReview, reviews, visibleReviews, page)
                    )
                }
                is DataResult.Error -> if (current()) {
                    viewModel.stateHolder.value = viewModel.state.copy(reviewError = viewModel.errorMessageOf(result))
                }
                else -> Unit
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // This check skips the order match, so an error is shown even if the order changed
            // while the request ran.
            if (viewModel.isCurrentRequest(requestId, gameId, session) && version == viewModel.reviewsRequest) {
                viewModel.stateHolder.value = viewModel.state.copy(reviewError = error.message)
            }
        } finally {
            if (current()) {
                viewModel.stateHolder.value = viewModel.state.copy(reviewLoading = false)
            }
        }
    }
}
