/*
 * Applies either a section tap or a new UI state to GameCommunityDialog; which one is fixed by
 * kind at construction. Kind 0 treats the value as a DetailSection and switches to it unless the
 * dialog is busy. Any other kind treats the value as a CommunityUiState and pushes it into the
 * dialog's views and its thread adapter. A state built for different dialog arguments than the
 * dialog expects closes the dialog instead of being shown.
 */
package com.app.main.ui.dialog

import app.account.PopupActionDefaults
import androidx.core.view.isVisible
import com.jz.main.viewmodel.CommunityDialogMode
import com.jz.main.viewmodel.CommunityUiState
import com.jz.main.viewmodel.DetailSection
import app.res2.StringResources

class GameCommunityCallback(
    private val owner: GameCommunityDialog,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if a kind 0 callback receives anything other than a
                // DetailSection.
                val section = value as DetailSection
                val state = owner.viewModel.uiState.value
                // Taps are ignored while busy; a null state is treated as not busy.
                if (state?.isBusy == true) return
                owner.viewModel.clearOperationState()
                owner.viewModel.selectSection(section)
            }
            else -> {
                val state = value as CommunityUiState
                // Rendering stops here, so no view is updated from a state that belongs to other
                // arguments.
                if (state.dialogArgs != owner.expected) {
                    owner.dismissStaleDialog()
                    return
                }
                // While busy the dialog cannot be cancelled and its input, confirm and dismiss
                // views are disabled.
                val canClose = !state.isBusy
                owner.isCancelable = canClose
                owner.inputView?.isEnabled = !state.isBusy
                owner.confirmView?.isEnabled = !state.isBusy
                owner.dismissView?.isEnabled = !state.isBusy
                owner.errorView?.text = state.error.orEmpty()
                owner.errorView?.isVisible = !state.error.isNullOrBlank()
                val threadAdapter = owner.threadAdapter
                if (threadAdapter != null) {
                    val previousState = threadAdapter.data
                    // The thread only counts as the same when both the thread id and the child
                    // thread id match the previously shown state.
                    val sameThread = previousState?.thread?.threadId == state.thread?.threadId &&
                        previousState?.childThreadId == state.childThreadId
                    val selectedReplyId = threadAdapter.selectedReplyId
                    // The selection survives only while the selected reply is still a visible reply by another user
                    val selectedStillVisible = sameThread &&
                        selectedReplyId != null &&
                        state.replies.any { reply ->
                            val currentUserId = PopupActionDefaults.currentAccount?.userId
                            // The reply must match the selected id, have status 1, and either no
                            // account is signed in or the reply belongs to someone else.
                            reply.replyId == selectedReplyId &&
                                reply.status == 1 &&
                                (currentUserId == null || reply.userId != currentUserId)
                        }
                    if (!selectedStillVisible) {
                        threadAdapter.selectedReplyId = null
                    }
                    // The adapter receives the whole new state and is refreshed in full.
                    threadAdapter.data = state
                    threadAdapter.notifyDataSetChanged()
                }
                // A reply target gives "reply to" plus its name, or a generic player name when
                // that name is blank; without a target, a child thread id above 0 asks the user to
                // choose a reply, and otherwise invites them to join.
                owner.targetView?.text = state.replyTarget?.let {
                    owner.getString(StringResources.community_reply_to, it.userName.orEmpty().ifBlank {
                        owner.getString(StringResources.community_player)
                    })
                }
                    ?: owner.getString(
                        if (state.childThreadId > 0) {
                            StringResources.community_choose_reply
                        } else {
                            StringResources.community_join_conversation
                        },
                    )
                owner.clearTargetView?.isVisible = state.replyTarget != null
                owner.clearTargetView?.isEnabled = !state.isBusy
                // In thread mode the input is overwritten with the draft only when they differ,
                // which avoids resetting the text while it already matches.
                if (owner.expected.type == CommunityDialogMode.THREAD) {
                    val editable = owner.inputView?.text?.toString()
                    if (editable != owner.viewModel.draft) {
                        owner.inputView?.setText(owner.viewModel.draft)
                    }
                }
                // Runs last, after every view has taken on the new state.
                owner.updateInputState()
            }
        }
    }
}
