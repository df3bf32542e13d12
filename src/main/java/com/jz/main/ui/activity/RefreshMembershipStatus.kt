package com.jz.main.ui.activity

import androidx.lifecycle.Lifecycle
import app.account.AccountSession
import app.account.UserSession
import com.jz.main.viewmodel.MemberViewModel
import kotlinx.coroutines.delay

private suspend fun MemberActivity.refreshMembershipStatus(
    resumeOnly: Boolean,
    sessionSnapshot: AccountSession,
) {
    // With resumeOnly, the first sync waits 5 s instead of running at once.
    if (resumeOnly) {
        delay(5_000)
    }

    // Keep syncing every 5 s while the page is resumed and the session still needs it.
    while (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        // Stops if the account session changed since the snapshot, so another user's state is
        // never synced.
        if (!UserSession.stateLock.isCurrent(sessionSnapshot)) {
            return
        }
        if (!(viewModel as MemberViewModel).memberCache.shouldSyncStatus(
                sessionSnapshot,
                UserSession.currentUserInfo?.membershipEntitlement
            )
        ) {
            return
        }
        // Waits for the refresh to finish before the next 5 s delay, so refreshes never overlap.
        refreshUserInfo("MEMBERSHIP_STATUS_SYNC")?.join()
        delay(5_000)
    }
}
