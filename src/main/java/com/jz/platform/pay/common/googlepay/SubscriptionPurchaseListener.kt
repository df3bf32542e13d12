/*
 * Handles the result of a subscription purchase query. On response code 0, when restoreFerry is
 * set, the verification state and the full purchase list first go to
 * reconcileRestoredSubscriptions. After that, each purchased entry is forwarded to
 * onPurchaseSuccess as "subs" along with the restoreFerry flag. A non-zero code does nothing.
 */
package com.jz.platform.pay.common.googlepay

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

internal class SubscriptionPurchaseListener(
    private val restoreFerry: Boolean,
    private val platformGooglePayManager: PlatformGooglePayManager,
    private val subscriptionVerificationState: PlatformGooglePayManager.SubscriptionVerification?,
): PurchasesResponseListener {
    /**
     * 处理订阅的查询结果；恢复购买时先对账已恢复的订阅
     */
    override fun onQueryPurchasesResponse(h: BillingResult, p: MutableList<Purchase>) {
        if (h.responseCode == 0) {
            if (restoreFerry) platformGooglePayManager.reconcileRestoredSubscriptions(subscriptionVerificationState, p)
            p.forEach {
                // State 1 is the billing library's PURCHASED value; pending (2) and unspecified
                // entries are not forwarded here.
                if (it.purchaseState == 1) {
                    platformGooglePayManager.onPurchaseSuccess(it, true, "subs", restoreFerry)
                }
            }
        }
    }
}
