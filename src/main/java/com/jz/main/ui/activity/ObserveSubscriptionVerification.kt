/*
 * Collects subscription verification results from the pay manager only while the member activity
 * is at least started.
 */
package com.jz.main.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager

private suspend fun MemberActivity.observeSubscriptionVerification(manager: PlatformGooglePayManager) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeSubscriptionVerificationInner(manager)
    }
}
