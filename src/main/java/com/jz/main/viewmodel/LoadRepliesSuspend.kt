/*
 * Loads one page of replies for a review thread and folds them into the view model's
 * CommunityUiState. It drops results that arrive after the session, game, open dialog, child
 * thread or reply request has moved on. The lambda runs as an extension on GameCommunityViewModel:
 * it fetches through repository.replies, passes the replies to reconcileReply, then merges them in
 * a single update. Cancellation is rethrown; other exceptions become replyError.
 */
package com.jz.main.viewmodel

import com.jz.common.base.model.ResponseResult
import com.jz.common.sp.AccountSession
import com.jz.main.data.model.PlayerReview
import java.util.concurrent.CancellationException

private fun repliesCleared(state: CommunityUiState): CommunityUiState =
    state.copy(isReplyLoading = false)

private fun repliesExceptionState(
    exception: Exception,
    state: CommunityUiState,
): CommunityUiState =
    state.copy(replyError = exception.message)

private fun repliesErrorState(
    viewModel: GameCommunityViewModel,
    result: ResponseResult.Error,
    state: CommunityUiState,
): CommunityUiState =
    state.copy(replyError = viewModel.message(result))

private typealias LoadRepliesSuspend =
    suspend GameCommunityViewModel.(
        id: Int,
        page: Int,
        child: Int,
        expected: AccountSession?,
        version: Long,
        game: Int,
        dialog: CommunityDialogState?,
        request: Long,
        review: PlayerReview,
        more: Boolean,
    ) -> Unit

internal val loadRepliesSuspend: LoadRepliesSuspend = {
        id,
        page,
        child,
        expected,
        version,
        game,
        dialog,
        request,
        review,
        more,
    ->
    try {
        // The child id only reaches the repository as a flag, true for any positive value.
        val result = repository.replies(id, page, child > 0, expected)
        // A newer load changes replyRequest, so an older response fails this guard and is
        // discarded instead of overwriting fresher state.
        if (current(version, game, expected) &&
            value.dialog == dialog &&
            value.childThread == child &&
            request == replyRequest
        ) {
            when (result) {
                is ResponseResult.Success -> {
                    val data = result.data
                    val thread = data.comment
                    // The thread is only refreshed when the server returns it with a status other
                    // than 1; the new status is then copied onto the review passed in.
                    val refreshedThread =
                        thread != null && thread.status != 1
                    // Entries with a non-positive reply_id are dropped before both reconciliation
                    // and display.
                    val replies =
                        data.reply.orEmpty().filter { it.reply_id > 0 }
                    reconcileReply(review.id, child, replies, expected)
                    update {
                        // Loading more appends to the shown list, while a first page replaces it;
                        // distinctBy keeps the earlier copy of any duplicate reply_id.
                        val merged =
                            if (more) it.replies + replies
                            else replies
                        val unique =
                            merged.distinctBy { item -> item.reply_id }
                        val pager = data.page
                        // A negative or missing server count falls back to the larger of the old
                        // total and the list size, e.g. count -1, old total 12, 40 unique gives
                        // 40.
                        val total =
                            pager?.count
                                ?.takeIf { count -> count >= 0 }
                                ?: maxOf(it.replyTotal ?: 0, unique.size)
                        it.copy(
                            replies = unique,
                            replyPage = page,
                            // A full page of 30 replies means more may follow.
                            replyHasMore =
                                data.reply.orEmpty().size >= 30 &&
                                    (pager == null ||
                                        page.toLong() *
                                            30L <
                                        pager.count),
                            replyTotal = total,
                            thread =
                                if (refreshedThread) {
                                    review.copy(status = thread!!.status)
                                } else {
                                    it.thread
                                },
                        )
                    }
                }

                is ResponseResult.Error -> {
                    update { repliesErrorState(this, result, it) }
                }
            }
        }
    } catch (cause: CancellationException) {
        throw cause
    } catch (exception: Exception) {
        // Unlike the other guards, this one does not check childThread.
        if (current(version, game, expected) &&
            value.dialog == dialog &&
            request == replyRequest
        ) {
            update { repliesExceptionState(exception, it) }
        }
    } finally {
        // The flag is only cleared for the request still in charge, so a superseded load cannot
        // hide a newer one's spinner.
        if (current(version, game, expected) &&
            value.dialog == dialog &&
            value.childThread == child &&
            request == replyRequest
        ) {
            update(::repliesCleared)
        }
    }
}
