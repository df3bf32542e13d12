package com.jz.main.ui.activity

import androidx.lifecycle.Lifecycle
import app.account.UserSession
import com.jz.main.viewmodel.MemberViewModel
import kotlinx.coroutines.delay

private suspend fun MemberActivity.scheduleMembershipBoundary(delayMs: Long, boundaryKey: String) {
    delay(delayMs)
    // If the page is no longer resumed after the delay, lastBoundaryKey stays unchanged.
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
    lastBoundaryKey = boundaryKey
    this.refreshEntitlements()
    // A pending status sync for the current session starts polling; otherwise one user-info
    // refresh runs.
    if ((this.viewModel as MemberViewModel).memberCache.hasPendingStatusSync(UserSession.stateLock.session)) {
        refreshMembershipStatus(false)
    } else {
        refreshUserInfo("MEMBERSHIP_BOUNDARY")
    }
}
