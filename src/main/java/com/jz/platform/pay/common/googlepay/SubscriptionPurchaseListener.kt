package com.jz.platform.pay.common.googlepay

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.h
import com.android.billingclient.api.o

internal class SubscriptionPurchaseListener(
    private val restore: Boolean,
    private val manager: PlatformGooglePayManager,
    private val verification: PlatformGooglePayManager.SubscriptionVerification,
): o {
    /**
     * 处理订阅的查询结果；恢复购买时先对账已恢复的订阅
     */
    override fun g(h: h, p: MutableList<Purchase>) {
        if (h.a == 0) {
            // On restore, reconciliation runs before any onPurchaseSuccess call for the same list.
            // Only purchased (state 1) entries are forwarded; pending ones are ignored.
            if (restore) manager.reconcileRestoredSubscriptions(verification, p)
            p.forEach {
                if (it.purchaseState == 1) {
                    manager.onPurchaseSuccess(it, true, "subs", restore)
                }
            }
        }
    }
}
