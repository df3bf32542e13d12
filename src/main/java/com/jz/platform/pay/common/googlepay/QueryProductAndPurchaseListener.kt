/*
 * Receives Play product details for a pending purchase launch and opens the billing flow only if
 * that launch is still valid. A one-time product must still be the current request and must match
 * the cached price. A subscription must still own its native UI. A subscription that carries an
 * old purchase token goes through the update flow.
 */
package com.jz.platform.pay.common.googlepay

import android.app.Activity
import app.account.AccountSession
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager.NativeSubscriptionUi
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager.SubscriptionLaunch
import catalog.GoogleProduct2

/**
 * 商品详情查询监听器
 */
class QueryProductAndPurchaseListener(
    private val productType: String,
    private val manager: PlatformGooglePayManager,
    private val request: OneTimeUiRequest,
    private val session: AccountSession,
    private val productId: String,
    private val activity: Activity?,
    private val product: GoogleProduct2,
    private val offerToken: String,
    private val subsActivity: Activity?,
    private val nativeUi: NativeSubscriptionUi?,
    private val launch: SubscriptionLaunch,
    private val oldPurchaseToken: String?,
    private val replacementMode: Int,
    private val offerQuote: SubscriptionOfferQuote
) : GoogleProductDetailsResponseListener {

    override fun onProductDetails(productDetails: ProductDetails) {
        // A one-time launch that is no longer current returns silently, with no error reported.
        if (productType == BillingClient.ProductType.INAPP && !manager.isOneTimeLaunchCurrent(request, session, productId, activity)) return
        if (productType == BillingClient.ProductType.INAPP) {
            val currentOneTime = productDetails.oneTimePurchaseOfferDetails
            // Any of these mismatches triggers a catalog refetch and a reported error instead of a
            // launch: missing offer details, a null cached price, a different price or currency,
            // or a productId that differs from offerToken. For example, a cached price of 990000
            // micros USD against Play's 1290000 micros is rejected.
            if (currentOneTime == null || product.priceAmountMicros == null || currentOneTime.priceAmountMicros != product.priceAmountMicros || currentOneTime.priceCurrencyCode != product.priceCurrencyCode || productDetails.productId != offerToken) { manager.fetchAllGoogleProducts(); PlatformGooglePayManager.reportLaunchError(launch, manager, request, "Price changed. Please refresh and try again."); return }
        }
        if (productType == BillingClient.ProductType.SUBS) {
            // A subscription launch ends silently if its activity is gone or its native UI no
            // longer belongs to that activity.
            if (subsActivity == null) return
            if (nativeUi == null || !manager.ownsNativeSubscriptionUi(nativeUi, subsActivity)) return
        }
        // A null activity for the chosen product type skips the launch without reporting anything.
        val launchActivity = if (productType == BillingClient.ProductType.INAPP) activity else subsActivity
        if (launchActivity != null) {
            val token = oldPurchaseToken
            // oldPurchaseToken is honoured only for subscriptions. A one-time product always takes
            // the plain launchBillingFlow path.
            if (token != null && productType == BillingClient.ProductType.SUBS) {
                PlatformGoogleBillingManager.getInstance().launchBillingFlowWithSubscriptionUpdate(
                    launchActivity, productType, productId, productDetails, token, replacementMode, offerQuote, nativeUi
                )
            } else {
                PlatformGoogleBillingManager.getInstance()
                    .launchBillingFlow(launchActivity, productType, productId, productDetails, offerQuote, nativeUi)
            }
        }
    }

    /**
     * A failed details query is reported through the same path as a price mismatch.
     */
    override fun onProductDetailsFail() {
        PlatformGooglePayManager.reportLaunchError(launch, manager, request, "Failed to query product details")
    }
}
