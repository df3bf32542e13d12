/*
 * Matches verification results to the member cache's pending status request, then either triggers
 * a membership status refresh or clears the pending id, and toasts any error message.
 */
package com.jz.main.ui.activity

import com.jz.main.viewmodel.MemberViewModel
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager

internal suspend fun MemberActivity.observeSubscriptionVerificationInner(manager: PlatformGooglePayManager) {
    manager.subscriptionVerification.collect { result ->
        if (result.requestId != (viewModel as MemberViewModel).memberCache.pendingStatusRequestId) {
            return@collect
        }
        if (result.refreshMembershipStatus) {
            refreshMembershipStatus(false)
        } else (viewModel as MemberViewModel).memberCache.pendingStatusRequestId = null
        result.errorMessage?.let { message ->
            ToastKotlin.show(message)
        }
    }
}
