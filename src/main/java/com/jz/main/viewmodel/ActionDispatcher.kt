/*
 * Runs one of three view-model actions, picked by kind, whenever it is invoked as a no-argument
 * callback: kind 0 posts the current operation error as a message, kind 1 clears the reply draft
 * and reloads replies and reviews, and any other kind reloads saves.
 */
package com.jz.main.viewmodel

import kotlin.Unit

class ActionDispatcher(val viewModel: GameCommunityViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.messages.value = GameActionMessage(0, 7, viewModel.getState().operationError, false)
            1 -> {
                viewModel.pendingReply = null
                viewModel.replyText = ""
                val state = viewModel.getState()
                // replyTo is kept only while a child thread is open (childThread > 0) and is
                // cleared otherwise, before both reloads start.
                viewModel.stateHolder.value = state.copy(
                    replyTo = if (state.childThread > 0) state.replyTo else null
                )
                viewModel.reloadReplies()
                viewModel.reloadReviews()
            }
            else -> viewModel.reloadSaves()
        }
    }
}
