/*
 * Checks the app version and loads and acts on home popups, publishing the results through
 * LiveData. checkVersion sends a version update event only when the threshold check passes and the
 * url and force fields are present. loadHomePopup cancels the previous load and tags the new one
 * with an increasing id and the current owner. A late result is dropped when the id or owner no
 * longer matches. operateHomePopup sends an operation under pendingAction and forces a popup
 * reload on success. isCurrentRequest compares currentRequestOwner and pendingAction with the live
 * session, and the shared session observer is registered in init and removed in onCleared.
 */
package com.jz.main.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.AccountSession
import app.account.UserSession
import app.event.Event
import app.identity.AppConfig
import app.resources.StringRes
import app.response.DataResult
import com.jz.common.utils.LogUtils
import com.jz.common.viewmodel.BaseViewModel
import com.app.main.data.model.HomePopupBatch
import com.app.main.data.model.HomePopupData
import com.app.main.data.model.HomePopupOwner
import com.app.main.data.model.ThresholdChecker
import com.eldarex.main.data.repository.MainHomeRepository
import kotlinx.coroutines.Job

/**
 * 主页 ViewModel
 * 
 * 负责版本检查以及首页弹窗的加载与操作
 */
class MainHomeViewModel(context: Context) : BaseViewModel() {

    /**
     * Holds the application context, so the ViewModel, which outlives activities, never keeps an
     * Activity alive.
     */
    private val appContext: Context = context.applicationContext
    private val repository = MainHomeRepository(appContext)

    /**
     * This is captured once at construction. Until it is reassigned, any later session change
     * makes isCurrentRequest return false for every request.
     */
    internal var pendingAction: AccountSession? = UserSession.currentSession()
    /**
     * loadHomePopup captures this token for each request, and a result is applied only while the
     * token still equals this field.
     */
    internal var currentRequestOwner: HomePopupOwner = HomePopupOwner.create(UserSession.currentSession())

    /**
     * Starts with currentRequestOwner as its value, so observers get the owner as soon as they
     * subscribe.
     */
    internal val _homePopupSource = MutableLiveData<HomePopupOwner>(currentRequestOwner)
    val homePopup: LiveData<HomePopupOwner> = _homePopupSource
    /**
     * Incremented before each launch, so only the newest load may publish. For example, load A
     * gets id 1 and load B gets id 2, so A's late result sees 1 != 2 and is dropped.
     */
    internal var requestCounter: Long = 0L

    internal var homePopupJob: Job? = null
    // A session change gives a new request owner and reloads the popups for it.
    private val popupListener = ObserverDispatcher(this, 2)

    /**
     * Despite its name, this receives every popup UI state: ErrorState, HomeSuccessState with
     * data, and MainHomeUiState.Loading.
     */
    val errorState = MutableLiveData<MainHomeUiState>()

    val popupData = MutableLiveData<HomePopupData>()

    internal val _popupEvent = MutableLiveData<Event<HomePopupBatch>>()
    val popupEvent: LiveData<Event<HomePopupBatch>> = _popupEvent

    private val _updateEvent = MutableLiveData<Event<VersionUpdateEvent>>()
    val updateEvent: LiveData<Event<VersionUpdateEvent>> = _updateEvent

    init {
        // observeForever is not tied to any lifecycle, so the listener stays registered until
        // onCleared removes it.
        UserSession.userInfoState.observeForever(popupListener)
    }

    override fun onCleared() {
        UserSession.userInfoState.removeObserver(popupListener)
        resetLoading()
    }

    /**
     * Falls back to the localized unknown-error string when the throwable has no message.
     */
    override fun onError(throwable: Throwable) {
        errorState.value = ErrorState(throwable.message ?: appContext.getString(StringRes.error_unknown))
    }

    /**
     * 检查版本
     */
    fun checkVersion() {
        // Only Success can trigger an update event; Error and Loading are only logged and leave
        // the UI state unchanged.
        launchWithErrorHandler {
            when (val result = repository.checkVersion()) {
                is DataResult.Success -> {
                    result.data?.let { versionData ->
                        val clientVersion = versionData.clientVersion
                        // Each field is read null-safely, so a missing clientVersion gives a null
                        // url and force and ends in the skip branch.
                        val versionCode = clientVersion?.versionCode
                        val url = clientVersion?.url
                        val description = clientVersion?.description
                        val force = clientVersion?.force

                        // Throwing here stops the check before AppConfig.versionThreshold is read.
                        if (!AppConfig.isInitialized) {
                            throw IllegalStateException("AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()")
                        }
                        // 使用 ThresholdChecker 比较版本号与阈值，同时确保必要字段不为空
                        if (ThresholdChecker.isNumberGreaterThan(AppConfig.versionThreshold, versionCode) 
                            && !url.isNullOrEmpty() 
                            && !force.isNullOrEmpty()) {
                            // force = "2" 表示强制更新，否则为可选更新
                            val isForceUpdate = force == "2"
                            LogUtils.logDebug(TAG, "版本检查成功: version_code=$versionCode, force=$force, isForceUpdate=$isForceUpdate")
                            // The ?: "" fallback applies only if versionCode was null and the
                            // threshold check still passed.
                            _updateEvent.value = Event(VersionUpdateEvent(
                                description = description,
                                updateUrl = url,
                                targetVersionCode = versionCode ?: "",
                                isForceUpdate = isForceUpdate
                            ))
                        } else {
                            // Reached when the threshold check fails or when url or force is null
                            // or empty.
                            LogUtils.logDebug(TAG, "版本检查数据不完整，跳过更新提示")
                        }
                    } ?: run {
                        LogUtils.logDebug(TAG, "版本检查返回数据为空")
                    }
                }
                is DataResult.Error -> {
                    LogUtils.logDebug(TAG, "版本检查失败: ${result.exception.message}")
                }
                is DataResult.Loading -> {
                    LogUtils.logDebug(TAG, "版本检查中...")
                }
            }
        }
    }

    /**
     * 检查首页弹窗
     */
    fun loadHomePopup(forceReload: Boolean) {
        // A cancelled job still runs its finally block, so a cancelled forced load still calls
        // hideLoading.
        homePopupJob?.cancel()
        // Owner, start time and id are captured at call time, not response time; the start time
        // becomes requestedAtMillis of the batch.
        val requestOwner = currentRequestOwner
        val requestStartedAt = System.currentTimeMillis()
        val requestId = ++requestCounter

        homePopupJob = launchWithErrorHandler {
            // Only forced reloads show the loading indicator, and the finally block below hides it
            // on success, error or cancellation.
            if (forceReload) {
                showLoading()
            }
            try {
                when (val result = repository.getHomePopup()) {
                    is DataResult.Success -> {
                        // Drops the result if a newer load started or the owner or session changed
                        // while waiting.
                        if (requestId != requestCounter || !isCurrentRequest(requestOwner)) {
                            return@launchWithErrorHandler
                        }
                        val data = result.data
                        // On success, the raw data, the popup batch event and the success state
                        // are published in that order.
                        popupData.value = data
                        _popupEvent.value = Event(HomePopupBatch(
                            owner = requestOwner,
                            popups = data.popupList,
                            requestedAtMillis = requestStartedAt
                        ))
                        errorState.value = HomeSuccessState(data)
                    }
                    is DataResult.Error -> {
                        if (requestId != requestCounter || !isCurrentRequest(requestOwner)) {
                            return@launchWithErrorHandler
                        }
                        // Uses the network-error string when the exception has no message.
                        errorState.value = ErrorState(
                            result.exception.message
                                ?: appContext.getString(StringRes.status_network_error)
                        )
                    }
                    is DataResult.Loading -> {
                        if (requestId != requestCounter || !isCurrentRequest(requestOwner)) {
                            return@launchWithErrorHandler
                        }
                        // A Loading result is shown as a UI state and does not call showLoading.
                        errorState.value = MainHomeUiState.Loading
                    }
                }
            } finally {
                if (forceReload) {
                    hideLoading()
                }
            }
        }
    }

    /**
     * 操作首页弹窗
     * 
     * @param popupId 弹窗id
     * @param operation 操作类型
     */
    fun operateHomePopup(popupId: Int, operation: Int, requestOwner: HomePopupOwner): Boolean {
        // A stale owner returns false at once and sends no request.
        if (!isCurrentRequest(requestOwner)) {
            return false
        }
        // Uses AccountSession.NONE when no pending session is set.
        val action = pendingAction ?: AccountSession.NONE
        // The owner is checked again inside the block and after the response, because the owner or
        // session can change in between.
        executeWithLoading {
            if (!isCurrentRequest(requestOwner)) {
                return@executeWithLoading
            }
            when (val result = repository.operateHomePopup(popupId, operation, action)) {
                is DataResult.Success -> {
                    // On success, loadHomePopup(true) cancels any running load and reloads with
                    // the indicator shown.
                    if (!isCurrentRequest(requestOwner)) {
                        return@executeWithLoading
                    }
                    // 操作成功后，重新检查弹窗
                    loadHomePopup(true)
                }
                is DataResult.Error -> {
                    if (!isCurrentRequest(requestOwner)) {
                        return@executeWithLoading
                    }
                    LogUtils.logDebug(TAG, "弹窗操作失败: ${result.exception.message}")
                    // Uses the generic failure string when the exception has no message.
                    errorState.value =
                        ErrorState(
                            result.exception.message
                                ?: appContext.getString(StringRes.status_failed)
                        )
                }
                is DataResult.Loading -> {
                    // 加载中无需处理
                }
            }
        }
        // True means only that the operation was started; its outcome arrives through errorState
        // or the reload.
        return true
    }

    fun isCurrentRequest(requestOwner: HomePopupOwner?): Boolean {
        // Both conditions must hold, and a null owner never matches because currentRequestOwner is
        // non-null.
        return requestOwner == currentRequestOwner && pendingAction == UserSession.currentSession()
    }

    companion object {
        private const val TAG = "MainHomeViewModel"
    }
}
