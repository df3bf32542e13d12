/*
 * On each emitted subscription verification, refreshes MemberActivity's payment status and, only
 * on the store page outside directMode, redraws the member page for the current tab; the value
 * itself is unused.
 */
package com.jz.main.ui.activity

import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionVerificationCollector(private val activity: MemberActivity) : FlowCollector<PlatformGooglePayManager.SubscriptionVerification> {
    override suspend fun emit(value: PlatformGooglePayManager.SubscriptionVerification) {
        activity.updatePaymentStatus()
        if (activity.currentPage == "store" && !activity.directMode) {
            activity.updateMemberPageForTab(activity.binding.viewPager.currentItem)
        }
    }
}
