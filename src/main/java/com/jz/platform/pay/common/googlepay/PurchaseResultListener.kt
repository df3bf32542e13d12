package com.jz.platform.pay.common.googlepay

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.h
import com.android.billingclient.api.o

internal class PurchaseResultListener(
    private val manager: PlatformGoogleBillingManager,
) : o {

    /**
     * When r.a is 0, purchases are forwarded by state. A value of 1 reports a cancel and any other
     * value reports an error; both return before event recording.
     */
    fun a(
        r: h,
        p: MutableList<Purchase>?,
    ) {
        if (p != null) {
            val consequences = mutableListOf<String>()
            for (each in p) {
                consequences.addAll(each.products)
            }
        }
        var purchasedCount = 0
        when (r.a) {
            0 -> {
                p?.forEach {
                    // A pending (state 2) purchase is forwarded only when isKnownOneTimePurchase
                    // accepts it.
                    if (it.purchaseState == 2 && PlatformGooglePayManager.getInstance().isKnownOneTimePurchase(it)) {
                        PlatformGooglePayManager.getInstance().onOneTimePurchasePending(it)
                    }
                    if (it.purchaseState == 1) {
                        purchasedCount++
                        PlatformGooglePayManager.getInstance().onPurchaseSuccess(it)
                    }
                }
            }
            1 -> {
                // Handle an error caused by a user cancelling the purchase flow.
                PlatformGooglePayManager.getInstance().onPurchaseCanceled()
                return
            }
            else -> {
                PlatformGooglePayManager.getInstance().onNativeBillingError("Purchase could not be completed. Please try again.")
                return
            }
        }
        // 有购买成功的订单时，记录第一个未确认的已购买订单的事件
        if (purchasedCount > 0 && p != null) {
            // Only the first purchased, unacknowledged purchase is reported. If none qualifies,
            // null is passed and recordPurchaseEvent skips it.
            val toExport = p.find {
                it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged
            }
            val productInfo = PlatformGooglePayManager.getInstance().getCurrentProductInfo()
            PurchaseEventUtils.recordPurchaseEvent(
                manager.context,
                toExport,
                productInfo
            )
        }
    }

    /**
     * Unlike a(), every purchased entry is forwarded as "inapp" and every pending entry without
     * the one-time check, both with the true flag.
     */
    override fun g(
        billingResult: h,
        purchases: MutableList<Purchase>,
    ) {
        if (billingResult.a == 0) {
            for (purchase in purchases) {
                if (purchase.purchaseState == 1) {
                    PlatformGooglePayManager.getInstance().onPurchaseSuccess(purchase, true, "inapp")
                    continue
                }
                if (purchase.purchaseState == 2) {
                    PlatformGooglePayManager.getInstance().onOneTimePurchasePending(purchase, true)
                }
            }
        }
    }
}
