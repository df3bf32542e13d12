package com.jz.main.ui.fragment

import com.app.main.data.model.Review
import com.jz.main.viewmodel.CommunityDialogMode
import com.jz.main.viewmodel.GameCommunityViewModel

private class GameDetailControllerOpenThread(
    private val viewModel: GameCommunityViewModel,
) : (Review) -> Unit {

    override fun invoke(review: Review) {
        // Opening a thread is ignored while the state is busy.
        if (viewModel.state.busy) {
            return
        }
        // Cancels the previous thread's reply load and clears its draft so neither carries into
        // the new thread.
        viewModel.repliesJob?.b(null)
        viewModel.replyText = ""
        viewModel.pendingReply = null
        // threadTarget is null when the review has no replies, so replyNum 0 gives null.
        viewModel.stateHolder.j(
            viewModel.state.copy(
                activeReview = review,
                replyList = emptyList(),
                replyPage = 0,
                repliesEnd = false,
                replyError = null,
                pendingAction = null,
                threadTarget = review.replyNum.takeIf { it > 0 },
                replyOffset = 0,
            )
        )
        viewModel.openDialog(CommunityDialogMode.THREAD, review.id)
        viewModel.loadReplies(reset = false)
    }
}
