package com.jz.main.ui.activity

import app.account.AccountSession
import app.account.UserSession
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager
import kotlinx.coroutines.delay

private suspend fun MemberActivity.schedulePendingDirectRefresh(sessionSnapshot: AccountSession) {
    // At most 60 direct refreshes in total, one every 5 s.
    repeat(60 - pendingDirectRefreshCount) {
        // Each refresh waits 5 s first, so the first runs 5 s after scheduling.
        delay(5_000)
        if (!UserSession.stateLock.isCurrent(sessionSnapshot)) {
            return
        }
        if (!isPendingRefreshActive()) return
        // The repeat count is fixed at start, so the cap is rechecked in case the counter grew
        // meanwhile.
        if (pendingDirectRefreshCount >= 60) return
        pendingDirectRefreshCount++
        PlatformGooglePayManager.getInstance().refreshOneTimeReceiptStatus(openSheets.toSet())
    }
}
