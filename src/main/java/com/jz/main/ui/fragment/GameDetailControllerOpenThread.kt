/*
 * Opens the reply thread for a review, and does nothing while the state is busy. Otherwise it
 * cancels any running reply load and clears the reply draft and pending reply. It then replaces
 * the state with a fresh first page for that review, with no replies, no error, no reply target
 * and child thread 0. Last, it opens the thread dialog and loads replies.
 */
package com.jz.main.ui.fragment

import com.jz.main.data.model.PlayerReview
import com.jz.main.viewmodel.CommunityDialogMode
import com.jz.main.viewmodel.GameCommunityViewModel

internal class GameDetailControllerOpenThread(
    private val viewModel: GameCommunityViewModel,
) : (PlayerReview) -> Unit {
    override fun invoke(review: PlayerReview) {
        if (viewModel.gameState.busy) {
            return
        }
        viewModel.repliesJob?.cancel(null)
        viewModel.replyText = ""
        viewModel.pendingReply = null
        // replyTotal is null when the review has no replies, so reply_num 0 gives null.
        viewModel.stateHolder.value =
            viewModel.gameState.copy(
                thread = review,
                replies = emptyList(),
                replyPage = 0,
                replyMore = false,
                replyLoading = false,
                replyError = null,
                replyTo = null,
                replyTotal = review.reply_num.takeIf { it > 0 },
                childThread = 0,
            )
        viewModel.openDialog(CommunityDialogMode.THREAD, review.id)
        // This runs after the reset, so loading starts from replyPage 0 with an empty list.
        viewModel.loadReplies(false)
    }
}
