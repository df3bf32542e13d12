package com.jz.main.viewmodel

import app.account.AccountSession
import app.account.UserSession
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jz.common.viewmodel.BaseViewModel
import com.app.main.data.model.GameHistoryItem
import com.app.main.data.model.HomeMyData
import com.eldarex.main.data.repository.ArtworkRepositoryProvider
import com.eldarex.main.data.repository.MineRepository
import com.eldarex.main.data.repository.PictureCacheRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import app.resources.StringRes
import app.response.DataResult

class MineViewModel(context: Context) : BaseViewModel() {
    private var myPageJob: Job? = null
    private var gameHistoriesJob: Job? = null
    private var timeBalanceJob: Job? = null
    /**
     * Only the application context is kept, so no Activity is held by this ViewModel.
     */
    private val repository = MineRepository(context.applicationContext)
    private val appContext = context.applicationContext

    // ===== 个人页 =====
    private val myPageMutable = MutableLiveData<HomeState2<HomeMyData?>?>()
    val myPage: LiveData<HomeState2<HomeMyData?>?> = myPageMutable
    private val userInfoMutable = MutableLiveData<HomeMyData?>()
    val userInfo: LiveData<HomeMyData?> = userInfoMutable

    // ===== 历史作品 =====
    private val gameHistoriesMutable = MutableLiveData<List<GameHistoryItem>?>()
    val gameHistories: LiveData<List<GameHistoryItem>?> = gameHistoriesMutable

    private val gameHistoriesErrorMutable = MutableLiveData<String?>()

    private val gameHistoriesLoadingMutable = MutableLiveData(false)

    // ===== 余额 =====
    private val timeBalanceMutable = MutableLiveData<TimeBalanceData?>()
    val timeBalance: LiveData<TimeBalanceData?> = timeBalanceMutable

    private val timeBalanceErrorMutable = MutableLiveData<String?>()
    val timeBalanceError: LiveData<String?> = timeBalanceErrorMutable

    private val timeBalanceLoadingMutable = MutableLiveData(false)
    val timeBalanceLoading: LiveData<Boolean> = timeBalanceLoadingMutable

    private var session: AccountSession? = UserSession.stateLock.getSession()

    /**
     * A session change only puts the page back into loading; it starts no request itself.
     */
    private val sessionListener = ObserverDispatcher(this) { _, userInfo, _ ->
        session = userInfo
        _state.postValue(Loading)
        myPageMutable.postValue(HomeLoadingState)
    }

    init {
        UserSession.userInfoState.addObserver(sessionListener)
    }

    override fun onCleared() {
        // The session state outlives this ViewModel, so the observer must be removed or it keeps
        // this instance reachable.
        UserSession.userInfoState.removeObserver(sessionListener)
        resetLoading()
    }

    override fun onError(throwable: Throwable) {
        // This message is used when an error reaches the shared handler without a message of its
        // own.
        val message = throwable.message ?: appContext.getString(StringRes.error_unknown)
        myPageMutable.postValue(HomeErrorState(message))
    }

    /**
     * 加载个人页。
     */
    fun loadMyPage() {
        // Without a session, nothing is requested and no state is posted.
        val mySession = UserSession.stateLock.getSession() ?: return
        // While a request is still running, a second call returns without starting another.
        if (myPageJob?.isActive == true) return

        myPageMutable.postValue(HomeLoadingState)

        myPageJob = launchWithErrorHandler {
            val result = repository.getMyPage()
            // The session may change while the request is suspended, so results that belong to an
            // old session are dropped.
            if (!UserSession.stateLock.isCurrent(mySession)) return@launchWithErrorHandler
            when (result) {
                is DataResult.Success -> {
                    val data = result.data
                    userInfoMutable.postValue(data)
                    myPageMutable.postValue(HomeEmptyState(data))
                }

                is DataResult.Error -> {
                    val msg =
                        result.exception.message ?: appContext.getString(StringRes.status_network_error)
                    myPageMutable.postValue(HomeErrorState(msg))
                }

                is DataResult.Loading -> myPageMutable.postValue(HomeLoadingState)
            }
        }
    }

    /**
     * 加载余额。
     */
    fun loadTimeBalance() {
        val mySession = UserSession.stateLock.getSession() ?: return
        if (timeBalanceJob?.isActive == true) return

        timeBalanceLoadingMutable.postValue(true)
        // The previous error is cleared first, so an old failure is not shown during a new load.
        timeBalanceErrorMutable.postValue(null)

        timeBalanceJob = launchWithErrorHandler {
            try {
                when (val result = repository.getTimeBalance()) {
                    is DataResult.Success -> {
                        if (!UserSession.stateLock.isCurrent(mySession)) return@launchWithErrorHandler
                        timeBalanceMutable.postValue(result.data)
                    }

                    is DataResult.Error -> {
                        if (!UserSession.stateLock.isCurrent(mySession)) return@launchWithErrorHandler

                        // The old balance is cleared, so a failure never leaves earlier figures on
                        // screen.
                        timeBalanceMutable.postValue(null)
                        val msg = result.exception.message
                            ?: appContext.getString(StringRes.status_network_error)
                        timeBalanceErrorMutable.postValue(msg)
                    }

                    is DataResult.Loading -> Unit
                }
            } catch (cancel: CancellationException) {
                // Cancellation is rethrown so it ends the coroutine instead of being reported as a
                // network error.
                throw cancel
            } catch (e: Exception) {
                if (!UserSession.stateLock.isCurrent(mySession)) return@launchWithErrorHandler

                timeBalanceMutable.postValue(null)
                val msg = e.message ?: appContext.getString(StringRes.status_network_error)
                timeBalanceErrorMutable.postValue(msg)
            } finally {
                // 不能 return：finally 里只在“当前 session 仍有效”时复位 loading
                if (UserSession.stateLock.isCurrent(mySession)) {
                    timeBalanceLoadingMutable.postValue(false)
                }
            }
        }
    }

    fun refresh(){
        // 联网刷新：先拉个人页，再拉历史作品并补背景预加载，最后拉余额
        loadMyPage()

        val mySession = UserSession.stateLock.getSession()
        // This is the same guard as the other loads: it is skipped without a session or while a
        // history request is active.
        if (mySession != null && gameHistoriesJob?.isActive != true) {
            gameHistoriesErrorMutable.postValue(null)
            gameHistoriesLoadingMutable.postValue(true)
            gameHistoriesJob = launchWithErrorHandler {
                try {
                    // The snapshot is taken before the request, so preloads carry the epoch from
                    // when this refresh began.
                    val epochSnapshot = ArtworkRepositoryProvider.instance.getEpochSnapshot(appContext)
                    when (val result = repository.getGameHistories()) {
                        is DataResult.Success -> {
                            if (!UserSession.stateLock.isCurrent(mySession)) return@launchWithErrorHandler
                            // Missing data or a missing games list gives an empty list, never
                            // null.
                            val games = result.data?.games.orEmpty()
                            // Keeps the first item per id, so each game is preloaded and listed
                            // once. For example, ids [3, 5, 3] become [3, 5].
                            val distinctGames = games.distinctBy { it.id }
                            // 历史作品联网成功后补背景预加载。
                            distinctGames.forEach { item ->
                                PictureCacheRepository.getInstance()
                                    .preloadGameHistory(appContext, item, true, epochSnapshot)
                            }
                            gameHistoriesMutable.postValue(distinctGames)
                        }

                        is DataResult.Error -> {
                            if (!UserSession.stateLock.isCurrent(mySession)) return@launchWithErrorHandler
                            val msg = result.exception.message
                                ?: appContext.getString(StringRes.status_network_error)
                            gameHistoriesErrorMutable.postValue(msg)
                        }

                        is DataResult.Loading -> Unit
                    }
                } catch (cancel: CancellationException) {
                    throw cancel
                } catch (e: Exception) {
                    if (!UserSession.stateLock.isCurrent(mySession)) return@launchWithErrorHandler
                    val msg = e.message ?: appContext.getString(StringRes.status_network_error)
                    gameHistoriesErrorMutable.postValue(msg)
                } finally {
                    if (UserSession.stateLock.isCurrent(mySession)) {
                        gameHistoriesLoadingMutable.postValue(false)
                    }
                }
            }
        }

        loadTimeBalance()
    }
}
