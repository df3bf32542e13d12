/*
 * Fetches one page of replies for a review thread and folds them into the view model's state. The
 * body runs as a coroutine. It calls the repository, then uses current() to check that the request
 * id, sort key, session, open dialog, child thread and replies version all still match before it
 * writes anything. On success the filtered replies go first to applyReplySent and then to a
 * FeedBuilder reducer through updateState, while an error sets replyError. Cancellation is
 * rethrown, and replyLoading is cleared in finally only while the request is still current.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.response.DataResult
import com.app.main.data.model.PlayerReview
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

internal class LoadRepliesAction(
    private val viewModel: GameCommunityViewModel,
    private val gameId: Int,
    private val page: Int,
    private val mode: Int,
    private val session: AccountSession,
    private val requestId: Long,
    private val sortKey: Int,
    private val parent: CommunityDialogState,
    private val version: Long,
    private val review: PlayerReview,
    private val ascending: Boolean
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Results of a superseded request or another open thread are dropped.
        fun current() = viewModel.isCurrentRequest(requestId, sortKey, session) &&
                viewModel.state.dialog == parent &&
                viewModel.state.childThread == mode &&
                version == viewModel.repliesRequest
        try {
            when (val result = viewModel.repository.replies(gameId, page, mode > 0, session)) {
                is DataResult.Success -> if (current()) {
                    val data = result.data
                    val root = data.comment
                    // hasMore is true only when a root comment came back and its status is not 1,
                    // so a null root always means no further pages.
                    val hasMore = root != null && root.status != 1
                    val replies = data.reply.orEmpty()
                    // Replies with a replyId of zero or less are left out of the shown list, but
                    // FeedBuilder also gets the unfiltered list.
                    val visibleReplies = replies.filter { it.replyId > 0 }
                    viewModel.applyReplySent(review.id, mode, visibleReplies, session)
                    viewModel.updateState(
                        FeedBuilder(ascending, visibleReplies, data, replies, hasMore, review, page)
                    )
                }
                is DataResult.Error -> if (current()) {
                    viewModel.stateHolder.value = viewModel.state.copy(replyError = viewModel.errorMessageOf(result))
                }
                else -> Unit
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // This check leaves out the child-thread match that current() has, so an exception is
            // still reported after the thread mode has changed.
            if (viewModel.isCurrentRequest(requestId, sortKey, session) &&
                viewModel.state.dialog == parent &&
                version == viewModel.repliesRequest
            ) {
                viewModel.stateHolder.value = viewModel.state.copy(replyError = error.message)
            }
        } finally {
            if (current()) {
                viewModel.stateHolder.value = viewModel.state.copy(replyLoading = false)
            }
        }
    }
}
