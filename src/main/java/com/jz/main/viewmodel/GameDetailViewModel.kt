package com.jz.main.viewmodel

import app.account.AccountSession
import app.account.UserSession
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jz.common.viewmodel.BaseViewModel
import com.eldarex.main.data.repository.MineRepository
import com.eldarex.main.data.repository.VipPurchaseRepository
import kotlinx.coroutines.Job
import app.browse.AppLanguage

/**
 * 游戏详情页面状态。
 * “游戏详情请求”和“用户游戏时长校验”是两个独立链路，各自使用独立的任务和版本号。
 */
class GameDetailViewModel(context: Context) : BaseViewModel() {
    private val gameRepository = VipPurchaseRepository(context.applicationContext, 1)
    private val appContext: Context = context.applicationContext
    private val historyRepository = MineRepository(appContext)

    private val _gameDetail = MutableLiveData<GameDetailData?>()
    val gameDetail: LiveData<GameDetailData?> = _gameDetail

    private val _userTime = MutableLiveData<UserTimeCheckData?>()
    val userTime: LiveData<UserTimeCheckData?> = _userTime

    private val _detailError = MutableLiveData<ErrorMessage?>()
    val detailError: LiveData<ErrorMessage?> = _detailError

    private val _loading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * 详情请求和时间校验各自有独立版本号，用于判断回包是否仍属于当前请求。
     */
    private var detailJob: Job? = null
    private var currentGameId: String? = null
    private var requestVersion: Long = 0L
    private var timeCheckJob: Job? = null
    private var timeCheckVersion: Long = 0L

    /**
     * 当前语言环境，变化时清空已加载的详情。
     */
    private var gameDetailEnvironment: String = AppLanguage.resolveLanguageMode().currentMode

    private var currentUser: AccountSession? = UserSession.sessionState.currentUser

    private var loggedIn: Boolean = UserSession.isVipActive()

    private var verified: Boolean = UserSession.isPremiumActive()

    private val stateListener: ObserverDispatcher = ObserverDispatcher(this, 1)
    private val _timeCheck = MutableLiveData<Boolean?>()
    val timeCheck: LiveData<Boolean?> = _timeCheck

    init {
        UserSession.userInfoState.observeForever(stateListener)
    }

    override fun onCleared() {
        advanceRequestVersion()
        UserSession.userInfoState.removeObserver(stateListener)
        resetLoading()
    }

    /**
     * Bumping timeCheckVersion makes every earlier time-check result stale. The old job is
     * detached before it is cancelled, so timeCheckJob never points at a cancelled job.
     */
    fun advanceRequestVersion(): Long {
        val version = ++timeCheckVersion
        val previousJob = timeCheckJob
        timeCheckJob = null
        previousJob?.cancel()
        return version
    }

    fun loadGameDetail(gameId: String, forceRefresh: Boolean) {
        // This runs first so that a language change clears the cached detail and bumps
        // requestVersion before the reuse check below.
        refreshGameEnvironment()
        if (!forceRefresh && currentGameId == gameId) {
            // 只有当前页面已经缓存着同一个游戏详情时，才允许直接复用。
            // 包括正在拉取中的请求，以及已经渲染过的 UI 状态。
            if (detailJob?.isActive == true || _gameDetail.value != null) {
                return
            }
        }
        if (currentGameId != gameId) {
            // 切到新游戏时先清空旧详情。
            _gameDetail.value = null
        }
        currentGameId = gameId
        detailJob?.cancel()
        val requestVersion = ++requestVersion
        // The user and language are captured before launch, so the response is judged against the
        // state that issued it.
        val currentCheck = UserSession.sessionState.currentUser
        val language = gameDetailEnvironment
        _detailError.value = null
        _loading.value = false
        detailJob = launchWithErrorHandler {
            val detail = gameRepository.getGameDetail(gameId, language, forceRefresh)
            if (requestVersion == this@GameDetailViewModel.requestVersion &&
                UserSession.sessionState.refreshCurrentUser(currentCheck)
            ) {
                _gameDetail.value = detail
            }
        }
    }

    fun checkUserGameTime(gameId: String) {
        val currentCheck = UserSession.sessionState.currentUser
        // Any earlier time check becomes stale here, even if this call returns early below.
        val requestVersion = advanceRequestVersion()
        // 每一步之后确认请求仍属于当前版本和当前登录用户。
        if (!isRequestCurrent(requestVersion, currentCheck)) {
            return
        }
        _timeCheck.value = null
        if (!isRequestCurrent(requestVersion, currentCheck)) {
            return
        }
        _userTime.value = null
        if (!isRequestCurrent(requestVersion, currentCheck)) {
            return
        }
        val checkJob =
            launchWithErrorHandler {
                val result = historyRepository.checkUserGameTime(gameId)
                if (isRequestCurrent(requestVersion, currentCheck)) {
                    _userTime.value = result
                }
            }
        // The job is stored only if the request is still current after launching. Otherwise it is
        // cancelled and timeCheckJob keeps its null value.
        if (isRequestCurrent(requestVersion, currentCheck)) {
            timeCheckJob = checkJob
        } else {
            checkJob.cancel()
        }
    }

    /**
     * This only compares against timeCheckVersion. Detail loads bump requestVersion and never
     * affect this check.
     */
    fun isRequestCurrent(requestToken: Long, currentCheck: AccountSession?): Boolean {
        return requestToken == this.timeCheckVersion && UserSession.sessionState.refreshCurrentUser(currentCheck)
    }

    /**
     * Returns false when the language is unchanged, and true after the detail state has been
     * cleared and invalidated.
     */
    fun refreshGameEnvironment(): Boolean {
        val language = AppLanguage.resolveLanguageMode().currentMode
        if (gameDetailEnvironment == language) {
            return false
        }
        gameDetailEnvironment = language
        detailJob?.cancel()
        requestVersion += 1
        _gameDetail.value = null
        _detailError.value = null
        _loading.value = false
        return true
    }
}
