/*
 * Handles a detail-page click chosen by kind. Kind 0 sends a signed-out user to login; otherwise
 * it starts the game when isMembershipStale is true and shows the member prompt when it is false.
 * Kind 1 calls handleAction, kind 2 opens login or a throttled activity start, and any other kind
 * flips isExpanded and redraws.
 */
package com.jz.main.ui.fragment

import app.account.UserSession
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.common.util.concurrent.e_2
import com.jz.common.utils.ActivityStarter
import com.jz.common.utils.LogUtils
import kotlinx.coroutines.launch
import com.jz.platform.main.PlatformLoginManager

class GameDetailClickListener(private val fragment: GameDetailFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> with(fragment) {
                if (!UserSession.isLoggedIn()) {
                    LogUtils.logDebug("GameDetailFragment", "用户未登录，跳转到登录页面")
                    PlatformLoginManager.getInstance().actionLogin(requireContext(), "")
                    return@with
                }
                // The launch is tied to the view's lifecycle scope, so it is cancelled with the
                // view. When the session has no user info, nothing starts.
                if (UserSession.isMembershipStale()) { UserSession.state.userInfo?.also { info -> viewLifecycleOwner.lifecycleScope.launch { startGame(info) } } }
                else showMemberPrompt()
            }
            1 -> fragment.handleAction()
            2 -> with(fragment) {
                if (!UserSession.isLoggedIn()) {
                    PlatformLoginManager.getInstance().actionLogin(requireContext(), "")
                }
                else ActivityStarter.startThrottled(requireContext(), e_2.g(requireContext()))
            }
            else -> with(fragment) { isExpanded = !isExpanded; updateExpandState() }
        }
    }
}
