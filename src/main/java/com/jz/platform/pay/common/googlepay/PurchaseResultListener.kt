package com.jz.platform.pay.common.googlepay

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener

internal class PurchaseResultListener(
    private val manager: PlatformGoogleBillingManager,
) : PurchasesUpdatedListener, PurchasesResponseListener {

    /**
     * When the response code is 0, purchases are forwarded by state. A value of 1 reports a cancel and any other
     * value reports an error; both return before event recording.
     */
    override fun onPurchasesUpdated(
        r: BillingResult,
        p: MutableList<Purchase>?,
    ) {
        if (p != null) {
            val consequences = mutableListOf<String>()
            for (each in p) {
                consequences.addAll(each.products)
            }
        }
        var purchasedCount = 0
        when (r.responseCode) {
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
            val productInfo = PlatformGooglePayManager.getInstance().currentProductInfo
            PurchaseEventUtils.recordPurchaseEvent(
                manager.getContext(),
                toExport,
                productInfo
            )
        }
    }

    /**
     * Unlike onPurchasesUpdated, every purchased entry is forwarded as "inapp" and every pending entry without
     * the one-time check, both with the true flag.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>,
    ) {
        if (billingResult.responseCode == 0) {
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
