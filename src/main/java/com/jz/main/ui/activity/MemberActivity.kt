package com.jz.main.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.account.AccountSession
import app.account.UserSession
import app.binding.MemberFragmentBinding
import app.binding.MemberFragmentBindingImpl
import app.res2.StringResources
import app.response.DataResult
import app.ui.base.BaseActivity
import com.app.main.data.model.DirectPurchaseItem
import com.app.main.data.model.MemberPurchaseItem
import com.app.main.data.model.MemberSubModel
import com.eldarex.main.data.repository.UserInfoRefreshManager
import com.jz.common.utils.LogUtils
import com.jz.main.game.JZCloudGameSessionManager
import com.jz.main.ui.adapter.MemberGameAdapter
import com.jz.main.ui.adapter.MemberPagerAdapter
import com.jz.main.ui.adapter.MemberPurchaseAdapter2
import com.jz.main.viewmodel.HomeViewModelFactory
import com.jz.main.viewmodel.MemberViewModel
import com.jz.platform.main.PlatformPayManager
import com.jz.platform.pay.common.googlepay.PlatformGoogleBillingManager
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager
import com.jz.platform.pay.common.googlepay.net.model.DirectFulfillment
import com.jz.platform.pay.common.googlepay.net.model.DirectPurchasePolicy
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import membership.MembershipValidator
import payment.PaymentInfo
import payment.PaymentRequest
import payment.ProductInfo
import payment.UpdateBasePlanInfo

/**
 * The membership store, on the member screen's binding and MemberViewModel. Pages: "store" (plans
 * and checkout), "overview", "rules" and "result" (the payment answer); the pages a page was opened
 * from are kept in pageStack, and back returns through them to the store. The store has two
 * modes: subscriptions (the monthly/yearly pager) and direct one-time passes (directMode).
 */
class MemberActivity : BaseActivity() {
    val TAG = "MemberActivity"
    val pageStack = ArrayList<String>()
    var currentPage = "store"
        private set

    lateinit var binding: MemberFragmentBinding
    lateinit var viewModel: MemberViewModel

    var directMode = false
    var directInitialized = false
    var directSyncDone = false
    var directPurchaseChecked = false
    var paymentInFlight = false
    /** The one-time product (jz id) chosen in direct mode. */
    var selectedProductId: String? = null
    /** The checkout bar of each pager page (0 monthly, 1 yearly), as its fragment last set it. */
    val pageStates = HashMap<Int, CheckoutBarState>()
    var currentUser: AccountSession? = null
    /** Receipt key → Play product id of one-time receipts still unresolved. */
    val ownedGoogleIds = HashMap<String, String>()
    /** Receipt keys whose status is still being followed (pending or retry). */
    val openSheets = LinkedHashSet<String>()
    /** Receipt key → its final fulfillment. */
    val pendingCallbacks = HashMap<String, DirectFulfillment>()
    var lastDirectKey: String? = null
    var pendingDirectRefreshJob: Job? = null
    var pendingDirectRefreshCount = 0
    var refreshMembershipJob: Job? = null
    var refreshUserInfoJob: Job? = null
    /** Fingerprint of the last subscription list seen, and whether its change is being refreshed. */
    var pendingSku: String? = null
    var pendingFlag = false
    /** The membership boundary (user and recalculation time) a refresh was last scheduled for. */
    var lastBoundaryKey: String? = null
    private var boundaryJob: Job? = null
    var pagerAdapter: MemberPagerAdapter? = null
    var historyAdapter: MemberGameAdapter? = null
    private val directAdapter = MemberPurchaseAdapter2(MemberActivityHandler(this, 1))
    private val paymentReceiver = MemberPaymentReceiver(this)

    /** The pager page shown: 0 monthly, 1 yearly. */
    val billingPeriod: Int
        get() = binding.viewPager.currentItem

    override fun setupContent() {
        setContentView(app.res2.LayoutIds.activity_member)
        binding = MemberFragmentBindingImpl(findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this, HomeViewModelFactory(applicationContext, intent.getIntExtra("vip_type", 1)))[MemberViewModel::class.java]

        binding.btnMemberOverview.setOnClickListener(MemberClickListener(this, 11))
        binding.btnMemberRules.setOnClickListener(MemberClickListener(this, 1))
        binding.btnMemberDetails.setOnClickListener(MemberClickListener(this, 3))
        binding.btnManageCanceledSubscription.setOnClickListener(MemberClickListener(this, 4))
        binding.btnMemberCheckout.setOnClickListener(MemberClickListener(this, 5))
        binding.radioOneTime.setOnClickListener(MemberClickListener(this, 6))
        binding.radioSubscription.setOnClickListener(MemberClickListener(this, 7))
        binding.radioSevenDays.setOnClickListener(MemberClickListener(this, 8))
        binding.radioThirtyDays.setOnClickListener(MemberClickListener(this, 9))
        binding.radioThreeSixtyDays.setOnClickListener(MemberClickListener(this, 10))
        binding.btnDirectHowItWorks.setOnClickListener(MemberClickListener(this, 12))
        binding.btnMemberRetry.setOnClickListener(MemberClickListener(this, 13))
        binding.btnRestorePurchases.setOnClickListener(MemberClickListener(this, 14))
        binding.radioMonthly.setOnClickListener(MemberClickListener(this, 15))
        binding.radioYearly.setOnClickListener(MemberClickListener(this, 16))

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                MemberActivityHandler(this@MemberActivity, 5)(position)
            }
        })
        binding.rvDirectPurchases.layoutManager = LinearLayoutManager(this)
        binding.rvDirectPurchases.adapter = directAdapter
        binding.rvMemberGames.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        viewModel.subscriptionBannerVisible.observe(this, MemberObserver(this, 0))
        viewModel.subscriptionBannerText.observe(this, MemberObserver(this, 1))
        viewModel.memberLoading.observe(this, MemberObserver(this, 2))
        viewModel.purchaseInProgress.observe(this, MemberObserver(this, 3))
        viewModel.memberPrices.observe(this, MemberObserver(this, 4))
        viewModel.subscriptions.observe(this, MemberObserver(this, 5))
        viewModel.directItems.observe(this) { renderPlanList() }
        viewModel.directError.observe(this) { updateStatusText() }
        PlatformGooglePayManager.getInstance().directCatalog.observe(this) { MemberActivityHandler(this, 0)(it) }
        UserSession.isLoggedInLiveData.observe(this) { MemberActivityHandler(this, 9)(it) }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                PlatformGooglePayManager.getInstance().subscriptionVerification.filterNotNull()
                    .collect(SubscriptionVerificationCollector(this@MemberActivity))
            }
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(
            paymentReceiver, IntentFilter("ACTION_PLATFORM_PAY_RESULT_LOCAL_BROADCAST")
        )
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (currentPage == "store" && pageStack.isEmpty()) {
                    finish()
                } else {
                    // An empty stack falls back to the store; the popped page is not stacked again.
                    navigateToPage(if (pageStack.isEmpty()) "store" else pageStack.removeLast(), false)
                }
            }
        })
        renderDirectMode()
        refreshMemberPage()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(paymentReceiver)
        super.onDestroy()
    }

    fun navigateToPage(page: String, addToStack: Boolean) {
        if (page == currentPage) return
        if (addToStack) pageStack.add(currentPage)
        currentPage = page
        findViewById<View>(app.res2.ViewIds.member_content_scroll)?.scrollTo(0, 0)
        renderMemberPage()
    }

    /** Opens this app's subscriptions on Google Play, where a subscription is managed or renewed. */
    fun openPlaySubscriptions() {
        val uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=$packageName")
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, uri)) }
    }

    /** Reloads prices, subscriptions and the Play catalogue. */
    fun refreshMemberPage() {
        viewModel.loadMemberBuyItems()
        viewModel.loadSubscriptions()
        PlatformGooglePayManager.getInstance().fetchAllGoogleProducts()
    }

    /** Re-reads the membership from the session and redraws what shows it. */
    fun refreshEntitlements() {
        renderAccountState()
        renderMemberPage()
    }

    /** The store page: subscription plans or one-time passes. */
    fun switchToStore() {
        directMode = false
        navigateToPage("store", false)
        renderDirectMode()
    }

    fun showLoading() {
        binding.tvMemberLoadError.visibility = View.GONE
        binding.btnMemberCheckout.isEnabled = false
    }

    fun hideLoading() {
        binding.btnMemberCheckout.isEnabled = true
    }

    /** Shows the pager (subscriptions) or the pass list (direct) and the matching checkout. */
    fun renderDirectMode() {
        binding.radioOneTime.isChecked = directMode
        binding.radioSubscription.isChecked = !directMode
        binding.viewPager.visibility = if (directMode) View.GONE else View.VISIBLE
        binding.rvDirectPurchases.visibility = if (directMode) View.VISIBLE else View.GONE
        binding.radioGroupDirectDays.visibility = if (directMode) View.VISIBLE else View.GONE
        renderMemberPage()
    }

    /** The monthly/yearly radios follow the pager page. */
    fun bindPlanRadios() {
        binding.radioMonthly.isChecked = binding.viewPager.currentItem == 0
        binding.radioYearly.isChecked = binding.viewPager.currentItem == 1
    }

    /** The load error of prices or subscriptions, with the retry button. */
    fun updateStatusText() {
        val error = viewModel.directError.value ?: viewModel.directQuote.value
        binding.tvMemberLoadError.text = error.orEmpty()
        binding.tvMemberLoadError.visibility = if (error != null) View.VISIBLE else View.GONE
        binding.btnMemberRetry.visibility = if (error != null) View.VISIBLE else View.GONE
    }

    /** The user's membership: the current tier and until when, or none. */
    fun renderAccountState() {
        val entitlement = UserSession.currentUserInfo?.membershipEntitlement
        val active = MembershipValidator.isValid(entitlement) && (entitlement?.activeVipType ?: 0) > 0
        // The membership is recalculated at the server's next boundary: the store refreshes then.
        val session = UserSession.stateLock.session
        val boundary = entitlement?.nextRecalculateAtMs
        if (session != null && boundary != null && "${session.userId}:$boundary" != lastBoundaryKey) {
            val delayMs = (boundary - (entitlement?.serverTimeMs ?: System.currentTimeMillis())).coerceAtLeast(0L)
            boundaryJob?.cancel()
            boundaryJob = lifecycleScope.launch { scheduleMembershipBoundary(delayMs, "${session.userId}:$boundary") }
        }
        binding.tvMemberCurrent.text = if (active) {
            getString(
                StringResources.member_current_until, standardOrPremiumLabel(entitlement!!.activeVipType!!),
                java.text.DateFormat.getDateInstance().format(java.util.Date(entitlement.activeUntilMs ?: 0L))
            )
        } else {
            getString(StringResources.member_current_none)
        }
        // The time each other tier keeps while this one runs, a line each.
        val saved = if (active) entitlement!!.savedTime.orEmpty().filter { (it.remainingSeconds ?: 0L) > 0L } else emptyList()
        binding.tvMemberSaved.text = saved.joinToString("\n") {
            val left = it.remainingSeconds!!
            getString(StringResources.member_saved_line, standardOrPremiumLabel(it.vipType!!), left / 86400, left % 86400 / 3600, left % 3600 / 60, left % 60)
        }
        binding.tvMemberSaved.visibility = if (saved.isEmpty()) View.GONE else View.VISIBLE
    }

    /** The checkout bar of the shown plan (or pass), and the page's sections. */
    fun renderMemberPage() {
        binding.memberCheckoutPanel.visibility = if (currentPage == "store") View.VISIBLE else View.GONE
        binding.btnMemberCheckout.visibility = if (currentPage == "store") View.VISIBLE else View.GONE
        if (directMode) {
            val item = findMatchingPurchase()
            binding.tvSelectedPlanSummary.text = item?.product?.title.orEmpty()
            binding.btnMemberCheckout.text = getString(StringResources.member_direct_buy)
            return
        }
        val state = pageStates[binding.viewPager.currentItem]
        binding.tvSelectedPlanSummary.text = state?.summary.orEmpty()
        binding.tvBillingNotice.text = state?.notice.orEmpty()
        binding.btnMemberCheckout.text = state?.cta.orEmpty()
        binding.btnMemberCheckout.visibility =
            if (currentPage == "store" && state != null && state.enabled) View.VISIBLE else View.GONE
    }

    /** The pass list of direct mode, with the chosen pass marked. */
    fun renderPlanList() {
        val items = viewModel.directItems.value.orEmpty()
        if (selectedProductId == null || items.none { it.product.id == selectedProductId }) {
            selectedProductId = items.firstOrNull()?.product?.id
        }
        directAdapter.plans = items
        directAdapter.memberTypes = viewModel.memberPrices.value
        directAdapter.selectedPlanId = selectedProductId
        directAdapter.notifyDataSetChanged()
        binding.tvDirectOffersUnavailable.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        renderMemberPage()
    }

    /** Chooses the pass of the given length (7, 30 or 360 days) in direct mode. */
    fun selectPlanDays(days: Int) {
        viewModel.directItems.value.orEmpty()
            .firstOrNull { (it.product.duration_seconds ?: 0L) / 86400 == days.toLong() }
            ?.let { selectedProductId = it.product.id }
        renderPlanList()
    }

    /** The chosen pass in direct mode. */
    fun findMatchingPurchase(): DirectPurchaseItem? =
        viewModel.directItems.value.orEmpty().firstOrNull { it.product.id == selectedProductId }

    /**
     * A pass can be bought only for the catalogue's own session, with the store's membership
     * state current and a Play quote for the pass (Play's price, its one-time type, its currency).
     */
    fun canPurchaseDirect(item: DirectPurchaseItem): Boolean {
        val session = UserSession.stateLock.session
        val quote = item.quote
        return UserSession.stateLock.isCurrent(item.owner) && DirectPurchasePolicy.canPurchase(
            item.available,
            item.product,
            UserSession.currentUserInfo?.membershipEntitlement,
            UserSession.minVersion,
            PlatformGoogleBillingManager.getInstance().isConnected(),
            quote?.googleProductID,
            quote?.googleProductType,
            session?.userId?.toString(),
            session?.userId,
            quote?.googleProductCurrencyCode
        )
    }

    /** The Play product id of a canceled subscription still paid for, whose renewal Play manages. */
    fun findCanceledSubscriptionSku(): String? {
        val subscription = UserSession.currentUserInfo?.membershipEntitlement?.subscriptionEntitlement
        if (subscription?.state != "CANCELED_PAID") return null
        return viewModel.subscriptions.value.orEmpty().firstOrNull { it.vip_type == subscription.vipType }?.google_id
    }

    fun hideCanceledNotice() {
        binding.btnManageCanceledSubscription.visibility = View.GONE
    }

    /** The plan's price as its card shows it: Play's, else the store's. */
    fun parseProductPrice(item: MemberPurchaseItem): Double =
        (item.googleProduct?.priceAmountMicros?.let { it / 1_000_000.0 }) ?: item.memberBuyItem.price.toDoubleOrNull() ?: 0.0

    fun getPlanName(period: Int): String =
        getString(if (period == 1) StringResources.ui_account_yearly else StringResources.ui_account_monthly)

    /** A new subscription to the plan: an order on the server, then Play's billing flow. */
    fun startPurchase(item: MemberPurchaseItem) {
        pay(item, null)
    }

    /** Moves the active subscription to a higher plan (Play replaces the running purchase). */
    fun handleUpgrade(item: MemberPurchaseItem, active: ArrayList<MemberSubModel>) {
        pay(item, UpdateBasePlanInfo(active.first().purchase_token))
    }

    /** Moves the active subscription to a lower plan (from the next renewal). */
    fun handleDowngrade(item: MemberPurchaseItem, active: ArrayList<MemberSubModel>) {
        pay(item, UpdateBasePlanInfo(active.first().purchase_token))
    }

    private fun pay(item: MemberPurchaseItem, update: UpdateBasePlanInfo?) {
        val price = parseProductPrice(item)
        val vipType = item.memberSubItem?.vip_type ?: 1
        viewModel.pendingSession = UserSession.stateLock.current
        viewModel.mutablePurchaseInProgress.value = true
        binding.tvPaymentStatus.visibility = View.GONE
        PlatformPayManager.instance.pay(
            PaymentRequest(
                this,
                ProductInfo(
                    item.memberBuyItem.product_id.toLong(), item.memberBuyItem.title, item.memberBuyItem.description,
                    getString(if (vipType == 2) StringResources.super_vip else StringResources.vip), price, price,
                    basePlanId = item.memberSubItem?.base_plan_id.orEmpty()
                ),
                PaymentInfo(payClientType = 12),
                update
            )
        )
    }

    /** Opens the plan's subscription on Google Play. */
    fun openManageSubscription(item: MemberPurchaseItem) {
        val sku = item.memberSubItem?.google_id ?: return openPlaySubscriptions()
        val uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=$sku&package=$packageName")
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, uri)) }
    }

    /** Called by each pager page with its selected plan and checkout texts. */
    fun setPageState(page: Int, plan: MemberPurchaseItem?, payText: String, summary: String, autoRenew: String, showAction: Boolean) {
        if (plan == null) pageStates.remove(page) else pageStates[page] = CheckoutBarState(plan, payText, summary, autoRenew, showAction)
        renderMemberPage()
    }

    fun standardOrPremiumLabel(vipType: Int): String =
        getString(if (vipType == 2) StringResources.member_mixed_premium else StringResources.member_mixed_standard)

    /**
     * Refreshes the user (membership included) for the given session; the answer is applied only
     * while that session is still current.
     */
    suspend fun refreshUserInfoForce(sessionSnapshot: AccountSession, force: Boolean, reason: String) {
        // Any Exception is logged and not rethrown, so a failed refresh never reaches the caller.
        try {
            when (val result = UserInfoRefreshManager.refresh(applicationContext, force, sessionSnapshot)) {
                is DataResult.Success -> {
                    // When this returns false, the result is dropped: no game login and no success
                    // log.
                    val userInfo = result.data as? membership.UserInfo ?: return
                    if (!UserSession.applySessionUserInfo(sessionSnapshot, userInfo)) {
                        return
                    }
                    UserSession.currentUserInfo?.let(JZCloudGameSessionManager::login2)
                    renderAccountState()
                    LogUtils.logDebug(TAG, "强制刷新用户信息成功: trigger=$reason force=$force")
                }
                is DataResult.Error -> LogUtils.logError(TAG, "强制刷新用户信息失败: trigger=$reason, msg=${result.exception.message}")
                is DataResult.Loading -> Unit
            }
        } catch (err: Exception) {
            LogUtils.logError(TAG, "强制刷新用户信息异常: trigger=$reason, err=${err.message}")
        }
    }

    /** A subscription the server could not verify yet: its message, until it is resolved. */
    fun updatePaymentStatus() {
        val unresolved = PlatformGooglePayManager.getInstance().subscriptionVerification.value
            ?.takeIf { UserSession.stateLock.isCurrent(it.owner) } ?: return
        binding.tvPaymentStatus.text = unresolved.message.ifBlank { getString(StringResources.payment_failed_retry) }
        binding.tvPaymentStatus.visibility = View.VISIBLE
    }

    /** Redraws the store for the pager page shown. */
    fun updateMemberPageForTab(tab: Int) {
        if (tab == binding.viewPager.currentItem) renderMemberPage()
    }

    /** Refreshes the user; null when nobody is signed in. */
    fun refreshUserInfo(reason: String): Job? = refreshUserInfo(this, reason)

    suspend fun refreshMembershipStatus(resumeOnly: Boolean) {
        refreshMembershipStatus(resumeOnly, UserSession.stateLock.session ?: return)
    }

    private suspend fun refreshMembershipStatus(
        resumeOnly: Boolean,
        sessionSnapshot: AccountSession,
    ) {
        // With resumeOnly, the first sync waits 5 s instead of running at once.
        if (resumeOnly) {
            delay(5_000)
        }
        // Keep syncing every 5 s while the page is resumed and the session still needs it.
        while (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // Stops if the account session changed since the snapshot, so another user's state is
            // never synced.
            if (!UserSession.stateLock.isCurrent(sessionSnapshot)) {
                return
            }
            if (!viewModel.memberCache.shouldRetry(
                    sessionSnapshot,
                    UserSession.currentUserInfo?.membershipEntitlement
                )
            ) {
                return
            }
            // Waits for the refresh to finish before the next 5 s delay, so refreshes never overlap.
            refreshUserInfo("MEMBERSHIP_STATUS_SYNC")?.join()
            delay(5_000)
        }
    }

    private suspend fun scheduleMembershipBoundary(delayMs: Long, boundaryKey: String) {
        delay(delayMs)
        // If the page is no longer resumed after the delay, lastBoundaryKey stays unchanged.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        lastBoundaryKey = boundaryKey
        this.refreshEntitlements()
        // A pending status sync for the current session starts polling; otherwise one user-info
        // refresh runs.
        if (viewModel.memberCache.canRetry(UserSession.stateLock.session)) {
            refreshMembershipStatus(false)
        } else {
            refreshUserInfo("MEMBERSHIP_BOUNDARY")
        }
    }

    fun isPendingRefreshActive(): Boolean =
        openSheets.isNotEmpty() && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /** Follows the unresolved one-time receipts: their status is asked again every 5 s, 60 times at most. */
    fun schedulePendingDirectRefresh() {
        val sessionSnapshot = UserSession.stateLock.session ?: return
        if (openSheets.isEmpty() || pendingDirectRefreshJob?.isActive == true) return
        pendingDirectRefreshJob = lifecycleScope.launch {
            // At most 60 direct refreshes in total, one every 5 s.
            repeat(60 - pendingDirectRefreshCount) {
                // Each refresh waits 5 s first, so the first runs 5 s after scheduling.
                delay(5_000)
                if (!UserSession.stateLock.isCurrent(sessionSnapshot)) {
                    return@launch
                }
                if (!isPendingRefreshActive()) return@launch
                // The repeat count is fixed at start, so the cap is rechecked in case the counter
                // grew meanwhile.
                if (pendingDirectRefreshCount >= 60) return@launch
                pendingDirectRefreshCount++
                PlatformGooglePayManager.getInstance().refreshOneTimeReceiptStatus(openSheets.toSet())
            }
        }
    }

    companion object {
        /** Intent flags the store is opened with: none, it stacks on its caller. */
        const val defaultFlags = 0

        @JvmStatic
        fun premiumIntent(context: Context): Intent = Intent(context, MemberActivity::class.java)

        /** Refreshes the user for the current session; null when nobody is signed in. */
        @JvmStatic
        fun refreshUserInfo(activity: MemberActivity, reason: String): Job? {
            val session = UserSession.stateLock.session ?: return null
            activity.refreshUserInfoJob?.cancel()
            return activity.lifecycleScope.launch {
                activity.refreshUserInfoForce(session, force = true, reason = reason)
                activity.pendingFlag = false
            }.also { activity.refreshUserInfoJob = it }
        }

        /** The level of the plan among the user's subscriptions, null when it is not listed. */
        @JvmStatic
        fun findCurrentLevel(item: MemberPurchaseItem, subscriptions: List<MemberSubModel>): Int? =
            subscriptions.firstOrNull { it.id == item.memberBuyItem.product_id.toLong() }?.level

        /**
         * A payment answer while this store started no purchase (a purchase of an earlier screen):
         * paid (0) only refreshes the member. True ends the answer's handling.
         */
        @JvmStatic
        fun handleLegacyPayment(activity: MemberActivity, result: Int): Boolean {
            if (activity.viewModel.pendingSession != null) return false
            if (result == 0) refreshUserInfo(activity, "PAY_SUCCESS")
            return true
        }

        /** A subscription's payment answer: paid (0) refreshes the member and the subscriptions. */
        @JvmStatic
        fun handlePaymentResult(activity: MemberActivity, result: Int, payType: String, message: String, productType: String?) {
            LogUtils.logDebug(activity.TAG, "payment result $result ($payType, $productType): $message")
            activity.viewModel.pendingSession = null
            if (result == 0) {
                refreshUserInfo(activity, "PAY_SUCCESS")
                activity.viewModel.loadSubscriptions()
            }
        }

        /** The payment answer on the result page: paid, or the error Play or the server gave. */
        @JvmStatic
        fun showDirectPaymentResult(activity: MemberActivity, result: Int, message: String) {
            activity.binding.tvPaymentStatus.text = when {
                result == 0 -> activity.getString(StringResources.member_direct_fulfilled)
                message.isNotBlank() -> membership.messages.PaymentErrorText.errorMessage(activity, message)
                else -> activity.getString(StringResources.payment_failed_retry)
            }
            activity.binding.tvPaymentStatus.visibility = View.VISIBLE
            activity.navigateToPage("result", true)
        }
    }
}
