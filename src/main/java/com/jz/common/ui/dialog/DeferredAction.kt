/*
 * Packs one deferred UI action as a no-argument function: kind selects the action, and target,
 * argument and param are cast to the types that action needs. Kinds 0 and 1 show a dialog on the
 * given FragmentManager, kind 2 and the default branch act on an adapter, and kind 3 either starts
 * login or prepares a reply. A wrong type for the chosen kind throws ClassCastException when the
 * action is invoked, not when it is built.
 */
package com.jz.common.ui.dialog

import androidx.fragment.app.DialogFragment
import android.content.Context
import app.account.UserSession
import com.jz.platform.main.PlatformLoginManager
import com.jz.main.data.model.PlayerReply
import com.jz.main.data.model.PlayerReview as Review
import com.app.main.ui.dialog.GameCommunityDialog
import com.app.main.ui.dialog.RestorableDialog
import com.jz.main.ui.adapter.CommunityDetailAdapter
import com.jz.main.ui.adapter.CommunityReviewAdapter
import androidx.fragment.app.FragmentManager

class DeferredAction(private val target: Any?, private val argument: Any?, private val param: Any?, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> (target as DialogFragment).show((argument as FragmentManager), (param as PendingFragment).tag)
            1 -> (target as RestorableDialog).show((argument as FragmentManager), (param as String))
            2 -> {
                (target as CommunityReviewAdapter).selectedReviewId = null
                target.options(argument as Review, param as String)
            }
            3 -> {
                // When logged out, target is used as the Context for login and argument is
                // ignored.
                if (!UserSession.isLoggedIn()) {
                    PlatformLoginManager.getInstance().actionLogin(target as Context, "")
                } else {
                    (argument as GameCommunityDialog).run {
                        val reply = param as PlayerReply
                        // The reply target is set only for status 1 replies while nothing is busy;
                        // focus is requested either way.
                        if (!viewModel.gameState.busy && reply.status == 1) {
                            viewModel.stateHolder.setValue(
                                viewModel.gameState.copy(
                                    replyTo = reply
                                )
                            )
                        }
                        inputField?.requestFocus()
                    }
                }
            }
            else -> (target as CommunityDetailAdapter).let {
                // The selection is cleared before the report and the full refresh, so the redraw
                // shows nothing selected.
                it.selection = null
                (argument as GameCommunityDialog).run {
                    viewModel.reportReply(param as PlayerReply)
                }
                it.notifyDataSetChanged()
            }
        }
    }
}
