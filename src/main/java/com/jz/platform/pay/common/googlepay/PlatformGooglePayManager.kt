/*
 * Runs Google Play Billing purchases of one-time products and subscriptions through one
 * process-wide instance, from choosing the stored SKU to launching the billing flow, verifying
 * with the server and publishing results as local broadcasts. The start methods first write the
 * order, product, amounts and activity into shared mutable fields. They then make sure the billing
 * client is connected and call queryProductAndPurchase, which picks the local product row, fetches
 * ProductDetails and hands off to PlatformGoogleBillingManager. Purchase callbacks come back into
 * the success, pending, cancel and failure handlers, which verify through the repository on the IO
 * dispatcher. Each asynchronous step is re-gated on the session check and, for launches, on a
 * monotonic launch epoch, so callbacks from an older launch or a different account are dropped.
 */
package com.jz.platform.pay.common.googlepay

import app.account.AccountSession
import app.account.UserSession
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.billingclient.api.Purchase
import com.jz.common.utils.LogUtils
import com.jz.platform.pay.common.googlepay.net.PlatformGooglePayRepository
import com.jz.platform.pay.common.googlepay.net.model.DirectPurchasePolicy
import com.jz.platform.pay.common.googlepay.net.model.GoogleProductListData
import com.jz.platform.pay.common.model.ProductInfoForAnalytics
import com.android.billingclient.api.ProductDetails
import com.jz.common.db.MainJZGoogleProductDataBase
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 平台 Google Pay 管理器
 * 统一处理 Google Pay 相关的业务逻辑
 * 包括商品信息获取、购买流程管理、结果回调等
 */
class PlatformGooglePayManager private constructor() {

    /**
     * Lazily created singleton; release() clears INSTANCE, so the next getInstance() builds a
     * fresh manager with a new coroutine scope.
     */
    companion object {
        private const val TAG = "PlatformGooglePayManager"

        @Volatile
        private var INSTANCE: PlatformGooglePayManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second null check inside synchronized stops two threads from both constructing one.
         */
        fun getInstance(): PlatformGooglePayManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: PlatformGooglePayManager().also { INSTANCE = it }
            }
        }
    }

    /**
     * Pairs a fetched catalog with the session it was fetched for; every reader compares session
     * to the current owner, so a catalog left over from a previous account is ignored rather than
     * used.
     */
    data class CatalogResult(
        val session: AccountSession,
        val data: GoogleProductListData
    )

    /**
     * Snapshot of one subscription billing screen, taken at launch; ownsNativeSubscriptionUi
     * compares each field with the manager's live state, and a mismatch means the snapshot belongs
     * to an older launch.
     */
    data class NativeSubscriptionUi(
        val owner: AccountSession,
        val order: String,
        val productId: String,
        val googleSku: String,
        val epoch: Long,
        val activity: WeakReference<Activity>
    )

    /**
     * Launch token for a subscription flow; it stays valid only while its epoch equals launchEpoch
     * and its weakly held activity is alive, and a non-null quote pins the exact SKU and base plan
     * to buy.
     */
    class SubscriptionLaunch(
        val owner: AccountSession,
        internal val epoch: Long,
        internal val activity: WeakReference<Activity>,
        internal val quote: SubscriptionOfferQuote?
    )

    /**
     * Record of a subscription that the server refused to verify; it stays in
     * subscriptionVerification until a later successful verification clears it, and
     * reconcileRestoredSubscriptions retries against it.
     */
    data class SubscriptionVerification(
        val owner: AccountSession,
        val order: String,
        val message: String
    )

    private var appContext: Context? = null
    /**
     * Session that started the current one-time flow; cancel and failure broadcasts for "inapp"
     * are sent only while this session still passes the session check.
     */
    private var launchSession: AccountSession? = null
    /**
     * Set when a one-time billing flow is launched; while set, cancellations and billing errors
     * are reported to this request instead of through the generic result broadcast.
     */
    private var pendingOneTimeRequest: OneTimeUiRequest? = null
    /**
     * A subscription screen moves through three stages: pendingNativeUi after launch,
     * observedNativeUi once a matching PURCHASED purchase is seen, and verifyingNativeUi while the
     * server verification runs.
     */
    private var pendingNativeUi: NativeSubscriptionUi? = null
    private var observedNativeUi: NativeSubscriptionUi? = null
    private var verifyingNativeUi: NativeSubscriptionUi? = null
    /**
     * Main-thread scope with a SupervisorJob, so a failing verification coroutine does not cancel
     * its siblings; release() cancels it.
     */
    private val managerScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Keys are "generation:purchaseToken"; add() returns false for a duplicate, so each token is
     * verified only once at a time per session generation.
     */
    private val inFlightReceiptKeys = ConcurrentHashMap.newKeySet<String>()
    /**
     * add() succeeds only the first time for a generation and receipt, so each pending purchase is
     * announced at most once.
     */
    private val pendingNativeKeys = ConcurrentHashMap.newKeySet<String>()
    /**
     * Purchased one-time receipts that the server has not confirmed yet, keyed by receiptKey; an
     * entry is removed only after a successful verification, so retries can find it.
     */
    private val pendingOneTimePurchases = ConcurrentHashMap<String, Pair<AccountSession, Purchase>>()
    /**
     * Pending purchases that carry an order id and wait for checkNativeOrder to succeed.
     */
    private val unverifiedOneTimePurchases = ConcurrentHashMap<String, Pair<AccountSession, Purchase>>()
    private val verifyingReceiptKeys = ConcurrentHashMap.newKeySet<String>()
    private val oneTimeUiRequestTracker = OneTimeUiRequestTracker()
    /**
     * These plain sets are touched only inside managerScope coroutines, which run on Main;
     * verifyingSubscriptions stops a second verification of the same order while one is running.
     */
    private val verifyingSubscriptions = linkedSetOf<String>()
    private val verifiedSubscriptions = linkedSetOf<String>()
    private val unresolvedSubscription = MutableStateFlow<SubscriptionVerification?>(null)

    // 当前发起购买的 Activity
    private var launchActivity: Activity? = null

    // 延迟初始化 repository
    private val repository: PlatformGooglePayRepository by lazy {
        // checkNotNull throws IllegalStateException if no context can be resolved on first access;
        // fetchAllGoogleProducts checks resolveContext before it reaches this.
        PlatformGooglePayRepository(checkNotNull(resolveContext()))
    }

    // 商品信息
    private val catalogData = MutableLiveData<CatalogResult?>()
    val directCatalog: LiveData<CatalogResult?> = catalogData
    val subscriptionVerification: StateFlow<SubscriptionVerification?> = unresolvedSubscription.asStateFlow()
    /**
     * Single-flight flag for catalog fetches; it is read and written on the main thread only, in
     * fetchAllGoogleProducts and release.
     */
    private var fetchingProducts = false

    /**
     * Incremented by every new launch and by invalidation; a launch compares the value it captured
     * with get(), so any newer launch makes all older ones stale.
     */
    private val launchEpoch = AtomicLong()

    // 购买流程相关变量
    private var orderSn: String? = null
    /**
     * Launch parameters shared by all three start methods; each start overwrites them, and
     * sendResultBroadcast and currentProductInfo read whatever the latest launch left here.
     */
    private var jzProductType: String? = null
    private var productId: String? = null
    private var productAmount: Double = 0.0
    private var originalProductAmount: Double = 0.0
    private var currentPurchaseToken: String? = null
    /**
     * Either "inapp" or "subs" once queryProductAndPurchase has resolved a product;
     * onPurchaseCanceled and onPurchaseFailed use it to choose how to report.
     */
    private var purchaseType: String? = null

    /**
     * Returns null when there is no session, otherwise a new UUID request id. The call also bumps
     * launchEpoch, which makes any outstanding SubscriptionLaunch stale. An explicit googleSku
     * wins. Otherwise the SKU comes from the catalog, but only if that catalog belongs to the same
     * owner and exactly one non-subscription entry has this id; two matches give null.
     */
    fun beginOneTimeUiRequest(productId: String, context: Context? = null, googleSku: String? = null): String? {
        if (context != null) syncContext(context)
        val owner = UserSession.stateLock.session ?: return null
        launchEpoch.incrementAndGet()
        val requestId = UUID.randomUUID().toString()
        val catalogSku = googleSku ?: catalogData.value
            ?.takeIf { it.session == owner }
            ?.data
            ?.list
            ?.singleOrNull { it.id == productId && it.is_sub == 0 }
            ?.google_id
        oneTimeUiRequestTracker.begin(OneTimeUiRequest(requestId, owner, productId, catalogSku))
        return requestId
    }

    fun beginSubscriptionLaunch(activity: Activity, quote: SubscriptionOfferQuote?): SubscriptionLaunch? {
        val owner = UserSession.stateLock.session ?: return null
        return SubscriptionLaunch(owner, launchEpoch.incrementAndGet(), WeakReference(activity), quote)
    }

    /**
     * Stale requests, whose owner fails the session check, are ignored without an error.
     */
    fun bindOneTimeUiOrder(request: OneTimeUiRequest?, order: String) {
        if (request != null && UserSession.stateLock.isCurrent(request.owner)) {
            oneTimeUiRequestTracker.bind(request, order)
        }
    }

    /**
     * 开始 Google Pay 内购流程
     * @param activity 用于启动支付流程的页面
     * @param orderSn 订单号
     * @param jzProductId 商品ID
     */
    fun actStartGooglePayOneTimeProduct(
        activity: Activity,
        orderSn: String,
        jzProductType: String,
        jzProductId: String,
        productAmount: Double,
        originalProductAmount: Double,
        payInfo: String
    ) {
        // Unlike syncContext, this overwrites appContext on every call.
        appContext = activity.applicationContext
        val owner = UserSession.stateLock.session ?: return
        val request = oneTimeUiRequestTracker.forOrder(owner, orderSn)
        // If the order is bound to a request that no longer owns the launch, the method returns
        // without reporting anything.
        if (request != null && !oneTimeUiRequestTracker.ownsLaunch(request)) return
        // With no bound request, notifyOneTimeUiError returns false and nothing is broadcast for a
        // finishing activity.
        if (activity.isFinishing || activity.isDestroyed) {
            notifyOneTimeUiError(request, "Purchase could not be started. Please try again.")
            return
        }
        // The launch state is written before connecting, because isOneTimeLaunchCurrent later
        // compares the callback's arguments against these fields.
        launchSession = owner
        purchaseType = "inapp"
        launchActivity = activity
        this.orderSn = orderSn
        this.jzProductType = jzProductType
        this.productId = jzProductId
        this.productAmount = productAmount
        this.originalProductAmount = originalProductAmount

        val billingManager = PlatformGoogleBillingManager.getInstance()
        if (!billingManager.isConnected()) {
            billingManager.startConnection(object : GoogleBillingClientStateListener {
                override fun connectFail() {
                    // The error goes to the request if there is one; only when that returns false
                    // does the generic -1 broadcast go out.
                    if (UserSession.stateLock.isCurrent(owner)) {
                        if (!notifyOneTimeUiError(request, "Google Pay service connection failed")) {
                            onPaymentError("Google Pay service connection failed")
                        }
                    }
                }

                override fun connectSuccess() {
                    // Re-checked because another launch may have overwritten the shared fields
                    // while the connection was being set up.
                    if (!isOneTimeLaunchCurrent(request, owner, orderSn, activity)) return
                    queryProductAndPurchase(jzProductId, orderSn, request = request)
                }
            })
            // The connection callback continues the flow, so returning here stops a second query.
            return
        }
        if (isOneTimeLaunchCurrent(request, owner, orderSn, activity)) {
            queryProductAndPurchase(jzProductId, orderSn, request = request)
        }
    }

    /**
     * 开始 Google Pay 订阅流程
     * @param activity 用于启动支付流程的页面
     * @param orderSn 订单号
     * @param jzProductId 商品ID
     */
    fun actStartGooglePaySubscription(
        activity: Activity,
        orderSn: String,
        jzProductType: String,
        jzProductId: String,
        productAmount: Double,
        originalProductAmount: Double,
        payInfo: String,
        googleSku: String? = null,
        launch: SubscriptionLaunch? = beginSubscriptionLaunch(activity, null)
    ) {
        // The default launch argument runs beginSubscriptionLaunch at call time and bumps the
        // epoch. A launch created earlier passes only if no other launch started since. Without a
        // session the launch is null and the call does nothing.
        if (launch == null || !ownsSubscriptionLaunch(launch)) return
        appContext = activity.applicationContext
        launchActivity = activity
        this.orderSn = orderSn
        this.jzProductType = jzProductType
        this.productId = jzProductId
        this.productAmount = productAmount
        this.originalProductAmount = originalProductAmount
        // Cleared so the result broadcast reports this as a new subscription and not an update.
        this.currentPurchaseToken = null

        val billingManager = PlatformGoogleBillingManager.getInstance()
        if (billingManager.isConnected()) {
            queryProductAndPurchase(jzProductId, orderSn, googleSku, launch = launch)
            return
        }
        billingManager.startConnection(object : GoogleBillingClientStateListener {
            override fun connectFail() {
                if (ownsSubscriptionLaunch(launch)) {
                    onPaymentError("Google Pay service connection failed")
                }
            }

            // No ownership check here, because queryProductAndPurchase checks the launch first.
            override fun connectSuccess() {
                queryProductAndPurchase(jzProductId, orderSn, googleSku, launch = launch)
            }
        })
    }

    /**
     * 开始 Google Pay 订阅升级/降级流程
     * @param activity 用于启动支付流程的页面
     * @param orderSn 订单号
     * @param jzProductId 商品ID
     * @param currentPurchaseToken 当前订阅的购买凭证
     */
    fun actStartGooglePaySubscriptionUpdate(
        activity: Activity,
        orderSn: String,
        jzProductType: String,
        jzProductId: String,
        productAmount: Double,
        originalProductAmount: Double,
        payInfo: String,
        currentPurchaseToken: String,
        replacementMode: Int = 0,
        googleSku: String? = null,
        launch: SubscriptionLaunch? = beginSubscriptionLaunch(activity, null)
    ) {
        // Same as a new subscription, except that the existing purchase token and replacementMode
        // go to the update billing flow, and the stored token makes broadcasts flag the result as
        // an update.
        if (launch == null || !ownsSubscriptionLaunch(launch)) return
        appContext = activity.applicationContext
        launchActivity = activity
        this.orderSn = orderSn
        this.jzProductType = jzProductType
        this.productId = jzProductId
        this.productAmount = productAmount
        this.originalProductAmount = originalProductAmount
        this.currentPurchaseToken = currentPurchaseToken

        val billingManager = PlatformGoogleBillingManager.getInstance()
        if (billingManager.isConnected()) {
            queryProductAndPurchase(
                jzProductId,
                orderSn,
                googleSku,
                launch = launch,
                currentPurchaseToken = currentPurchaseToken,
                replacementMode = replacementMode
            )
            return
        }
        billingManager.startConnection(object : GoogleBillingClientStateListener {
            override fun connectFail() {
                if (ownsSubscriptionLaunch(launch)) {
                    onPaymentError("Google Pay service connection failed")
                }
            }

            override fun connectSuccess() {
                queryProductAndPurchase(
                    jzProductId,
                    orderSn,
                    googleSku,
                    launch = launch,
                    currentPurchaseToken = currentPurchaseToken,
                    replacementMode = replacementMode
                )
            }
        })
    }

    /**
     * Resolves exactly one stored product row for the launch, re-checks that the launch is still
     * current, then asks for ProductDetails and starts the billing flow in the callback.
     */
    private fun queryProductAndPurchase(
        jzProductId: String,
        orderSn: String,
        googleSku: String? = null,
        request: OneTimeUiRequest? = null,
        launch: SubscriptionLaunch? = null,
        currentPurchaseToken: String? = null,
        replacementMode: Int = 0
    ) {
        // Nothing is reported for a stale launch. Otherwise the error goes to the request first
        // and falls back to the generic -1 broadcast.
        fun fail(message: String) {
            if ((launch == null || ownsSubscriptionLaunch(launch)) && !notifyOneTimeUiError(request, message)) {
                sendResultBroadcast(-1, message, null)
            }
        }

        if (launch != null && !ownsSubscriptionLaunch(launch)) return
        val context = resolveContext()
        if (context == null) {
            fail("Context is null")
            return
        }
        // The DAO is queried directly on the caller's thread.
        val dao = MainJZGoogleProductDataBase.getInstance(context).jzGoogleProductDao()
        val goodDatas = if (googleSku != null && googleSku.length > 0) {
            // 提供了 Google 商品ID时，优先使用它查找
            dao.getGoogleProduct(jzProductId).filter { it.googleProductID == googleSku }
        } else {
            dao.getGoogleProduct(jzProductId)
        }

        // With no local rows, a catalog refresh starts asynchronously, but this launch still
        // fails, so the user has to try again.
        if (goodDatas.isEmpty()) {
            manager@ run { fetchAllGoogleProducts() }
            fail("Failed to fetch all Google products")
            return
        }

        // A one-time launch needs exactly one "inapp" row matching the request's SKU; zero or
        // duplicate matches trigger a refresh and fail.
        val googleProduct = if (request != null) {
            goodDatas.singleOrNull { it.googleProductID == request.googleSku && it.googleProductType == "inapp" } ?: run {
                fetchAllGoogleProducts()
                fail("Product quote unavailable. Please refresh and try again.")
                return
            }
        } else if (launch != null) {
            // Keeps "subs" rows, filtered by the quote's SKU and base plan when a quote is
            // present. It sorts by id descending, so distinctBy keeps the highest-id row per pair.
            // Example: ids 3 and 7 both for (s1, p1) leave id 7 and succeed. Rows (s1, p1) and
            // (s1, p2) with no quote leave two and fail.
            goodDatas
                .filter {
                    it.googleProductType == "subs" && (launch.quote == null ||
                        it.googleProductID == launch.quote.sku && it.basePlanId == launch.quote.basePlanId)
                }
                .sortedByDescending { it.id }
                .distinctBy { Pair(it.googleProductID, it.basePlanId) }
                .singleOrNull() ?: run {
                fetchAllGoogleProducts()
                fail("Product quote unavailable. Please refresh and try again.")
                return
            }
        } else {
            // With neither a request nor a launch, the first matching row is used.
            goodDatas[0]
        }

        val productType = googleProduct.googleProductType?.takeIf { it == "inapp" || it == "subs" }
        if (productType == null) {
            fail("Product type unavailable. Please refresh.")
            return
        }
        // Only one-time launches are re-checked against the stored session and activity; for
        // "subs" the nulls here are never consulted.
        val oneTimeOwner = if (productType == "inapp") launchSession else null
        val requestActivity = if (productType == "inapp") launchActivity else null
        if (
            productType == "inapp" &&
            !isOneTimeLaunchCurrent(request, oneTimeOwner, orderSn, requestActivity)
        ) {
            return
        }
        purchaseType = productType

        // 检查 Google 商品 ID
        val googleProductId = googleProduct.googleProductID?.takeIf { it.length > 0 }
        if (googleProductId == null) {
            LogUtils.logWarn(TAG, "Google商品ID为空，jzProductId: $jzProductId")
            fail("Google product ID is null")
            return
        }

        // A collected activity or a stale launch ends the flow without a message.
        val activity = launch?.activity?.get()
        val nativeUi = if (launch != null) {
            if (activity == null || !ownsSubscriptionLaunch(launch)) return
            NativeSubscriptionUi(launch.owner, orderSn, jzProductId, googleProductId, launch.epoch, launch.activity)
        } else {
            null
        }
        // An explicit quote from the launch wins; otherwise the quote is built from the chosen
        // product row.
        val quote = launch?.quote ?: SubscriptionOfferQuote.from(googleProduct)
        PlatformGoogleBillingManager.getInstance().queryProductDetails(productType, googleProductId, object : GoogleProductDetailsResponseListener {
            override fun onProductDetails(productData: ProductDetails) {
                // The details arrive asynchronously, so every launch guard is evaluated again
                // before any UI is shown.
                if (launch != null && !ownsSubscriptionLaunch(launch)) return
                if (
                    productType == "inapp" &&
                    !isOneTimeLaunchCurrent(request, oneTimeOwner, orderSn, requestActivity)
                ) {
                    return
                }
                val billingActivity = (if (productType == "inapp") requestActivity else activity) ?: return
                // The pending state is recorded before launching, so cancel and error callbacks
                // from the flow can find the right target.
                onNativeBillingFlowLaunched(request, nativeUi)
                val billing = PlatformGoogleBillingManager.getInstance()
                if (currentPurchaseToken != null) {
                    billing.launchBillingFlowWithSubscriptionUpdate(
                        billingActivity, productType, orderSn, productData, currentPurchaseToken, replacementMode, quote, nativeUi
                    )
                } else {
                    billing.launchBillingFlow(billingActivity, productType, orderSn, productData, quote, nativeUi)
                }
            }

            override fun onProductDetailsFail() {
                fail("Google product details unavailable")
            }
        })
    }

    /**
     * True only if the session check passes, the request (if any) still owns the launch,
     * purchaseType is "inapp", the order and activity match the stored ones, and the activity is
     * alive. When it returns false while the request still owns the launch for a current owner, it
     * reports the error to that request itself, so callers just return.
     */
    private fun isOneTimeLaunchCurrent(
        request: OneTimeUiRequest?,
        owner: AccountSession?,
        order: String,
        activity: Activity?
    ): Boolean {
        val stateLock = UserSession.stateLock
        val current = stateLock.isCurrent(owner) &&
            (request == null || oneTimeUiRequestTracker.ownsLaunch(request)) &&
            purchaseType == "inapp" &&
            orderSn == order &&
            launchActivity === activity &&
            activity != null &&
            !activity.isFinishing &&
            !activity.isDestroyed
        if (
            !current &&
            request != null &&
            oneTimeUiRequestTracker.ownsLaunch(request) &&
            stateLock.isCurrent(request.owner)
        ) {
            notifyOneTimeUiError(request, "Purchase could not be started. Please try again.")
        }
        return current
    }

    fun canLaunchOneTimeBilling(request: OneTimeUiRequest, order: String, activity: Activity): Boolean {
        return isOneTimeLaunchCurrent(request, request.owner, order, activity)
    }

    /**
     * Concurrent calls are dropped while a fetch is running.
     */
    fun fetchAllGoogleProducts() {
        if (fetchingProducts) {
            LogUtils.logDebug(TAG, "正在获取商品信息，跳过重复请求")
            return
        }

        if (resolveContext() == null) {
            LogUtils.logError(TAG, "Context为空，无法获取商品信息")
            return
        }

        // The owner is captured before the fetch, and the result is published only if that owner
        // still passes the session check afterwards.
        val owner = UserSession.stateLock.session
        fetchingProducts = true
        LogUtils.logDebug(TAG, "开始获取所有Google商品信息")

        managerScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    repository.googleMenu()
                }

                withContext(Dispatchers.Main) {
                    val data = result.data
                    if (owner != null && result.isOkay && data != null && UserSession.stateLock.isCurrent(owner)) {
                        catalogData.value = CatalogResult(owner, data)
                    }
                }
            } catch (e: Exception) {
                LogUtils.logError(TAG, "获取商品信息异常: ${e.message}")
                e.printStackTrace()
            } finally {
                // The flag is cleared on every path. If the session changed to a different
                // non-null one during the fetch, the fetch runs again for that session, unless
                // release() has cancelled the scope.
                fetchingProducts = false
                LogUtils.logDebug(TAG, "商品信息获取流程完成")
                val currentOwner = UserSession.stateLock.session
                if (managerScope.isActive && currentOwner != null && currentOwner != owner) fetchAllGoogleProducts()
            }
        }
    }

    /**
     * Null until a launch has stored a productId; built from the latest launch fields.
     */
    val currentProductInfo: ProductInfoForAnalytics?
        get() {
            val productId = productId ?: return null
            return ProductInfoForAnalytics(
                productId,
                orderSn,
                jzProductType,
                productAmount,
                currentPurchaseToken,
                null
            )
        }

    /**
     * 同步 Context（供 PlatformGoogleBillingManager 调用）
     */
    internal fun syncContext(ctx: Context) {
        // Keeps the first context it was given and ignores later ones.
        if (appContext == null) {
            appContext = ctx
            LogUtils.logDebug(TAG, "从 PlatformGoogleBillingManager 同步上下文")
        }
    }

    /**
     * A one-time request takes precedence and clears any subscription stage. A subscription UI is
     * recorded only if it still owns the launch, and it resets observedNativeUi.
     */
    fun onNativeBillingFlowLaunched(request: OneTimeUiRequest?, ui: NativeSubscriptionUi? = null) {
        if (request != null) {
            pendingOneTimeRequest = request
            pendingNativeUi = null
            return
        }
        if (ui != null) {
            val activity = ui.activity.get()
            if (activity != null && ownsNativeSubscriptionUi(ui, activity)) {
                pendingOneTimeRequest = null
                observedNativeUi = null
                pendingNativeUi = ui
            }
        }
    }

    fun onNativePurchaseObserved(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        val ui = pendingNativeUi ?: return
        if (!UserSession.stateLock.isCurrent(ui.owner)) return
        if (!purchase.products.contains(ui.googleSku)) return
        if (purchase.accountIdentifiers?.obfuscatedProfileId != ui.order) return
        if (purchase.accountIdentifiers?.obfuscatedAccountId != ui.owner.userId.toString()) return
        pendingNativeUi = null
        observedNativeUi = ui
    }

    /**
     * One-time errors take priority; a subscription error is broadcast with native extras only
     * while its screen still owns the launch, and the pending stage is cleared so it fires once.
     */
    fun onNativeBillingError(message: String) {
        if (pendingOneTimeRequest != null) {
            onOneTimeBillingError(message)
            return
        }
        val ui = pendingNativeUi ?: return
        val activity = ui.activity.get()
        if (activity != null && ownsNativeSubscriptionUi(ui, activity)) {
            pendingNativeUi = null
            sendResultBroadcast(-1, message, ui)
        }
    }

    fun onOneTimeBillingError(message: String) {
        val request = pendingOneTimeRequest ?: return
        notifyOneTimeUiError(request, message)
    }

    /**
     * A pending request gets the cancel. For "inapp" with a request bound to the order, nothing is
     * sent. For any other type the cancel goes through onNativeBillingError. Only an unbound
     * "inapp" flow falls through to the generic broadcast, and only for a current launch session.
     */
    fun onPurchaseCanceled() {
        val request = pendingOneTimeRequest
        if (request != null) {
            notifyOneTimeUiError(request, "User canceled the purchase")
            return
        }
        if (purchaseType == "inapp") {
            val owner = UserSession.stateLock.session
            val boundRequest = if (owner != null) oneTimeUiRequestTracker.forOrder(owner, orderSn ?: "") else null
            if (boundRequest != null) return
        }
        if (purchaseType != "inapp") {
            onNativeBillingError("User canceled the purchase")
            return
        }
        if (UserSession.stateLock.isCurrent(launchSession)) {
            sendResultBroadcast(-1, "User canceled the purchase", null)
        }
    }

    /**
     * For "inapp", a bound request gets the failure. Otherwise the generic broadcast is sent,
     * except for a one-time flow whose launch session is no longer current.
     */
    fun onPurchaseFailed(errorMessage: String) {
        if (purchaseType == "inapp") {
            val owner = UserSession.stateLock.session
            val request = if (owner != null) oneTimeUiRequestTracker.forOrder(owner, orderSn ?: "") else null
            if (notifyOneTimeUiError(request, "Purchase failed: $errorMessage")) return
        }
        if (purchaseType == "inapp" && !UserSession.stateLock.isCurrent(launchSession)) return
        sendResultBroadcast(-1, "Purchase failed: $errorMessage", null)
    }

    /**
     * Routing: an explicit "inapp" goes straight to one-time verification. Otherwise the type
     * comes from local rows through DirectPurchasePolicy.registeredGoogleType, or becomes "inapp"
     * when a request is bound to the order. If neither gives a type, the purchase is ignored.
     */
    fun onPurchaseSuccess(
        purchase: Purchase,
        isRestored: Boolean = false,
        purchaseTypeArg: String? = null,
        isSubscriptionUpgrade: Boolean = false
    ) {
        val context = resolveContext() ?: return
        // 获取商品ID
        val googleProductId = purchase.products.firstOrNull()
        // A purchase without any product id is broadcast as an error before any routing.
        if (googleProductId == null) {
            sendResultBroadcast(-1, "No product ID in purchase", null)
            return
        }

        if (purchaseTypeArg == "inapp") {
            verifyOneTimePurchase(purchase, isRestored)
            return
        }

        val catalogProducts = MainJZGoogleProductDataBase.getInstance(context).jzGoogleProductDao().getGoogleProductByGoogleId(googleProductId)
        val activeSession = UserSession.stateLock.session
        val orderId = purchase.accountIdentifiers?.obfuscatedProfileId ?: ""
        val oneTimeRequest = if (activeSession != null) oneTimeUiRequestTracker.forOrder(activeSession, orderId) else null
        var unitType = purchaseTypeArg
        if (unitType == null) {
            unitType = DirectPurchasePolicy.registeredGoogleType(catalogProducts.mapNotNull { it.googleProductType })
                ?: (if (oneTimeRequest != null) "inapp" else null)
                ?: return
        }
        if (unitType == "inapp") {
            verifyOneTimePurchase(purchase, isRestored)
            return
        }
        if (unitType == "subs") {
            val owner = UserSession.stateLock.session ?: return
            val account = purchase.accountIdentifiers ?: return
            val order = account.obfuscatedProfileId?.takeIf { !it.isBlank() } ?: return
            if (account.obfuscatedAccountId != owner.userId.toString()) return
            managerScope.launch {
                // Runs on Main, so the add and the remove in finally are confined to one thread; a
                // second success for the same order while one verification runs is dropped.
                if (!verifyingSubscriptions.add(order)) return@launch
                // The screen is attached only if it was observed for this same order, so a restore
                // for another order does not report to it.
                val ui = observedNativeUi?.takeIf { it.order == order }
                verifyingNativeUi = ui
                try {
                    val result = withContext(Dispatchers.IO) {
                        repository.verifySubscription(owner, order, purchase.purchaseToken, isSubscriptionUpgrade)
                    }
                    // A result that arrives after the session changed is discarded, and neither
                    // state nor UI is touched.
                    if (!UserSession.stateLock.isCurrent(owner)) return@launch
                    if (result.isOkay) {
                        verifiedSubscriptions.add(order)
                        unresolvedSubscription.value = null
                        reportSubscriptionResult(owner, ui, 0, result.message)
                    } else {
                        // The failure is kept for reconcileRestoredSubscriptions and
                        // hasUnresolvedSubscription.
                        unresolvedSubscription.value = SubscriptionVerification(owner, order, result.message.orEmpty())
                        reportSubscriptionResult(owner, ui, -1, result.message)
                    }
                } finally {
                    verifyingSubscriptions.remove(order)
                    // The identity check keeps a newer verification's UI from being cleared by an
                    // older one.
                    if (verifyingNativeUi === ui) verifyingNativeUi = null
                }
            }
        }
    }

    /**
     * Verifies a purchased one-time receipt with the server and then broadcasts the fulfillment,
     * keeping the receipt in pendingOneTimePurchases until the server confirms it.
     */
    private fun verifyOneTimePurchase(purchase: Purchase, isRestored: Boolean) {
        val context = resolveContext() ?: return
        val owner = UserSession.stateLock.session ?: return
        val purchased = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
        // Only PURCHASED receipts with exactly one product are verified.
        if (!purchased || purchase.products.size != 1) return
        val accountId = purchase.accountIdentifiers?.obfuscatedAccountId
        // A missing or blank account id is accepted; only an id that names a different user is
        // rejected.
        if (accountId != null && !accountId.isBlank() && accountId != owner.userId.toString()) return
        val googleSku = purchase.products.single()
        val request = oneTimeUiRequestTracker.forOrder(owner, purchase.accountIdentifiers?.obfuscatedProfileId ?: "")
        // The request's productId is preferred; otherwise the catalog must hold exactly one
        // non-subscription entry for the SKU, or productId stays null.
        val productId = request?.productId ?: catalogData.value
            ?.takeIf { it.session == owner }
            ?.data
            ?.list
            ?.singleOrNull { it.is_sub == 0 && it.google_id == googleSku }
            ?.id
        val purchaseToken = purchase.purchaseToken
        val key = receiptKey(purchase)
        if (purchased) {
            // Recorded before the server call, so a failed or interrupted verification stays in
            // the map for a later retry.
            pendingOneTimePurchases[key] = owner to purchase
            unverifiedOneTimePurchases.remove(key)
        }
        val inFlightKey = "${owner.generation}:$purchaseToken"
        if (!inFlightReceiptKeys.add(inFlightKey)) return
        val orderSn = purchase.accountIdentifiers?.obfuscatedProfileId ?: ""
        val requestId = oneTimeUiRequestTracker.forOrder(owner, orderSn)?.id
        managerScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    repository.verifyOneTimePurchase(owner, orderSn, googleSku, purchaseToken)
                }
                val data = result.data
                // On any failure the pending entry stays put for retryPendingOneTimePurchases or
                // refreshOneTimeReceiptStatus.
                if (!result.isOkay || data == null || !UserSession.stateLock.isCurrent(owner)) return@launch
                pendingOneTimePurchases.remove(key)
                // Restored purchases are delivered with announce set to false.
                sendOneTimeResult(
                    context,
                    owner,
                    productId,
                    googleSku,
                    orderSn,
                    key,
                    data.fulfillment,
                    data.entitlementVersion,
                    !isRestored,
                    requestId
                )
            } finally {
                inFlightReceiptKeys.remove(inFlightKey)
            }
        }
    }

    /**
     * Checks, in order, a request bound to the order, then the current owner's catalog
     * (non-subscription entry with this SKU), then local rows of type "inapp"; only single-product
     * purchases qualify.
     */
    fun isKnownOneTimePurchase(purchase: Purchase): Boolean {
        val context = resolveContext() ?: return false
        val owner = UserSession.stateLock.session ?: return false
        if (purchase.products.size != 1) return false
        if (oneTimeUiRequestTracker.forOrder(owner, purchase.accountIdentifiers?.obfuscatedProfileId ?: "") != null) {
            return true
        }
        val catalog = catalogData.value?.takeIf { it.session == owner }?.data?.list
        if (catalog != null && catalog.any { it.is_sub == 0 && it.google_id == purchase.products.single() }) {
            return true
        }
        val googleSku = purchase.products.single()
        val localProducts = MainJZGoogleProductDataBase.getInstance(context).jzGoogleProductDao().getGoogleProductByGoogleId(googleSku)
        return localProducts.any { it.googleProductType == "inapp" }
    }

    fun retryPendingOneTimePurchases() {
        val owner = UserSession.stateLock.session
        // The snapshot is taken before pruning, and the retry filters it by userId, so a receipt
        // recorded under an earlier session of the same user is still re-verified.
        val pendingSnapshot = pendingOneTimePurchases.values.toList()
        for ((key, entry) in pendingOneTimePurchases.entries.toList()) {
            // Entries of any other owner are dropped; remove(key, entry) leaves an entry alone if
            // it was replaced in the meantime.
            if (entry.first != owner) {
                pendingOneTimePurchases.remove(key, entry)
            }
        }
        for ((key, entry) in unverifiedOneTimePurchases.entries.toList()) {
            if (entry.first != owner) {
                unverifiedOneTimePurchases.remove(key, entry)
            }
        }
        if (owner != null) {
            pendingSnapshot.filter { it.first.userId == owner.userId }.forEach { (_, purchase) ->
                verifyOneTimePurchase(purchase, true)
            }
            unverifiedOneTimePurchases.values.toList().filter { it.first == owner }.forEach { (_, purchase) ->
                checkPendingNativeOrder(owner, purchase)
            }
        }
    }

    /**
     * Re-drives only the given receipt keys. A pending receipt is re-verified, otherwise an
     * unverified one is re-checked, and the loop stops as soon as the session stops being current.
     */
    fun refreshOneTimeReceiptStatus(receiptKeys: Set<String>) {
        val owner = UserSession.stateLock.session ?: return
        for (key in receiptKeys) {
            if (!UserSession.stateLock.isCurrent(owner)) return
            val pending = pendingOneTimePurchases[key]
            if (pending != null && pending.first == owner) {
                verifyOneTimePurchase(pending.second, true)
                continue
            }
            val unverified = unverifiedOneTimePurchases[key]?.takeIf { it.first == owner }
            if (unverified != null) {
                checkPendingNativeOrder(owner, unverified.second)
            }
        }
    }

    /**
     * Handles a PENDING single-product purchase: it records the receipt when it has an order id
     * and broadcasts a "PENDING" fulfillment without an entitlement version.
     */
    fun onOneTimePurchasePending(
        purchase: Purchase,
        isSubscription: Boolean = false
    ) {
        val context = resolveContext() ?: return
        val owner = UserSession.stateLock.session ?: return
        if (purchase.purchaseState != Purchase.PurchaseState.PENDING || purchase.products.size != 1) return
        val accountId = purchase.accountIdentifiers?.obfuscatedAccountId
        if (accountId != null && !accountId.isBlank() && accountId != owner.userId.toString()) return
        val googleProductId = purchase.products.single()
        val orderId = purchase.accountIdentifiers?.obfuscatedProfileId ?: ""
        val request = oneTimeUiRequestTracker.forOrder(owner, orderId)
        val receiptKey = receiptKey(purchase)
        if (!orderId.isBlank()) {
            unverifiedOneTimePurchases[receiptKey] = owner to purchase
        }
        // The add runs before the isSubscription test, so the once-only key is used up even for
        // subscriptions, which are never announced.
        sendOneTimeResult(
            context,
            owner,
            request?.productId,
            googleProductId,
            orderId,
            receiptKey,
            "PENDING",
            null,
            pendingNativeKeys.add("${owner.generation}:$receiptKey:NATIVE_PENDING") && !isSubscription,
            request?.id
        )
        // Pending subscriptions with an order id are checked with the server straight away.
        if (isSubscription && !orderId.isBlank()) {
            checkPendingNativeOrder(owner, purchase)
        }
    }

    /**
     * Dedupes on generation plus receiptKey; a successful check for a current owner removes the
     * receipt from unverifiedOneTimePurchases, and a failure leaves it for a later retry.
     */
    private fun checkPendingNativeOrder(owner: AccountSession, purchase: Purchase) {
        val orderId = purchase.accountIdentifiers?.obfuscatedProfileId?.takeIf { !it.isBlank() } ?: return
        val key = "${owner.generation}:${receiptKey(purchase)}"
        if (!verifyingReceiptKeys.add(key)) return
        managerScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    repository.checkNativeOrder(owner, orderId)
                }
                if (result.isOkay && UserSession.stateLock.isCurrent(owner)) {
                    unverifiedOneTimePurchases.remove(receiptKey(purchase))
                }
            } finally {
                verifyingReceiptKeys.remove(key)
            }
        }
    }

    /**
     * True only while the UI's owner passes the session check, its epoch is still the latest, the
     * stored launch is a "subs" flow with the same order and product, and both the stored and the
     * weakly held activity are this live activity.
     */
    internal fun ownsNativeSubscriptionUi(native: NativeSubscriptionUi, activity: Activity): Boolean {
        return UserSession.stateLock.isCurrent(native.owner) &&
            native.epoch == launchEpoch.get() &&
            purchaseType == "subs" &&
            orderSn == native.order &&
            productId == native.productId &&
            launchActivity === activity &&
            native.activity.get() === activity &&
            !activity.isFinishing &&
            !activity.isDestroyed
    }

    /**
     * A collected activity makes the launch stale, whatever its epoch.
     */
    fun ownsSubscriptionLaunch(launch: SubscriptionLaunch): Boolean {
        val activity = launch.activity.get() ?: return false
        return UserSession.stateLock.isCurrent(launch.owner) &&
            launch.epoch == launchEpoch.get() &&
            !activity.isFinishing &&
            !activity.isDestroyed
    }

    /**
     * Intents without the native error flag pass unchanged. Flagged intents must match the current
     * owner, generation, epoch, order, product and activity; a missing long extra reads as
     * Long.MIN_VALUE and so fails the match.
     */
    fun isNativeSubscriptionUiErrorCurrent(intent: Intent, activity: Activity): Boolean {
        if (!intent.getBooleanExtra("native_subscription_ui_error", false)) return true
        val owner = UserSession.stateLock.session ?: return false
        return owner.userId == intent.getLongExtra("native_subscription_owner_id", Long.MIN_VALUE) &&
            owner.generation == intent.getLongExtra("native_subscription_owner_generation", Long.MIN_VALUE) &&
            launchEpoch.get() == intent.getLongExtra("native_subscription_ui_epoch", Long.MIN_VALUE) &&
            orderSn == intent.getStringExtra("native_subscription_order") &&
            productId == intent.getStringExtra("native_subscription_product") &&
            purchaseType == "subs" &&
            launchActivity === activity &&
            !activity.isFinishing &&
            !activity.isDestroyed
    }

    fun captureOneTimeUiRequest(owner: AccountSession, productId: String): OneTimeUiRequest? {
        return oneTimeUiRequestTracker.capture(owner, productId)
    }

    fun oneTimeUiRequestForOrder(owner: AccountSession, order: String): OneTimeUiRequest? {
        return oneTimeUiRequestTracker.forOrder(owner, order)
    }

    /**
     * Retries a failed verification only if the same failure record is still the unresolved one,
     * by data-class equality, and a supplied purchase has the same order; it is then verified
     * again as a restored subscription.
     */
    fun reconcileRestoredSubscriptions(
        verification: SubscriptionVerification?,
        purchases: List<Purchase>
    ) {
        if (verification == null) return
        managerScope.launch {
            if (!UserSession.stateLock.isCurrent(verification.owner)) return@launch
            val restored = purchases.firstOrNull {
                it.accountIdentifiers?.obfuscatedProfileId == verification.order
            } ?: return@launch
            if (unresolvedSubscription.value == verification) {
                onPurchaseSuccess(restored, true, "subs", false)
            }
        }
    }

    fun hasUnresolvedSubscription(): Boolean =
        UserSession.stateLock.isCurrent(unresolvedSubscription.value?.owner)

    fun isVerifyingSubscription(): Boolean =
        UserSession.stateLock.isCurrent(verifyingNativeUi?.owner)

    /**
     * Returns false when there is no request or no context, so callers fall back to the generic
     * broadcast. Returns true when the owner is stale, so the error is dropped, and also after a
     * successful send.
     */
    fun notifyOneTimeUiError(request: OneTimeUiRequest?, message: String): Boolean {
        if (request == null) return false
        val context = resolveContext() ?: return false
        if (!UserSession.stateLock.isCurrent(request.owner)) return true
        val intent = Intent("ACTION_PLATFORM_PAY_RESULT_LOCAL_BROADCAST").apply {
            putExtra("direct_ui_error", message)
            putExtra("direct_ui_request_id", request.id)
            putExtra("direct_owner_id", request.owner.userId)
            putExtra("direct_owner_generation", request.owner.generation)
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        return true
    }

    /**
     * Bumping the epoch also makes every outstanding SubscriptionLaunch and NativeSubscriptionUi
     * stale.
     */
    fun invalidatePendingOneTimeLaunch() {
        oneTimeUiRequestTracker.invalidateLaunch()
        launchEpoch.incrementAndGet()
    }

    /**
     * Uses the current epoch without bumping it, so the snapshot matches the launch already in
     * progress.
     */
    fun captureNativeSubscriptionUi(
        order: String,
        productId: String,
        googleSku: String,
        activity: Activity
    ): NativeSubscriptionUi? {
        val owner = UserSession.stateLock.session ?: return null
        return NativeSubscriptionUi(owner, order, productId, googleSku, launchEpoch.get(), WeakReference(activity))
    }

    private fun onPaymentError(message: String) {
        sendResultBroadcast(-1, message, null)
    }

    /**
     * Lowercase hex of the SHA-256 of the UTF-8 token, always 64 characters; maps and broadcasts
     * use this key rather than the raw token.
     */
    private fun receiptKey(purchase: Purchase): String {
        val digest = MessageDigest.getInstance("SHA-256")
        return digest.digest(purchase.purchaseToken.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }

    /**
     * While the screen still owns the launch, the result goes out with native extras, and a
     * success clears observedNativeUi. Without that screen, only a success is broadcast, as a
     * restored-subscription notice; a failure is kept only in unresolvedSubscription.
     */
    private fun reportSubscriptionResult(
        owner: AccountSession,
        ui: NativeSubscriptionUi?,
        result: Int,
        message: String?
    ) {
        val activity = ui?.activity?.get()
        if (ui != null && activity != null && ownsNativeSubscriptionUi(ui, activity)) {
            if (result == 0) {
                observedNativeUi = null
            }
            sendResultBroadcast(result, message, ui)
            return
        }
        if (result == 0) {
            // 购买页面已不在时，通知恢复的订阅结果
            val context = resolveContext()
            if (context != null) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                    Intent("ACTION_PLATFORM_PAY_RESULT_LOCAL_BROADCAST")
                        .putExtra("restored_subscription_owner_id", owner.userId)
                        .putExtra("restored_subscription_generation", owner.generation)
                )
            }
        }
    }

    private fun sendOneTimeResult(
        context: Context,
        owner: AccountSession,
        productId: String?,
        googleProductId: String,
        orderId: String,
        purchaseTokenHash: String,
        fulfillment: String,
        verifiedExpireTime: Long?,
        announce: Boolean,
        requestId: String?
    ) {
        // Nothing is sent for a session that is no longer current.
        if (!UserSession.stateLock.isCurrent(owner)) return
        val intent = Intent("ACTION_PLATFORM_PAY_RESULT_LOCAL_BROADCAST").apply {
            putExtra("direct_fulfillment", fulfillment)
            if (requestId != null) putExtra("direct_ui_request_id", requestId)
            putExtra("direct_owner_id", owner.userId)
            putExtra("direct_owner_generation", owner.generation)
            putExtra("direct_google_sku", googleProductId)
            putExtra("direct_order_sn", orderId)
            putExtra("direct_receipt_key", purchaseTokenHash)
            putExtra("direct_product_id", productId)
            putExtra("direct_announce", announce)
            // Pending results pass null here, so they carry no entitlement version extra.
            verifiedExpireTime?.let { putExtra("direct_entitlement_version", it) }
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * 解析 Context
     */
    private fun resolveContext(): Context? {
        // Falls back to the billing manager's context and caches it; when both are missing it logs
        // a warning and returns null.
        val resolved = appContext
        if (resolved == null) {
            val fromGms: Context? = PlatformGoogleBillingManager.getInstance().getContext()
            if (fromGms != null) {
                LogUtils.logDebug(TAG, "使用 PlatformGoogleBillingManager 的上下文")
                appContext = fromGms
                return fromGms
            }
            LogUtils.logWarn(TAG, "无法获取上下文，自身和 BillingManager 的上下文都为空")
        }
        return resolved
    }

    /**
     * 发送结果广播
     */
    private fun sendResultBroadcast(result: Int, message: String?, owner: NativeSubscriptionUi? = null) {
        // Without a launch activity nothing is broadcast; the activity also serves as the context
        // for LocalBroadcastManager.
        val activity = launchActivity ?: return
        val localBroadcastManager = LocalBroadcastManager.getInstance(activity)
        val intent = Intent().apply {
            action = "ACTION_PLATFORM_PAY_RESULT_LOCAL_BROADCAST"
            putExtra("PLATFORM_PAY_RESULT_VALUE_LOCAL_BROADCAST", result)
            putExtra("PLATFORM_PAY_RESULT_TYPE_LOCAL_BROADCAST", "googlepay_pay")
            putExtra("PLATFORM_PAY_RESULT_PRODUCT_TYPE_LOCAL_BROADCAST", jzProductType)
            putExtra("PLATFORM_PAY_RESULT_PRODUCT_ID_LOCAL_BROADCAST", productId)
            putExtra("PLATFORM_PAY_RESULT_PRODUCT_AMOUNT_LOCAL_BROADCAST", productAmount)
            putExtra("PLATFORM_PAY_RESULT_ORI_PRODUCT_AMOUNT_LOCAL_BROADCAST", originalProductAmount)
            putExtra("PLATFORM_PAY_RESULT_PRODUCT_TOAST_CONTENT_LOCAL_BROADCAST", message)
            // An update is inferred from whether the last launch stored a current purchase token.
            putExtra("PLATFORM_PAY_RESULT_IS_SUBSCRIPTION_UPDATE_LOCAL_BROADCAST", currentPurchaseToken != null)
            // These extras let isNativeSubscriptionUiErrorCurrent match the broadcast to the exact
            // screen and launch that produced it.
            owner?.let {
                putExtra("native_subscription_ui_error", true)
                putExtra("native_subscription_owner_id", it.owner.userId)
                putExtra("native_subscription_owner_generation", it.owner.generation)
                putExtra("native_subscription_ui_epoch", it.epoch)
                putExtra("native_subscription_order", it.order)
                putExtra("native_subscription_product", it.productId)
            }
        }
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * 释放所有资源
     */
    fun release() {
        LogUtils.logDebug(TAG, "开始释放资源")

        // 取消所有协程
        try {
            // The scope is cancelled first, so running verifications stop before the state they
            // would write is cleared; the cancelled scope is never reused, because a new instance
            // is created after this.
            managerScope.coroutineContext.cancel()
            LogUtils.logDebug(TAG, "协程作用域已取消")
        } catch (e: Exception) {
            LogUtils.logError(TAG, "取消协程作用域异常: ${e.message}")
        }

        fetchingProducts = false

        // 释放底层 billing manager 资源
        PlatformGoogleBillingManager.getInstance().release()

        catalogData.value = null
        inFlightReceiptKeys.clear()
        pendingOneTimePurchases.clear()
        unverifiedOneTimePurchases.clear()
        verifyingReceiptKeys.clear()
        pendingNativeKeys.clear()
        launchSession = null
        oneTimeUiRequestTracker.clear()
        pendingOneTimeRequest = null
        pendingNativeUi = null

        appContext = null
        launchActivity = null
        orderSn = null
        jzProductType = null
        productId = null
        productAmount = 0.0
        originalProductAmount = 0.0
        currentPurchaseToken = null
        purchaseType = null

        // With INSTANCE cleared, the next getInstance() builds a new manager.
        INSTANCE = null
        LogUtils.logDebug(TAG, "资源释放完成")
    }
}
