/*
 * Wraps one Google Play BillingClient shared by the whole app: it builds the client, connects it,
 * loads product details and owned purchases, acknowledges or consumes purchases, and launches
 * purchase and subscription-replacement flows. initBillingClient must run first; it builds the
 * client with purchasesUpdatedListener and calls lifecycleOnResume, which connects and then
 * triggers a product fetch and purchase queries. Results leave through listener objects and
 * PlatformGooglePayManager rather than return values. Before any flow is launched, the
 * subscription offer is checked against a quote and the subscription UI is checked for ownership.
 * billingClient, context and clientReady are shared state; endConnection resets the first and
 * last, and release also drops the singleton.
 */
package com.jz.platform.pay.common.googlepay

import app.account.UserSession

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.jz.common.utils.LogUtils
import com.jz.platform.pay.common.googlepay.net.model.GoogleProduct

internal class PlatformGoogleBillingManager private constructor() {
    companion object {
        /**
         * Double-checked locking: the unsynchronized read is the fast path, and the second null
         * check inside the lock stops two threads from each building a manager.
         */
        fun getInstance(): PlatformGoogleBillingManager {
            return instance ?: synchronized(this) {
                instance ?: PlatformGoogleBillingManager().also { instance = it }
            }
        }

        /**
         * Volatile so a thread that takes the fast path in getInstance sees a fully published
         * instance, and so release clearing it is visible to other threads.
         */
        @Volatile
        private var instance: PlatformGoogleBillingManager? = null

        // Picks the offer token only when exactly one offer matches the quote and its prices agree with it.
        internal fun resolveOfferToken(
            productDetails: ProductDetails,
            quote: SubscriptionOfferQuote?,
        ): String? {
            // With no quote there is nothing to check prices against, so subscription launches
            // that pass no quote always fail.
            val expectedQuote = quote ?: return null
            // singleOrNull yields null for zero matches and also for two or more, so an ambiguous
            // quote never picks an offer.
            val matchingOffer = productDetails.subscriptionOfferDetails
                .orEmpty()
                .filter {
                    expectedQuote.matches(
                        productDetails.productId,
                        it.basePlanId,
                        it.offerId,
                    )
                }
                .singleOrNull()
                ?: return null

            val pricingPhases = matchingOffer.pricingPhases.pricingPhaseList
            // In Play Billing, recurrenceMode 1 is infinite recurring, so this finds the ongoing
            // price. If no phase has that shape, the last phase is used, and an empty phase list
            // returns null.
            val recurrentPhase = pricingPhases.firstOrNull { phase ->
                phase.billingCycleCount == 0 && phase.recurrenceMode == 1
            } ?: pricingPhases.lastOrNull() ?: return null
            // The intro phase is the first phase that is not the infinite one. For phases [trial:
            // 1 cycle, 0 micros; 4990000 micros, infinite], recurrentPhase is the second and
            // introPhase the first, with price 0. It is null when only the infinite phase exists.
            val introPhase = pricingPhases.firstOrNull { phase ->
                phase.billingCycleCount != 0 || phase.recurrenceMode != 1
            }
            val expectedCurrency = expectedQuote.currency
            // A null or blank quote currency skips this check. Any other value must equal the
            // recurring phase's currency code exactly.
            if (!expectedCurrency.isNullOrBlank() && expectedCurrency != recurrentPhase.priceCurrencyCode) {
                return null
            }
            // For example, a quote of 4990000 micros against a recurring phase of 5990000 returns
            // null. A null quote price skips the check.
            if (expectedQuote.priceMicros != null && expectedQuote.priceMicros != recurrentPhase.priceAmountMicros) {
                return null
            }
            // If the quote names an intro price but the offer has no intro phase, the right side
            // is null, the values differ, and the offer is rejected.
            if (expectedQuote.introductoryPriceMicros != null
                && expectedQuote.introductoryPriceMicros != introPhase?.priceAmountMicros
            ) {
                return null
            }
            return matchingOffer.offerToken
        }
    }
    /**
     * Null until initBillingClient builds it and again after endConnection. Every billing call
     * below uses ?. and does nothing while it is null.
     */
    private var billingClient: BillingClient? = null
    private var context: Context? = null
    /**
     * The same listener instance is set on every client this manager builds, so purchase updates
     * from launched flows always reach it.
     */
    private val purchasesUpdatedListener: PurchaseResultListener = PurchaseResultListener(this)
    /**
     * Stops initBillingClient from building a second client while one exists. Only endConnection
     * sets it back to false.
     */
    private var clientReady: Boolean = false
    var retryCount: Int = 0
    var pendingCount: Int = 0

    /**
     * After this, the next getInstance builds a new manager, which needs initBillingClient again
     * before it can be used.
     */
    fun release() {
        endConnection()
        context = null
        instance = null
    }

    /**
     * Clearing clientReady lets a later initBillingClient build a fresh client instead of
     * returning early.
     */
    fun endConnection() {
        billingClient?.endConnection()
        billingClient = null
        clientReady = false
    }

    /**
     * Throws if the purchase has no token. When there is no client, consumeAsync is not called and
     * the listener gets no callback.
     */
    fun consumePurchase(purchase: Purchase, listener: GoogleConsumeResponseListener) {
        val purchaseToken = purchase.purchaseToken
            ?: throw IllegalArgumentException("Purchase token must be set")

        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken).build()

        billingClient?.consumeAsync(
            consumeParams
        ) { billingResult, consumedToken ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                listener.onConsumeResponse(consumedToken)
            } else {
                listener.onConsumeFail()
            }
        }
    }

    fun acknowledgePurchase(
        purchase: Purchase,
        listener: GoogleAcknowledgePurchaseResponseListener
    ) {
        val purchaseToken = purchase.purchaseToken
            ?: throw IllegalArgumentException("Purchase token must be set")

        val ackParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        // A local copy lets the null check and the call below use the same reference.
        val client = billingClient

        if (client == null) {
            listener.onAcknowledgePurchaseFail()
            return
        }

        client.acknowledgePurchase(
            ackParams
        ) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                listener.onAcknowledgePurchaseResponse(purchaseToken)
            } else {
                listener.onAcknowledgePurchaseFail()
            }
        }
    }

    /**
     * Needs a client already built by initBillingClient, or it reports failure at once. An already
     * connected client reports success without refetching products or purchases.
     */
    fun startConnection(listener: GoogleBillingClientStateListener) {
        if (billingClient == null) {
            listener.connectFail()
            return
        }
        if (isConnected()) {
            listener.connectSuccess()
            return
        }

        billingClient?.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // On a successful setup, products are fetched and purchases queried (no
                    // restore) before the caller hears of success. A disconnect is ignored here
                    // because the client is built with automatic service reconnection.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        PlatformGooglePayManager.getInstance().fetchAllGoogleProducts()
                        queryPurchases(false)
                        listener.connectSuccess()
                    } else {
                        listener.connectFail()
                    }
                }

                override fun onBillingServiceDisconnected() = Unit
            }
        )
    }

    /**
     * Pending one-time purchases are retried first, even when no client exists yet. The refresh
     * then runs directly if connected, or after a new connection is set up.
     */
    fun lifecycleOnResume(restoreFerry: Boolean = false) {
        PlatformGooglePayManager.getInstance().retryPendingOneTimePurchases()
        if (billingClient == null) {
            if (LogUtils.isDebug) {
                Log.d("PlatformGoogleBillingManager", "lifecycleOnResume, billingClient is null")
            }
            return
        }
        if (isConnected()) {
            if (LogUtils.isDebug) {
                Log.d("PlatformGoogleBillingManager", "lifecycleOnResume, already connected")
            }
            PlatformGooglePayManager.getInstance().fetchAllGoogleProducts()
            queryPurchases(restoreFerry)
            return
        }
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                if (LogUtils.isDebug) {
                    Log.d("PlatformGoogleBillingManager", "lifecycleOnResume, connectDisconnected")
                }
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // 0 is BillingResponseCode.OK. Any other code is only logged, so a failed
                // connection here leaves products and purchases unrefreshed.
                if (billingResult.responseCode == 0) {
                    if (LogUtils.isDebug) {
                        Log.d("PlatformGoogleBillingManager", "lifecycleOnResume, connectSuccess")
                    }

                    PlatformGooglePayManager.getInstance().fetchAllGoogleProducts()
                    queryPurchases(restoreFerry)
                } else {
                    val message = "lifecycleOnResume, connectFail, responseCode: ${billingResult.responseCode}"
                    if (LogUtils.isDebug) {
                        Log.d("PlatformGoogleBillingManager", message)
                    }
                }
            }
        })
    }

    /**
     * Starts two independent async queries, one for one-time products and one for subscriptions;
     * their callbacks may arrive in either order.
     */
    private fun queryPurchases(restoreFerry: Boolean) {
        val inappParam = QueryPurchasesParams.newBuilder()
            .setProductType("inapp")
            .build()

        billingClient?.queryPurchasesAsync(
            inappParam,
            PurchaseResultListener(this@PlatformGoogleBillingManager)
        )

        val subParam = QueryPurchasesParams.newBuilder()
            .setProductType("subs")
            .build()

        val platformGooglePayManager = PlatformGooglePayManager.getInstance()
        // The verification state is captured now, at query time, and passed to the subscription
        // listener only when restoring; otherwise the listener gets null.
        val verificationState = platformGooglePayManager.subscriptionVerification.value
        val callbackState = if (restoreFerry) verificationState else null
        billingClient?.queryPurchasesAsync(
            subParam,
            SubscriptionPurchaseListener(
                restoreFerry = restoreFerry,
                platformGooglePayManager = platformGooglePayManager,
                subscriptionVerificationState = callbackState
            )
        )
    }

    /**
     * Only the first returned detail is used. A non-OK result or an empty list both lead to
     * onProductDetailsFail. With no client, neither callback runs.
     */
    fun queryProductDetails(
        productType: String,
        gpProductId: String,
        listener: GoogleProductDetailsResponseListener
    ) {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(
                listOf(
                    QueryProductDetailsParams.Product
                        .newBuilder()
                        .setProductId(gpProductId)
                        .setProductType(productType)
                        .build()
                )
            ).build()
        billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsResult ->
            val productDetails = productDetailsResult.productDetailsList.firstOrNull()
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetails != null) {
                listener.onProductDetails(productDetails)
            } else {
                listener.onProductDetailsFail()
            }
        }
    }

    fun queryAllProductDetails(products: List<GoogleProduct>) {
        // Only is_sub 0 (one-time) or 1 (subscription) are kept. distinctBy then keeps the first
        // product for each google_id.
        val allowedProducts = products.filter { it.is_sub == 0 || it.is_sub == 1 }
        val uniqueProducts = allowedProducts.distinctBy { it.google_id }
        // The count compares against the original list, so products dropped by the is_sub filter
        // are counted as duplicates too. Five products with one is_sub 2 and one repeated
        // google_id log "removed 2".
        if (uniqueProducts.size < products.size) {
            val message =
                "queryAllProductDetails, removed ${products.size - uniqueProducts.size} duplicate products by google_id"
            if (LogUtils.isDebug) {
                Log.d("PlatformGoogleBillingManager", message)
            }
        }
        val inappList = mutableListOf<QueryProductDetailsParams.Product>()
        val subsList = mutableListOf<QueryProductDetailsParams.Product>()
        for (product in uniqueProducts) {
            val productDetailsParams = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(product.google_id)
                .setProductType(if (product.is_sub == 1) "subs" else "inapp")
                .build()
            if (product.is_sub == 1) {
                subsList.add(productDetailsParams)
            } else {
                inappList.add(productDetailsParams)
            }
        }
        if (inappList.isNotEmpty()) {
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(inappList).build()
            val message = "queryProductDetailsAsync, inappList size: ${inappList.size}"
            if (LogUtils.isDebug) {
                Log.d("PlatformGoogleBillingManager", message)
            }
            // The listener gets the full original product list, not the filtered one. The last
            // argument is 0 for this one-time batch and 1 for the subscription batch below. An
            // empty batch sends no query.
            billingClient?.queryProductDetailsAsync(
                queryProductDetailsParams,
                ProductDetailsListener(
                    this@PlatformGoogleBillingManager,
                    products,
                    0
                )
            )
        }
        if (subsList.isNotEmpty()) {
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(subsList).build()
            val message = "queryProductDetailsAsync, subsList size: ${subsList.size}"
            if (LogUtils.isDebug) {
                Log.d("PlatformGoogleBillingManager", message)
            }
            billingClient?.queryProductDetailsAsync(
                queryProductDetailsParams,
                ProductDetailsListener(
                    this@PlatformGoogleBillingManager,
                    products,
                    1
                )
            )
        }
    }

    /**
     * One-time products need no offer token. Subscriptions need resolveOfferToken to accept the
     * quote; otherwise products are refetched so a later attempt can use fresh prices, and the
     * failure is reported.
     */
    fun launchBillingFlow(
        activity: Activity, productType: String, orderId: String,
        productDetails: ProductDetails,
        offerQuote: SubscriptionOfferQuote? = null,
        subscriptionUi: PlatformGooglePayManager.NativeSubscriptionUi? = null
    ) {
        var ui = subscriptionUi
        val productDetailsParamsList: MutableList<BillingFlowParams.ProductDetailsParams> = ArrayList()
        productDetailsParamsList.add(
            if (productType == "inapp") {
                BillingFlowParams.ProductDetailsParams
                    .newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            } else {
                val offerToken = resolveOfferToken(productDetails, offerQuote)
                if (offerToken == null) {
                    PlatformGooglePayManager.getInstance().fetchAllGoogleProducts()
                    PlatformGooglePayManager.getInstance()
                        .onPurchaseFailed("Product quote unavailable. Please refresh and try again.")
                    return
                }
                BillingFlowParams.ProductDetailsParams
                    .newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            }
        )
        // A UI whose order, Google SKU or ownership does not match this launch is dropped, not
        // trusted.
        if (ui != null &&
            (
                ui.order != orderId ||
                    ui.googleSku != productDetails.productId ||
                    !PlatformGooglePayManager.getInstance().ownsNativeSubscriptionUi(ui, activity)
                )
        ) {
            ui = null
        }
        // A subscription without a valid UI returns with no failure callback. A one-time purchase
        // goes on with ui null.
        if (productType == "subs" && ui == null) {
            return
        }
        val owner = ui?.owner
        // The account id is the UI owner's user id when there is one. Otherwise it is the
        // signed-in user's id, or empty when nobody is signed in. The profile id is always the
        // order id.
        val billingUserId = if (ui != null && owner != null) {
            owner.userId.toString()
        } else {
            UserSession.currentUserInfo?.id?.toString().orEmpty()
        }
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setIsOfferPersonalized(true)
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(billingUserId)
                .setObfuscatedProfileId(orderId)
                .build()
        // A one-time UI request is only looked up when a session exists; otherwise it is null and
        // launchNativeGoogleBillingFlow skips the one-time check.
        val oneTimeRequest = if (productType == "inapp") {
            UserSession.stateLock.currentSession()?.let { session ->
                PlatformGooglePayManager.getInstance().oneTimeUiRequestForOrder(session, orderId)
            }
        } else {
            null
        }

        // launchBillingFlow is called on the main thread: directly if already there, or posted
        // with runOnUiThread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            launchNativeGoogleBillingFlow(activity, billingFlowParams, oneTimeRequest, orderId, ui)
        } else {
            activity.runOnUiThread {
                launchNativeGoogleBillingFlow(activity, billingFlowParams, oneTimeRequest, orderId, ui)
            }
        }
    }

    fun launchBillingFlowWithSubscriptionUpdate(
        activity: Activity,
        productType: String,
        orderId: String,
        productDetails: ProductDetails,
        oldPurchaseToken: String,
        prorationMode: Int = 3,
        offerQuote: SubscriptionOfferQuote? = null,
        subscriptionUi: PlatformGooglePayManager.NativeSubscriptionUi? = null
    ) {
        var ui = subscriptionUi
        // Only subscriptions can be replaced; any other type is logged and reported as a failure.
        if (productType != "subs") {
            LogUtils.logError("PlatformGoogleBillingManager", "替换订阅只能用于订阅商品")
            PlatformGooglePayManager.getInstance()
                .onPurchaseFailed("Only subscription products can be replaced")
            return
        }

        val productDetailsParamsList = mutableListOf<BillingFlowParams.ProductDetailsParams>()

        // The same quote check as a new subscription purchase: a rejected quote refetches products
        // and reports failure.
        val offerToken = resolveOfferToken(productDetails, offerQuote)
        if (offerToken == null) {
            PlatformGooglePayManager.getInstance().fetchAllGoogleProducts()
            PlatformGooglePayManager.getInstance()
                .onPurchaseFailed("Product quote unavailable. Please refresh and try again.")
            return
        }

        val productParams = BillingFlowParams.ProductDetailsParams
            .newBuilder()
            .setProductDetails(productDetails)
            .setOfferToken(offerToken)
            .build()
        productDetailsParamsList.add(productParams)

        // The old purchase token picks the subscription being replaced, and prorationMode is
        // passed straight through as the replacement mode.
        val subscriptionUpdateParamsBuilder = BillingFlowParams.SubscriptionUpdateParams
            .newBuilder()
            .setOldPurchaseToken(oldPurchaseToken)
            .setSubscriptionReplacementMode(prorationMode)
        val subscriptionUpdateParams = subscriptionUpdateParamsBuilder.build()

        if (ui != null) {
            if (ui.order != orderId || ui.googleSku != productDetails.productId ||
                !PlatformGooglePayManager.getInstance().ownsNativeSubscriptionUi(ui, activity)
            ) {
                ui = null
            }
        }
        // Replacing a subscription requires a matching, owned UI. Unlike the plain launch, the
        // account id always comes from the UI owner.
        if (ui == null) return

        val billingUserId = ui.owner.userId.toString()
        val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
            .setIsOfferPersonalized(true)
            .setProductDetailsParamsList(productDetailsParamsList)
            .setSubscriptionUpdateParams(subscriptionUpdateParams)
            .setObfuscatedAccountId(billingUserId)
            .setObfuscatedProfileId(orderId)

        val billingFlowParams = billingFlowParamsBuilder.build()

        if (Looper.myLooper() == Looper.getMainLooper()) {
            launchNativeGoogleBillingFlow(activity, billingFlowParams, null, orderId, ui)
        } else {
            activity.runOnUiThread {
                launchNativeGoogleBillingFlow(activity, billingFlowParams, null, orderId, ui)
            }
        }
    }

    /**
     * Ownership and the one-time request are checked again here because this may run later, after
     * a post to the UI thread, when that state may have changed. A failed check returns with no
     * callback.
     */
    private fun launchNativeGoogleBillingFlow(
        activity: Activity,
        billingFlowParams: BillingFlowParams,
        oneTimeRequest: OneTimeUiRequest?,
        orderId: String?,
        ui: PlatformGooglePayManager.NativeSubscriptionUi?
    ) {
        if (oneTimeRequest != null &&
            (orderId == null ||
                !PlatformGooglePayManager.getInstance().canLaunchOneTimeBilling(oneTimeRequest, orderId, activity))
        ) {
            return
        }
        if (ui != null && !PlatformGooglePayManager.getInstance().ownsNativeSubscriptionUi(ui, activity)) {
            return
        }
        try {
            // With no client the response code is null, which is not 0, so it is reported as a
            // failed launch.
            val responseCode = billingClient?.launchBillingFlow(activity, billingFlowParams)?.responseCode
            if (responseCode != 0) {
                PlatformGooglePayManager.getInstance().onPurchaseFailed("Launch billing flow failed")
                return
            }
            // This only means the flow opened. The purchase result arrives later through
            // purchasesUpdatedListener.
            PlatformGooglePayManager.getInstance().onNativeBillingFlowLaunched(oneTimeRequest, ui)
        } catch (e: IllegalStateException) {
            PlatformGooglePayManager.getInstance()
                .onPurchaseFailed("Launch billing flow exception: " + e.message)
        }
    }

    fun initBillingClient(earlyContext: Context?) {
        // The application context is stored and synced on every call, even when a client already
        // exists and the method returns early.
        context = earlyContext?.applicationContext
        context?.let { platformContext ->
            PlatformGooglePayManager.getInstance().syncContext(platformContext)
        }

        if (clientReady) return

        // With no context no client can be built, and clientReady stays false so a later call can
        // retry.
        val appContext = context ?: return

        // Pending purchases are enabled for one-time products, so those purchases can arrive
        // pending before payment completes.
        val pendingPurchasesParams = PendingPurchasesParams
            .newBuilder()
            .enableOneTimeProducts()
            .build()

        billingClient = BillingClient
            .newBuilder(appContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(pendingPurchasesParams)
            .enableAutoServiceReconnection()
            .build()

        // Set before lifecycleOnResume so that a repeated init while connecting does not build a
        // second client.
        clientReady = true
        lifecycleOnResume(false)
    }

    /**
     * The billing result is ignored, so the callback gets whatever list the query returns, even on
     * error. With no client the callback never runs.
     */
    fun queryCurrentSubscriptions(callback: (List<Purchase>) -> Unit) {
        val paramsBuilder = QueryPurchasesParams.newBuilder()
        paramsBuilder.setProductType("subs")
        val params = paramsBuilder.build()

        billingClient?.queryPurchasesAsync(params) { _, purchases ->
            callback(purchases)
        }
    }

    fun isConnected(): Boolean {
        // Needs both isReady and the CONNECTED state; a client still connecting or one that has
        // been closed reads as not connected.
        return billingClient?.isReady == true &&
            billingClient?.connectionState == BillingClient.ConnectionState.CONNECTED
    }

    fun getContext(): Context? {
        return context
    }
}
