/*
 * Decides whether home popups can be shown right now. If they can, it hands them to the main
 * activity together with the current popup owner; any activity other than MainActivity refuses.
 */
package com.jz.main.dailygift

import app.account.AccountSession
import app.account.UserSession
import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.x_2
import com.app.main.data.model.HomePopupOwner
import com.jz.main.ui.activity.MainActivity
import popup.PopupShowCallback

class PopupShowCondition : PopupShowCallback {

    override fun tryShow(
        activity: Activity,
        session: AccountSession,
        popups: List<HomePopupOwner>
    ): Boolean {
        val mainActivity = activity as? MainActivity ?: return false
        // Refuses unless the session is still current, the activity is at least resumed, and both
        // fragment manager checks pass.
        if (!UserSession.sessionTracker.isCurrentSession(session) ||
            !(mainActivity.lifecycle as x_2).d.isAtLeast(Lifecycle.State.RESUMED) ||
            mainActivity.supportFragmentManager.O() ||
            mainActivity.supportFragmentManager.J
        ) {
            return false
        }
        // The latest popup owner must exist, must be the view model's current request, and must
        // match the session's generation and user id, so an outdated result is never shown.
        val result = mainActivity.viewModel
            .homePopup
            .d() as HomePopupOwner?
        if (result == null ||
            !mainActivity.viewModel.isCurrentRequest(result) ||
            result.generation != session.generation ||
            result.userId != session.userId
        ) {
            return false
        }
        mainActivity.showPopups(
            popups = popups,
            result = result
        )
        return true
    }
}
