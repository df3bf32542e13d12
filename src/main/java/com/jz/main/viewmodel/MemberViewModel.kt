/*
 * Backs the member purchase screen: it loads price groups and subscription entries through
 * VipPurchaseRepository, joins them with product rows from MainJZGoogleProductDataBase and the
 * platform direct catalogue, and publishes merged purchase items split into monthly and yearly
 * lists, plus a renewal banner. Each load captures the current AccountSession and bumps a per-kind
 * request counter. Results are written only while the session and counter still match, and for
 * prices the language too, so late responses are dropped. resetIfSessionChanged runs first in each
 * public loader, so a new login clears every published value before anything new arrives. Two
 * MediatorLiveData objects recompute directItems and mergedBuyItems whenever one of their sources
 * changes.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.account.UserSession
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jz.common.utils.LogUtils
import com.jz.common.viewmodel.BaseViewModel
import com.app.main.data.model.MemberBuyItem
import com.app.main.data.model.MemberPriceData
import com.app.main.data.model.MemberPurchaseItem
import com.app.main.data.model.MemberSubModel
import com.app.main.data.model.RequestTracker
import com.app.main.data.model.RetryGuard
import com.app.main.data.model.SubscriptionTracker
import app.response.DataResult
import com.android.billingclient.api.BillingClient
import com.app.main.data.model.DirectPurchaseItem
import com.jz.main.data.repository.VipPurchaseRepository
import com.jz.common.db.MainJZGoogleProductDataBase
import com.jz.platform.pay.common.googlepay.net.model.DirectPurchasePolicy
import com.jz.platform.pay.common.googlepay.net.model.GoogleProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.jz.platform.pay.common.googlepay.GoogleProductDetailsSaver
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.browse.AppLanguage

/**
 * context feeds both the repository and the product database lookups; initialSelectedPage only
 * seeds selectedPage.
 */
class MemberViewModel(
    private val context: Context,
    initialSelectedPage: Int
) : BaseViewModel() {

    val selectedPage = MutableLiveData(initialSelectedPage)
    
    private val memberRepository = VipPurchaseRepository(context)

    /** 会话变化时重置 */
    val memberCache = RetryGuard()

    /**
     * Session the published data belongs to; only resetIfSessionChanged replaces it, and the price
     * and subscription result checks and tryMergeData all compare against it.
     */
    var lastSession: AccountSession? =
        UserSession.stateLock.current
        private set
    private val _subscriptions = MutableLiveData<List<MemberSubModel>>()
    val subscriptions: LiveData<List<MemberSubModel>> = _subscriptions
    
    /**
     * Set to true only after a subscription list is accepted; set to false on a subscription error
     * or exception and on a session reset.
     */
    private val _memberLoading = MutableLiveData<Boolean>(false)
    val memberLoading: LiveData<Boolean> = _memberLoading
    
    /**
     * Seeded with the starting session and entitlement; resetIfSessionChanged seeds it again
     * whenever the session changes.
     */
    val memberStore = SubscriptionTracker().apply {
        updateOwner(lastSession, UserSession.currentUserInfo?.membershipEntitlement)
    }

    // 商品价格数据（与订阅列表合并）
    private val _memberPrices = MutableLiveData<MemberPriceData?>()
    val memberPrices: LiveData<MemberPriceData?> = _memberPrices
    
    /**
     * Holds the message of the last failed price load; it is cleared when a new price load starts
     * and when that load succeeds.
     */
    private val _directError = MutableLiveData<String?>()
    val directError: LiveData<String?> = _directError
    
    /**
     * Holds the message of the last failed subscription load, cleared in the same way as the price
     * error.
     */
    private val _directQuote = MutableLiveData<String?>()
    val directQuote: LiveData<String?> = _directQuote
    
    /** 直连目录异步拼装任务，重建前取消旧任务 */
    private var rebuildDirectJob: Job? = null

    /** 直连目录商品列表，目录、报价版本或登录状态变化时重建 */
    val directItems = MediatorLiveData<List<DirectPurchaseItem>>().apply {
        // Starts as an empty list, so observers get a value before any catalogue arrives.
        value = emptyList()
    }

    /** 订阅与商品价格合并后的购买项 */
    val mergedBuyItems = MediatorLiveData<List<MemberPurchaseItem>>()

    /** 当前订阅请求 id */
    private var userPrefs = 0L
    /** 当前充值请求 id */
    private var pickDate = 0L

    /** 正在进行购买的会话 */
    var pendingSession: AccountSession? = null
    
    /** 月度订阅列表 */
    private val mergedSubMonthly = MutableLiveData<List<MemberPurchaseItem>>()
    val monthlySubscriptions: LiveData<List<MemberPurchaseItem>> = mergedSubMonthly
    
    /** 年度订阅列表 */
    private val mergedSubYearly = MutableLiveData<List<MemberPurchaseItem>>()
    val yearlySubscriptions: LiveData<List<MemberPurchaseItem>> = mergedSubYearly
    
    /** 活跃订阅时显示顶部横幅 */
    private val _subscriptionBannerVisible = MutableLiveData<Boolean>()
    val subscriptionBannerVisible: LiveData<Boolean> = _subscriptionBannerVisible
    
    // 订阅横幅文案
    private val _subscriptionBannerText = MutableLiveData<String>()
    val subscriptionBannerText: LiveData<String> = _subscriptionBannerText
    
    /** The one-time purchase request the store is waiting on (request ids from beginOneTimeUiRequest). */
    val billingHelper = RequestTracker()
    /**
     * onPurchaseFinished posts false and cancelPendingPurchase posts true; postValue lets both be
     * called from any thread.
     */
    val mutablePurchaseInProgress = MutableLiveData<Boolean>()
    val purchaseInProgress: LiveData<Boolean> = mutablePurchaseInProgress
    
    /**
     * Each source change rebuilds or re-merges from the current values of all sources, not just
     * the one that changed, so the order in which events arrive does not affect the result.
     */
    init {
        // 直连目录、报价版本或登录状态变化时重建直连商品列表
        directItems.addSource(PlatformGooglePayManager.getInstance().directCatalog) {
            // rebuildDirectItems cancels the previous job on each call, so with bursts of changes
            // only the latest build can publish.
            rebuildDirectItems()
        }
        directItems.addSource(GoogleProductDetailsSaver.directQuoteRevision) {
            rebuildDirectItems()
        }
        directItems.addSource(UserSession.isLoggedInLiveData) {
            rebuildDirectItems()
        }

        // 订阅、商品价格、直连目录或报价版本变化时尝试合并
        mergedBuyItems.addSource(subscriptions) {
            tryMergeData()
        }
        mergedBuyItems.addSource(memberPrices) {
            tryMergeData()
        }
        mergedBuyItems.addSource(PlatformGooglePayManager.getInstance().directCatalog) {
            tryMergeData()
        }
        mergedBuyItems.addSource(GoogleProductDetailsSaver.directQuoteRevision) {
            tryMergeData()
        }

        // 立即检查一次，确保初始化时也能处理已有的数据
        LogUtils.logDebug("MemberViewModel", "MediatorLiveData初始化，立即检查一次数据合并")
        // Mediator sources only fire while mergedBuyItems has an active observer. This posted call
        // runs one merge on the main thread after construction finishes, whether or not anything
        // observes the mediator yet.
        Handler(Looper.getMainLooper()).post {
            tryMergeData()
        }
    }
    
    /**
     * The catalogue and quote revision are process-wide singletons, so they are detached here from
     * mergedBuyItems together with the two local sources.
     */
    override fun onCleared() {
        releaseResources()
        
        // 移除MediatorLiveData的数据源，避免内存泄漏
        mergedBuyItems.removeSource(_subscriptions)
        mergedBuyItems.removeSource(_memberPrices)
        mergedBuyItems.removeSource(PlatformGooglePayManager.getInstance().directCatalog)
        mergedBuyItems.removeSource(GoogleProductDetailsSaver.directQuoteRevision)
    }

    /** Stops the direct-catalogue build still running and the loading count. */
    private fun releaseResources() {
        rebuildDirectJob?.cancel()
        resetLoading()
    }

    /**
     * Clears the tracked one-time request and posts false; nothing here touches pendingSession.
     */
    fun onPurchaseFinished() {
        billingHelper.reset()
        mutablePurchaseInProgress.postValue(false)
    }
    
    /**
     * 加载充值商品信息。
     */
    fun loadMemberBuyItems() {
        // This must run before the snapshot. isCurrentRequest requires lastSession to equal the
        // snapshot, so after a login change without this reset every price result would be
        // dropped.
        resetIfSessionChanged()
        // With no session, nothing is requested and pickDate is not bumped.
        val currentAccountSnapshot = UserSession.stateLock.current ?: return
        val currentLanguageSnapshot = AppLanguage.resolveLanguageMode().currentMode
        // Pre-increment: if pickDate is 3, this request gets 4. A later call moves pickDate to 5,
        // so when the first result arrives its 4 fails isCurrentRequest and is discarded.
        val requestId = ++pickDate
        executeWithLoading {
            loadMemberBuyItem("", currentAccountSnapshot, requestId, currentLanguageSnapshot)
        }
    }

    /**
     * Every result branch rechecks session, request id and language, because a newer request may
     * have started while getMemberPrice suspended; late results are dropped.
     */
    private suspend fun loadMemberBuyItem(productId: String, session: AccountSession, requestId: Long, language: String?) {
        // This check runs before the error is cleared, so a superseded coroutine cannot wipe an
        // error that a newer request already published.
        if (!isCurrentRequest(session, this, requestId, language)) {
            return
        }
        _directError.value = null
        try {
            when (val result = memberRepository.getMemberPrice(productId)) {
                is DataResult.Success -> {
                    if (!isCurrentRequest(session, this, requestId, language)) {
                        return
                    }
                    LogUtils.logDebug("MemberViewModel", "购买选项加载成功，共${result.data.list.size}个类型")
                    // Prices are stored before merging. The direct tryMergeData call updates the
                    // merged lists even while the mediator has no active observer.
                    _memberPrices.value = result.data
                    _directError.value = null
                    tryMergeData()
                }

                is DataResult.Error -> {
                    if (!isCurrentRequest(session, this, requestId, language)) {
                        return
                    }
                    _directError.value = result.exception.message
                    // Nulling the prices makes the next merge see missing data and empty the
                    // merged lists.
                    _memberPrices.value = null
                }

                is DataResult.Loading -> Unit
            }
        } catch (e: Exception) {
            // The exception path applies the same staleness check and clearing as the Error
            // branch.
            if (!isCurrentRequest(session, this, requestId, language)) {
                return
            }
            _directError.value = e.message
            _memberPrices.value = null
        }
    }

    /**
     * 加载订阅信息。
     */
    fun loadSubscriptions() {
        resetIfSessionChanged()
        val currentAccountSnapshot = UserSession.stateLock.current ?: return
        // resetIfSessionChanged also bumps userPrefs, so a session change invalidates a
        // subscription request already in flight even if no new load starts.
        val requestId = ++userPrefs
        executeWithLoading {
            loadSubscriptionInfo(currentAccountSnapshot, requestId)
        }
    }

    /**
     * The entry check tests only the session and request id; result branches also require
     * lastSession to still equal session before touching state. Unlike prices, subscriptions are
     * not checked against the language.
     */
    private suspend fun loadSubscriptionInfo(session: AccountSession, requestId: Long) {
        // The entry check covers only the tracker and the counter; the stricter lastSession
        // comparison is applied once the result is in.
        if (!UserSession.tracker.isCurrent(session) || requestId != userPrefs) {
            return
        }
        _directQuote.value = null
        try {
            when (val result = memberRepository.getSubscriptionList()) {
                is DataResult.Success -> {
                    // Ignore results from a replaced session or an outdated request
                    if (!UserSession.tracker.isCurrent(session) || lastSession != session || requestId != userPrefs) {
                        return
                    }
                    LogUtils.logDebug("MemberViewModel", "订阅信息加载成功，共${result.data.list.size}条")
                    // The list is stored before tryMergeData and applySubscriptionBanner run,
                    // because both read it.
                    _subscriptions.value = result.data.list
                    _memberLoading.value = true
                    _directQuote.value = null
                    tryMergeData()
                    applySubscriptionBanner(result.data.list)
                }

                is DataResult.Error -> {
                    // An empty list here, not null, still counts as missing data in tryMergeData,
                    // so the merged lists are cleared on the next merge.
                    if (!UserSession.tracker.isCurrent(session) || lastSession != session || requestId != userPrefs) {
                        return
                    }
                    _directQuote.value = result.exception.message
                    _memberLoading.value = false
                    _subscriptions.value = emptyList()
                }

                is DataResult.Loading -> Unit
            }
        } catch (e: Exception) {
            if (!UserSession.tracker.isCurrent(session) || lastSession != session || requestId != userPrefs) {
                return
            }
            _directQuote.value = e.message
            _memberLoading.value = false
            _subscriptions.value = emptyList()
        }
    }

    /** 根据当前直连目录重建直连商品列表，目录会话无效时清空 */
    private fun rebuildDirectItems() {
        // Cancels the previous build first, so an older and slower build cannot overwrite a newer
        // list.
        rebuildDirectJob?.cancel()
        val catalogResult = PlatformGooglePayManager.getInstance().directCatalog.value
        // A catalogue owned by a session that is no longer valid is treated like no catalogue and
        // yields an empty list.
        if (catalogResult != null && UserSession.stateLock.isValid(catalogResult.session)) {
            // viewModelScope runs on the main thread, so the directItems.value assignment below is
            // made on the main thread even though the database work moves to IO.
            rebuildDirectJob = viewModelScope.launch {
                val items = buildDirectItems(catalogResult)
                // The session is checked again after the suspension, because a logout during the
                // database read would otherwise publish items owned by the old session.
                if (UserSession.stateLock.isValid(catalogResult.session)) {
                    directItems.value = items
                }
            }
            return
        }
        // Reached when there is no catalogue or its session is invalid.
        directItems.value = emptyList()
    }

    /**
     * Duplicates are removed entirely rather than kept once. If two products share id 7, both are
     * dropped; the same applies to a shared google_id. Survivors are ordered by sort, then by id.
     */
    private suspend fun buildDirectItems(result: PlatformGooglePayManager.CatalogResult): List<DirectPurchaseItem> {
        // Keep valid products whose id and Google id each occur only once in the catalog
        val products = result.data.list
            .filter(DirectPurchasePolicy::validProduct)
            .filter { item -> result.data.list.count { it.id == item.id } == 1 }
            .filter { item -> result.data.list.count { it.google_id == item.google_id } == 1 }
            .sortedWith(compareBy<GoogleProduct>({ it.sort }, { it.id }))
        // Database reads run on the IO dispatcher; the mapping keeps the order of the filtered
        // products.
        return withContext(Dispatchers.IO) {
            val db = MainJZGoogleProductDataBase.getInstance(context).jzGoogleProductDao()
            products.map { product ->
                val bills = db.getGoogleProduct(product.id)
                // Zero or several matching in-app rows give a null quote. Rows are looked up by id
                // but matched on google_id.
                val matched = bills.singleOrNull { bill ->
                    bill.googleProductID == product.google_id && bill.googleProductType == BillingClient.ProductType.INAPP
                }
                // Every item carries the catalogue-wide direct_purchase_available flag and the
                // catalogue's session as its owner.
                DirectPurchaseItem(
                    product = product,
                    quote = matched,
                    available = result.data.direct_purchase_available,
                    owner = result.session
                )
            }
        }
    }

    /** 会话变化时重置缓存与全部页面数据，返回是否发生了重置 */
    private fun resetIfSessionChanged(): Boolean {
        // Compares by equality with the stored session; a null current session after logout also
        // counts as a change when a session was stored.
        val newSession = UserSession.stateLock.current
        if (newSession == lastSession) return false
        lastSession = newSession

        memberCache.reset()
        memberStore.updateOwner(newSession, UserSession.currentUserInfo?.membershipEntitlement)

        // Only the subscription counter moves here. Price requests are invalidated instead by the
        // lastSession comparison in isCurrentRequest.
        userPrefs++
        val emptyPurchase = emptyList<MemberPurchaseItem>()
        _subscriptions.value = emptyList()
        _memberLoading.value = false

        _memberPrices.value = null
        _directQuote.value = null
        _directError.value = null
        
        _subscriptionBannerVisible.value = false
        _subscriptionBannerText.value = ""
        
        // Publishes empty merged lists directly, without waiting for a merge, so the previous
        // account's items disappear at once.
        mergedBuyItems.value = emptyPurchase
        mergedSubMonthly.value = emptyPurchase
        mergedSubYearly.value = emptyPurchase
        return true
    }

    /**
     * Invalidates the pending launch in the platform manager, forgets the session and the active
     * request, then posts true to the in-progress flag.
     */
    fun cancelPendingPurchase() {
        PlatformGooglePayManager.getInstance().invalidatePendingOneTimeLaunch()
        pendingSession = null
        billingHelper.clearActive()
        mutablePurchaseInProgress.postValue(true)
    }

    /** 根据活跃订阅中最近到期的一项更新顶部横幅 */
    private fun applySubscriptionBanner(subscriptionList: List<MemberSubModel>) {
        // Only entries with status 1 count as active; with none, the banner is hidden.
        val activeList = subscriptionList.filter { it.status == 1 }
        if (activeList.isEmpty()) {
            _subscriptionBannerVisible.value = false
            LogUtils.logDebug("MemberViewModel", "没有活跃订阅，隐藏横幅")
            return
        }
        // Entries with an empty next_sub_time are skipped. Unparseable ones rank last through
        // Long.MAX_VALUE, so any parseable date is preferred over them.
        val nearest = activeList
            .filter { it.next_sub_time.isNotEmpty() }
            .minByOrNull { parseExpireTime(it.next_sub_time)?.time ?: Long.MAX_VALUE }
        // The nearest entry is null when every active entry has an empty next_sub_time; the
        // function then falls through to the hiding code at the end.
        if (nearest != null && nearest.next_sub_time.isNotEmpty()) {
            val expireDate = parseExpireTime(nearest.next_sub_time)
            // An unparseable date gives -1, which the check below treats as expired.
            val daysLeft = if (expireDate == null) {
                -1
            } else {
                val today = Calendar.getInstance()
                val expireDay = Calendar.getInstance()
                expireDay.time = expireDate
                // Both calendars are truncated to midnight, so the difference counts calendar
                // days. An expiry at 09:00 tomorrow seen at 23:00 today gives 1, where the raw
                // 10-hour gap would divide down to 0.
                expireDay.set(Calendar.HOUR_OF_DAY, 0)
                expireDay.set(Calendar.MINUTE, 0)
                expireDay.set(Calendar.SECOND, 0)
                expireDay.set(Calendar.MILLISECOND, 0)
                today.set(Calendar.HOUR_OF_DAY, 0)
                today.set(Calendar.MINUTE, 0)
                today.set(Calendar.SECOND, 0)
                today.set(Calendar.MILLISECOND, 0)
                ((expireDay.timeInMillis - today.timeInMillis) / 86400000).toInt()
            }
            // An expiry later today gives 0 and still shows the banner; only past days hide it.
            if (daysLeft < 0) {
                _subscriptionBannerVisible.value = false
                LogUtils.logDebug("MemberViewModel", "订阅已过期，隐藏横幅")
                return
            }
            // vip_type 1 gives the text "Your Standard Plan is active. Renews on …".
            val planName = when (nearest.vip_type) {
                1 -> "Standard"
                2 -> "Premium"
                else -> "Plan"
            }
            // The renewal date shows in the local yyyy-MM-dd format, or as the raw string when it
            // cannot be parsed.
            val date = parseExpireTime(nearest.next_sub_time)
            // The date is parsed a second time here rather than reusing expireDate.
            val renewDate = if (date != null) {
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
            } else {
                nearest.next_sub_time
            }
            val bannerText = "Your " + planName + " Plan is active. Renews on " + renewDate + "."
            _subscriptionBannerText.value = bannerText
            _subscriptionBannerVisible.value = true
            LogUtils.logDebug("MemberViewModel", "显示订阅横幅: $bannerText")
            return
        }
        // Reached only when no active entry has a non-empty next_sub_time.
        _subscriptionBannerVisible.value = false
        LogUtils.logDebug("MemberViewModel", "没有有效的到期时间，隐藏横幅")
    }

    /**
     * 订阅与商品价格都就绪后合并，并按月度/年度分类
     */
    private fun tryMergeData() {
        // Validity is tested on lastSession, not the live session. When that session is invalid,
        // the merge returns without clearing anything.
        val currentSession = lastSession
        if (!UserSession.stateLock.isValid(currentSession)) {
            return
        }
        val subscriptionList = subscriptions.value
        val memberPriceData = memberPrices.value
        
        // An empty subscription list counts as missing, so prices alone never produce merged
        // items.
        val hasSubscriptions = subscriptionList != null && subscriptionList.isNotEmpty()
        val hasMemberPrices = memberPriceData != null

        LogUtils.logDebug(
            "MemberViewModel",
            "触发数据合并检查: subscriptionList=${subscriptionList?.size ?: 0} (hasData=$hasSubscriptions), " +
                "memberPriceData=${if (hasMemberPrices) "有数据" else "无数据"}"
        )
        
        // 只有在订阅和商品信息都加载完成后才进行合并
        if (hasSubscriptions && hasMemberPrices) {
            LogUtils.logDebug("MemberViewModel", "两个数据源都有数据，开始合并")
            
            val localMergedList =
                try {
                    // The !! operators rest on the two checks above. Any failure while merging
                    // publishes an empty list instead of propagating.
                    mergeSubscriptionsAndPrices(subscriptionList!!, memberPriceData!!)
                } catch (e: Exception) {
                    LogUtils.logError("MemberViewModel", "合并数据失败: " + e.message)
                    emptyList()
                }
            
            mergedBuyItems.value = localMergedList
            
            // 根据tag分类合并后的数据：monthly 或 yearly
            val monthlyList = mutableListOf<MemberPurchaseItem>()
            val yearlyList = mutableListOf<MemberPurchaseItem>()
            
            // Keyword tests run on the lower-cased tag, and the monthly test wins. A tag such as
            // "month-year" is classed as monthly, and "年付" as yearly.
            localMergedList.forEach { item ->
                val tagLower = item.memberBuyItem.tag.lowercase()
                
                // 检查tag中是否包含monthly或yearly关键词
                val isMonthlyByTag = tagLower.contains("monthly") || 
                                     tagLower.contains("月") || 
                                     tagLower.contains("month")
                val isYearlyByTag = tagLower.contains("yearly") || 
                                    tagLower.contains("年") || 
                                    tagLower.contains("year")
                
                // When the tag gives no hint, an item with a subscription is monthly when its
                // value is below 50000. A value of 30000 goes to monthly and 60000 to yearly;
                // items with no subscription go to yearly.
                val isMonthly = when {
                    // 如果tag明确包含monthly关键词，直接判断为monthly
                    isMonthlyByTag -> {
                        LogUtils.logDebug(
                            "MemberViewModel",
                            "根据tag分类为Monthly: product_id=${item.memberBuyItem.product_id}, tag=$tagLower"
                        )
                        true
                    }
                    // 如果tag明确包含yearly关键词，直接判断为yearly
                    isYearlyByTag -> {
                        LogUtils.logDebug(
                            "MemberViewModel",
                            "根据tag分类为Yearly: product_id=${item.memberBuyItem.product_id}, tag=$tagLower"
                        )
                        false
                    }
                    // 如果有订阅数据，根据订阅值判断
                    item.memberSubItem != null -> {
                        val value = item.memberSubItem.value
                        val isMonthlyByValue = value < 50000
                        LogUtils.logDebug(
                            "MemberViewModel",
                            "根据订阅value分类: product_id=${item.memberBuyItem.product_id}, " +
                                "value=${value}分钟, isMonthly=$isMonthlyByValue"
                        )
                        isMonthlyByValue
                    }
                    // 都不明确时按yearly处理
                    else -> {
                        LogUtils.logDebug(
                            "MemberViewModel",
                            "无法明确分类，使用默认逻辑: product_id=${item.memberBuyItem.product_id}, tag=$tagLower"
                        )
                        false
                    }
                }
                
                if (isMonthly) {
                    monthlyList.add(item)
                } else {
                    yearlyList.add(item)
                }
            }

            LogUtils.logDebug(
                "MemberViewModel",
                "分类完成: 总计${localMergedList.size}项, Monthly: ${monthlyList.size}项, Yearly: ${yearlyList.size}项"
            )
            
            // The two split lists are published after mergedBuyItems, so all three come from the
            // same merged list.
            mergedSubMonthly.value = monthlyList
            mergedSubYearly.value = yearlyList
            
            LogUtils.logDebug(
                "MemberViewModel",
                "合并完成，共${localMergedList.size}项，Monthly: ${monthlyList.size}项，Yearly: ${yearlyList.size}项"
            )
        } else {
            // 数据不完整，清空结果
            if (mergedBuyItems.value != null && mergedBuyItems.value!!.isNotEmpty()) {
                LogUtils.logDebug("MemberViewModel", "数据不完整，清空合并结果")
                mergedBuyItems.value = emptyList()
                mergedSubMonthly.value = emptyList()
                mergedSubYearly.value = emptyList()
            }
        }
    }

    /** 将订阅与商品价格合并为购买项，并按直连目录过滤可展示项 */
    private fun mergeSubscriptionsAndPrices(
        subscriptionList: List<MemberSubModel>,
        memberPriceData: MemberPriceData
    ): List<MemberPurchaseItem> {
        // These database queries run synchronously on the caller's thread; buildDirectItems is the
        // one that switches to IO.
        val liveBillingDetailsStore = MainJZGoogleProductDataBase.getInstance(context).jzGoogleProductDao()
        val mergedList = mutableListOf<MemberPurchaseItem>()
        // Keyed by product_id. When groups contain the same product_id, the later item replaces
        // the earlier one.
        val oneTimeProductDetailsMap = mutableMapOf<Long, MemberBuyItem>()

        // 有对应订阅的商品保留；否则排除一次性商品（本地商品详情或直连目录标记为一次性）
        val isMergeCandidate = { memberBuyItem: MemberBuyItem ->
            val hasDuplicateSubscription = subscriptionList.any { submodel -> submodel.id == memberBuyItem.product_id.toLong() }
            if (hasDuplicateSubscription) {
                true
            } else {
                val subscriptionSurplusData = liveBillingDetailsStore.getGoogleProduct(memberBuyItem.product_id.toString())
                // A local row of type "inapp" for this product id excludes the item.
                if (subscriptionSurplusData.any { details -> details.googleProductType == "inapp" }) {
                    false
                } else {
                    val productDetailsL = PlatformGooglePayManager.getInstance().directCatalog.value?.data?.list
                    // With no catalogue loaded, the item is kept; otherwise it is excluded if a
                    // catalogue entry with this id has is_sub 0.
                    productDetailsL == null || productDetailsL.none { goodsValue ->
                        goodsValue.is_sub == 0 && goodsValue.id == memberBuyItem.product_id.toString()
                    }
                }
            }
        }
        
        // 1. 按 product_id 建立购买项索引
        memberPriceData.list.forEach { groupData ->
            groupData.buy.filter(isMergeCandidate).forEach { memberBuyItem ->
                oneTimeProductDetailsMap[memberBuyItem.product_id.toLong()] = memberBuyItem
            }
        }

        // 2. 逐条订阅匹配购买项与 Google 订阅商品详情
        subscriptionList.forEach { subscription ->
            val memberBuyItem = oneTimeProductDetailsMap[subscription.id]
            // A subscription whose id has no candidate buy item is logged and left out of the
            // result.
            if (memberBuyItem == null) {
                LogUtils.logWarn(
                    "MemberViewModel",
                    "未找到匹配的MemberBuyItem: subscription_id=${subscription.id}, product_id=${subscription.id}"
                )
                return@forEach
            }
            // Only "subs" rows with the subscription's google_id are kept, plus a matching base
            // plan when base_plan_id is set. Sorting by basePlanId means that with a blank
            // base_plan_id and rows "b" and "a", row "a" is chosen.
            val googleProduct = liveBillingDetailsStore.getGoogleProduct(subscription.id.toString())
                .filter { details ->
                    details.googleProductType == "subs" &&
                        details.googleProductID == subscription.google_id &&
                        (subscription.base_plan_id.isBlank() || details.basePlanId == subscription.base_plan_id)
                }
                .sortedWith(compareBy { it.basePlanId.orEmpty() })
                .distinctBy { it.basePlanId }
                .firstOrNull()
            LogUtils.logDebug(
                "MemberViewModel",
                "合并数据: subscription_id=${subscription.id}, product_id=${memberBuyItem.product_id}, " +
                    "google_id=${subscription.google_id}, base_plan_id=${subscription.base_plan_id}, " +
                    "googleProduct=${if (googleProduct != null) "找到" else "未找到"}, value=${subscription.value}"
            )
            // Each accepted subscription becomes one item pairing it with its buy item and the
            // chosen row, which may be null.
            mergedList.add(MemberPurchaseItem(memberSubItem = subscription, memberBuyItem = memberBuyItem, googleProduct = googleProduct))
        }

        // 3. 补充尚未合并的购买项
        val mergedProductIds = mergedList.map { it.memberBuyItem.product_id.toLong() }.toSet()
        // Candidate buy items not yet merged are added as well, each with the first stored row for
        // its id, whatever its type.
        memberPriceData.list.forEach { groupData ->
            groupData.buy.filter(isMergeCandidate).forEach { memberBuyItem ->
                if (!mergedProductIds.contains(memberBuyItem.product_id.toLong())) {
                    val googleProduct = liveBillingDetailsStore.getGoogleProduct(memberBuyItem.product_id.toString()).firstOrNull()
                    val subscription = subscriptionList.firstOrNull { it.id == memberBuyItem.product_id.toLong() }
                    LogUtils.logDebug(
                        "MemberViewModel",
                        "添加购买项: product_id=${memberBuyItem.product_id}, hasSubscription=${subscription != null}, " +
                            "googleProduct=${if (googleProduct != null) "找到" else "未找到"}"
                    )
                    mergedList.add(MemberPurchaseItem(memberSubItem = subscription, memberBuyItem = memberBuyItem, googleProduct = googleProduct))
                }
            }
        }

        LogUtils.logDebug(
            "MemberViewModel",
            "数据合并完成，共${mergedList.size}个购买项（订阅: ${subscriptionList.size}，购买项: ${mergedList.size}）"
        )

        // 4. 按当前会话的直连目录过滤：一次性商品不展示
        val catalogProducts = PlatformGooglePayManager.getInstance().directCatalog.value
            ?.takeIf { UserSession.stateLock.isValid(it.session) }
            ?.data
            ?.list
            ?: emptyList()
        // Final filter. A paired "inapp" row drops the item. Any catalogue entry for the id with
        // is_sub other than 1 drops it. A subscription or a "subs" row keeps it. Otherwise the
        // item stays only if the catalogue lists the id at all, since all such entries then have
        // is_sub 1.
        return mergedList.filter { purchaseItem ->
            val hasSubscription = purchaseItem.memberSubItem != null
            val googleType = purchaseItem.googleProduct?.googleProductType
            val catalogTypes = catalogProducts
                .filter { it.id == purchaseItem.memberBuyItem.product_id.toString() }
                .map { it.is_sub }
            when {
                googleType == "inapp" -> false
                catalogTypes.any { it != 1 } -> false
                hasSubscription || googleType == "subs" -> true
                else -> catalogTypes.firstOrNull() == 1
            }
        }
    }

    companion object {
        /** 请求发起时的会话、请求 id 与语言是否仍是当前的 */
        private fun isCurrentRequest(
            session: AccountSession,
            viewModel: MemberViewModel,
            requestId: Long,
            language: String?
        ): Boolean {
            // All four conditions must hold. Switching the app language while prices load makes
            // the result stale even for the same session and request id.
            return UserSession.stateLock.isValid(session) &&
                viewModel.lastSession == session &&
                requestId == viewModel.pickDate &&
                AppLanguage.resolveLanguageMode().currentMode == language
        }

        /** 解析到期时间：支持毫秒/秒时间戳与 yyyy-MM-dd HH:mm:ss 格式 */
        private fun parseExpireTime(expireTime: String): Date? {
            // Positive numbers above 1000000000000 are read as milliseconds, and smaller ones as
            // seconds: "1500" becomes Date(1500000). Zero, negative and non-numeric strings go to
            // the pattern parser, in the default locale and time zone.
            return try {
                val timestamp = expireTime.toLongOrNull()
                if (timestamp != null && timestamp > 0L) {
                    if (timestamp > 1000000000000L) {
                        Date(timestamp)
                    } else {
                        Date(timestamp * 1000)
                    }
                } else {
                    // A string that does not match the pattern makes parse throw, so the catch
                    // below logs it and returns null.
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(expireTime)
                }
            } catch (e: Exception) {
                LogUtils.logError(
                    "MemberViewModel",
                    "解析到期日期失败: " + e.message + ", expireTime: " + expireTime
                )
                null
            }
        }
    }
}
