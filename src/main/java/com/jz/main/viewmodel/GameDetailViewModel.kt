/*
 * Drives a game detail page through two independent flows: loading a game's details (cache first,
 * then the server) and checking the user's game time balance. Each flow owns a job and a version
 * counter. Starting a request bumps the counter and cancels the old job. After each suspension the
 * job compares its captured version, account and, for details, language with the current ones
 * before writing LiveData, so late replies are dropped. The user-info observer registered in init
 * stays attached until onCleared removes it.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.account.UserSession
import app.resources.StringRes
import com.jz.common.base.model.ResponseResult
import kotlinx.coroutines.CancellationException
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jz.common.viewmodel.BaseViewModel
import com.jz.main.data.model.GameDetailData
import com.jz.main.data.model.UserTimeBalance
import com.jz.main.data.repository.GameDetailRepository
import com.jz.main.data.repository.MineRepository
import kotlinx.coroutines.Job
import app.browse.AppLanguage

/**
 * 游戏详情页面状态。
 * “游戏详情请求”和“用户游戏时长校验”是两个独立链路，各自使用独立的任务和版本号。
 */
class GameDetailViewModel(context: Context) : BaseViewModel() {
    internal val gameRepository = GameDetailRepository(context.applicationContext)
    internal val appContext: Context = context.applicationContext
    internal val historyRepository = MineRepository(appContext)

    internal val mutableGameDetail = MutableLiveData<GameDetailData?>()
    val gameDetail: LiveData<GameDetailData?> = mutableGameDetail

    /** The last time check's failure text. */
    internal val mutableUserTime = MutableLiveData<String?>()
    val userTime: LiveData<String?> = mutableUserTime
    /**
     * Same stream as userTime, so it carries only the time check's failure text.
     */
    val errorMessage: LiveData<String?> get() = userTime

    internal val mutableDetailError = MutableLiveData<String?>()
    val detailError: LiveData<String?> = mutableDetailError

    /** True while a loaded response carries no game. */
    internal val mutableLoading = MutableLiveData<Boolean>(false)
    /**
     * Despite its field name, this flag is the empty-response state set by loadGameDetailJob, not
     * request progress.
     */
    val detailEmpty: LiveData<Boolean> = mutableLoading
    val isLoading: LiveData<Boolean> get() = loading

    /**
     * 详情请求和时间校验各自有独立版本号，用于判断回包是否仍属于当前请求。
     */
    private var detailJob: Job? = null
    var currentGameId: String? = null
        private set
    internal var requestVersion: Long = 0L
    private var timeCheckJob: Job? = null
    private var timeCheckVersion: Long = 0L
    /**
     * Exposes the time-check version, not the detail requestVersion.
     */
    internal val requestToken: Long get() = timeCheckVersion

    /**
     * 当前语言环境，变化时清空已加载的详情。
     */
    private var gameDetailEnvironment: String = AppLanguage.resolveLanguageMode().currentMode

    internal var currentUser: AccountSession? = UserSession.sessionState.currentUser

    internal var loggedIn: Boolean = UserSession.isVipActive()

    internal var verified: Boolean = UserSession.isPremiumActive()

    /** ObserverDispatcher kind 1: a new session or tier reloads the shown game. */
    private val stateListener = ObserverDispatcher(this, 1)
    /** The time check's balance, taken once by the page. */
    internal val mutableTimeCheck = MutableLiveData<UserTimeBalance?>()
    val userTimeBalance: LiveData<UserTimeBalance?> = mutableTimeCheck

    fun clearUserTimeBalanceResult() {
        mutableTimeCheck.value = null
    }

    /** Loads the shown game again from the server. */
    fun retryDetail() {
        currentGameId?.let { loadGameDetail(it, true) }
    }

    init {
        // observeForever has no lifecycle owner, so onCleared must remove this observer or
        // UserSession keeps referencing the view model.
        UserSession.userInfoState.observeForever(stateListener)
    }

    override fun onCleared() {
        // Bumping the time-check version cancels any running check and makes its pending writes
        // fail isRequestCurrent.
        advanceRequestVersion()
        UserSession.userInfoState.removeObserver(stateListener)
        resetLoading()
    }

    /**
     * Same as advanceRequestVersion: it touches only the time-check flow, never detail loading.
     */
    fun nextRequestToken(): Long = advanceRequestVersion()

    fun advanceRequestVersion(): Long {
        // The version is bumped before the old job is cancelled, so a job that resumes anyway
        // already counts as stale. For example, a check launched with 3 fails once the field reads
        // 4.
        val version = ++timeCheckVersion
        val previousJob = timeCheckJob
        timeCheckJob = null
        previousJob?.cancel()
        return version
    }

    fun loadGameDetail(gameId: String, forceRefresh: Boolean = false, silent: Boolean = false) {
        refreshEnvironment()
        // A plain repeat call for the same game is skipped while its load runs or a detail is
        // shown; forceRefresh or silent always reload.
        if (!forceRefresh && !silent && currentGameId == gameId) {
            // 只有当前页面已经缓存着同一个游戏详情时，才允许直接复用。
            // 包括正在拉取中的请求，以及已经渲染过的 UI 状态。
            if (detailJob?.isActive == true || mutableGameDetail.value != null) {
                return
            }
        }
        if (currentGameId != gameId) {
            // 切到新游戏时先清空旧详情。
            mutableGameDetail.value = null
        }
        currentGameId = gameId
        detailJob?.cancel()
        // Increments the field and captures the new value in a local of the same name. For
        // example, the field goes from 5 to 6 and the job carries 6, so any job started with 5
        // fails isCurrent.
        val requestVersion = ++requestVersion
        val currentCheck = UserSession.sessionState.currentUser
        val language = gameDetailEnvironment
        mutableDetailError.value = null
        mutableLoading.value = false
        detailJob = launchWithErrorHandler {
            // silent is folded into forceRefresh, so a silent load also calls refreshGameDetail
            // instead of getGameDetail.
            loadGameDetailJob(gameId, requestVersion, currentCheck, language, forceRefresh || silent)
        }
    }

    fun checkUserGameTime(gameId: String) {
        // The account is captured before any write, so every later step compares against the user
        // who started this check.
        val currentCheck = UserSession.sessionState.currentUser
        val requestVersion = advanceRequestVersion()
        // 每一步之后确认请求仍属于当前版本和当前登录用户。
        if (!isRequestCurrent(requestVersion, currentCheck)) {
            return
        }
        mutableTimeCheck.value = null
        if (!isRequestCurrent(requestVersion, currentCheck)) {
            return
        }
        mutableUserTime.value = null
        if (!isRequestCurrent(requestVersion, currentCheck)) {
            return
        }
        val checkJob =
            launchWithErrorHandler {
                checkUserGameTimeJob(requestVersion, currentCheck, gameId)
            }
        // If a newer check began while this job was being launched, the job is cancelled instead
        // of stored, so timeCheckJob holds only the current check.
        if (isRequestCurrent(requestVersion, currentCheck)) {
            timeCheckJob = checkJob
        } else {
            checkJob.cancel()
        }
    }

    fun isRequestCurrent(requestToken: Long, currentCheck: AccountSession?): Boolean {
        // Both conditions must hold: the version still matches and the session accepts the
        // captured account.
        return requestToken == this.timeCheckVersion && UserSession.sessionState.refreshCurrentUser(currentCheck)
    }

    /**
     * Returns true only when the language changed. In that case the detail, error and empty flag
     * are cleared and requestVersion is bumped, so an in-flight load in the old language discards
     * its result.
     */
    fun refreshEnvironment(): Boolean {
        val language = AppLanguage.resolveLanguageMode().currentMode
        if (gameDetailEnvironment == language) {
            return false
        }
        gameDetailEnvironment = language
        detailJob?.cancel()
        requestVersion += 1
        mutableGameDetail.value = null
        mutableDetailError.value = null
        mutableLoading.value = false
        return true
    }

    /**
     * 加载游戏详情或价格。
     *
     * @param gameId 游戏编号。
     * @param requestId 当前请求编号。
     * @param category 当前账号代次。
     * @param language 当前语言模式。
     * @param forceRefresh 是否强制刷新价格。
     */
    internal suspend fun loadGameDetailJob(gameId: String, requestId: Long, category: AccountSession?, language: String, forceRefresh: Boolean) {
        // 每次挂起恢复后重新判断请求编号、账号与语言是否仍然一致
        fun isCurrent() = requestId == requestVersion && category == UserSession.defaultSession && language == AppLanguage.resolveLanguageMode().currentMode
        // Records whether this call showed the loader, so finally hides only what it showed. A
        // page that already has cached or earlier data refreshes without the loader.
        var detailLoadingVisible = false
        try {
            // The cache is read only when nothing is shown yet, and its data appears before the
            // network call returns.
            if (mutableGameDetail.value == null) {
                val cachedGameInfoResponse = gameRepository.cachedGameDetail(gameId)
                if (!isCurrent()) {
                    return
                }
                if (cachedGameInfoResponse != null) {
                    mutableGameDetail.value = cachedGameInfoResponse
                }
            }
            if (mutableGameDetail.value == null) {
                showLoading()
                detailLoadingVisible = true
            }
            val result = if (forceRefresh) {
                gameRepository.refreshGameDetail(gameId)
            } else {
                gameRepository.getGameDetail(gameId)
            }
            if (!isCurrent()) {
                return
            }
            when (result) {
                is ResponseResult.Success -> {
                    val gameInfoResponse = result.data
                    mutableGameDetail.value = gameInfoResponse
                    // The empty flag is true when the response or its games is null. For example,
                    // a success with null data sets the detail to null and flags it empty.
                    mutableLoading.value = gameInfoResponse?.games == null
                }
                is ResponseResult.Error -> {
                    mutableDetailError.value = result.exception.message
                        ?: appContext.getString(StringRes.status_network_error)
                }
                is ResponseResult.Loading -> Unit
            }
        } catch (error: CancellationException) {
            // Cancellation is rethrown so the coroutine ends instead of being reported as a detail
            // error.
            throw error
        } catch (error: Exception) {
            // A stale job's failure is dropped, just like its result.
            if (!isCurrent()) {
                return
            }
            mutableDetailError.value = error.message
        } finally {
            if (detailLoadingVisible) {
                hideLoading()
            }
        }
    }

    /**
     * 查询用户游戏时长。
     *
     * @param requestId 当前请求编号。
     * @param category 当前账号代次。
     * @param gameId 查询时长所用的游戏编号。
     */
    internal suspend fun checkUserGameTimeJob(requestId: Long, category: AccountSession?, gameId: String) {
        if (!isRequestCurrent(requestId, category)) {
            return
        }
        // showLoading comes before try, so the hideLoading in finally pairs with it on every path,
        // including the early returns inside try.
        showLoading()
        try {
            if (!isRequestCurrent(requestId, category)) {
                return
            }
            val historyResult = historyRepository.getUserTime(gameId)
            if (!isRequestCurrent(requestId, category)) {
                return
            }
            when (historyResult) {
                is ResponseResult.Success -> {
                    // On Error the balance stays null, because checkUserGameTime cleared it before
                    // launching.
                    mutableTimeCheck.value = historyResult.data
                }
                is ResponseResult.Error -> {
                    mutableUserTime.value = historyResult.exception.message
                }
                is ResponseResult.Loading -> Unit
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            if (!isRequestCurrent(requestId, category)) {
                return
            }
            // The balance is cleared first and the message set afterwards, with a re-check between
            // them, because the first write may notify observers that start a new check.
            mutableTimeCheck.value = null
            if (!isRequestCurrent(requestId, category)) {
                return
            }
            mutableUserTime.value = error.message
        } finally {
            hideLoading()
        }
    }
}
