/*
 * Loads three parts of the "mine" screen into LiveData: the profile page, the play history and the
 * time balance. Each load runs in a launchWithErrorHandler coroutine, and its Job is kept so a
 * call made while that load is still active does nothing. Every load first captures the current
 * UserSession session. Its results, errors and loading resets are posted only while
 * UserSession.stateLock.isCurrent still holds for that session, so a response for a previous
 * account never reaches the UI. refresh starts the profile, history and balance loads one after
 * another.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import app.account.UserSession
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jz.common.viewmodel.BaseViewModel
import com.jz.common.base.model.ResponseResult
import com.jz.main.data.model.GameHistoryItem
import com.jz.main.data.repository.DesktopArtworkRepository
import com.jz.main.data.repository.GameImageAssets
import com.app.main.data.model.HomeMyData
import com.app.main.data.model.ProductTimeBalance
import com.eldarex.main.data.repository.MineRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import app.resources.StringRes
import app.response.DataResult

class MineViewModel(context: Context) : BaseViewModel() {
    /**
     * A load whose Job is still active is skipped, so repeated refreshes don't stack requests.
     */
    internal var myPageJob: Job? = null
    internal var gameHistoriesJob: Job? = null
    internal var timeBalanceJob: Job? = null
    /**
     * Supplies the profile page and time balance, both wrapped in DataResult.
     */
    private val repository = MineRepository(context.applicationContext)
    /** The play history comes in the com.jz models that the history screen and the artwork registry take. */
    private val historyRepository = com.jz.main.data.repository.MineRepository(context.applicationContext)
    /**
     * Used only for string lookups. Because it is the application context, holding it does not
     * keep any Activity alive.
     */
    private val appContext = context.applicationContext

    // ===== 个人页 =====
    internal val myPageMutable = MutableLiveData<MemberUiState?>()
    /**
     * Carries LoadingState, HomeErrorState(message) or EmptyState, and EmptyState wraps the loaded
     * HomeMyData.
     */
    val myPage: LiveData<MemberUiState?> = myPageMutable
    /**
     * Receives the same HomeMyData as EmptyState on success and is left unchanged on error.
     */
    internal val userInfoMutable = MutableLiveData<HomeMyData?>()
    val userInfo: LiveData<HomeMyData?> = userInfoMutable

    // ===== 历史作品 =====
    internal val gameHistoriesMutable = MutableLiveData<List<GameHistoryItem>?>()
    val gameHistories: LiveData<List<GameHistoryItem>?> = gameHistoriesMutable

    /**
     * Cleared when a history load starts and set to a message when it fails.
     */
    internal val gameHistoriesErrorMutable = MutableLiveData<String?>()

    internal val gameHistoriesLoadingMutable = MutableLiveData(false)

    // ===== 余额 =====
    internal val timeBalanceMutable = MutableLiveData<ProductTimeBalance?>()
    val timeBalance: LiveData<ProductTimeBalance?> = timeBalanceMutable

    internal val timeBalanceErrorMutable = MutableLiveData<String?>()
    val timeBalanceError: LiveData<String?> = timeBalanceErrorMutable

    internal val timeBalanceLoadingMutable = MutableLiveData(false)
    val timeBalanceLoading: LiveData<Boolean> = timeBalanceLoadingMutable

    /**
     * Session captured at construction; the load methods read the live session through
     * getSession() instead.
     */
    internal var session: AccountSession? = UserSession.stateLock.getSession()

    /** ObserverDispatcher kind 3: a new session cancels the three loads and clears their state. */
    private val sessionListener = ObserverDispatcher(this, 3)

    init {
        // observeForever has no lifecycle owner, so the removeObserver in onCleared is the only
        // thing that stops these callbacks.
        UserSession.userInfoState.observeForever(sessionListener)
    }

    override fun onCleared() {
        UserSession.userInfoState.removeObserver(sessionListener)
        resetLoading()
    }

    override fun onError(throwable: Throwable) {
        // Any failure routed here is shown on myPage, whichever load raised it, with error_unknown
        // used when the message is null.
        val message = throwable.message ?: appContext.getString(StringRes.error_unknown)
        myPageMutable.postValue(HomeErrorState(message))
    }

    /**
     * 加载个人页。
     */
    fun loadMyPage() {
        // With no session, nothing is posted and no request is made.
        val mySession = UserSession.stateLock.getSession() ?: return
        if (myPageJob?.isActive == true) return

        // Posted before the coroutine starts, so the screen shows loading even while the request
        // is queued.
        myPageMutable.postValue(LoadingState.INSTANCE)

        myPageJob = launchWithErrorHandler {
            val result = repository.getMyPage()
            // If the account changed mid-request, this call posts nothing, neither data nor error.
            if (!UserSession.stateLock.isCurrent(mySession)) return@launchWithErrorHandler
            when (result) {
                is DataResult.Success -> {
                    val data = result.data
                    userInfoMutable.postValue(data)
                    myPageMutable.postValue(EmptyState(data))
                }

                is DataResult.Error -> {
                    val msg =
                        result.exception.message ?: appContext.getString(StringRes.status_network_error)
                    myPageMutable.postValue(HomeErrorState(msg))
                }

                is DataResult.Loading -> myPageMutable.postValue(LoadingState.INSTANCE)
            }
        }
    }

    /**
     * 加载余额。
     */
    fun loadTimeBalance() {
        val mySession = UserSession.stateLock.getSession() ?: return
        if (timeBalanceJob?.isActive == true) return

        // The old error is cleared up front, so a stale message isn't shown while the new request
        // runs.
        timeBalanceLoadingMutable.postValue(true)
        timeBalanceErrorMutable.postValue(null)

        timeBalanceJob = launchWithErrorHandler {
            try {
                // Each branch checks the session separately, and a Loading result posts nothing.
                when (val result = repository.getTimeBalance()) {
                    is DataResult.Success -> {
                        if (!UserSession.stateLock.isCurrent(mySession)) return@launchWithErrorHandler
                        timeBalanceMutable.postValue(result.data)
                    }

                    is DataResult.Error -> {
                        if (!UserSession.stateLock.isCurrent(mySession)) return@launchWithErrorHandler

                        // The previous balance is dropped so the error isn't shown beside an old
                        // figure.
                        timeBalanceMutable.postValue(null)
                        val msg = result.exception.message
                            ?: appContext.getString(StringRes.status_network_error)
                        timeBalanceErrorMutable.postValue(msg)
                    }

                    is DataResult.Loading -> Unit
                }
            } catch (cancel: CancellationException) {
                // Caught before Exception so that cancellation propagates instead of being
                // reported as a balance error.
                throw cancel
            } catch (e: Exception) {
                if (!UserSession.stateLock.isCurrent(mySession)) return@launchWithErrorHandler

                timeBalanceMutable.postValue(null)
                val msg = e.message ?: appContext.getString(StringRes.status_network_error)
                timeBalanceErrorMutable.postValue(msg)
            } finally {
                // 不能 return：finally 里只在“当前 session 仍有效”时复位 loading
                if (UserSession.stateLock.isCurrent(mySession)) {
                    // If the session changed, loading is left as it is for this call, since any
                    // post here would touch the new account's state.
                    timeBalanceLoadingMutable.postValue(false)
                }
            }
        }
    }

    fun refresh(){
        // 联网刷新：先拉个人页，再拉历史作品并补背景预加载，最后拉余额
        loadMyPage()

        // The history load is done inline. It needs both a session and no active history Job.
        val mySession = UserSession.stateLock.getSession()
        if (mySession != null && gameHistoriesJob?.isActive != true) {
            gameHistoriesErrorMutable.postValue(null)
            gameHistoriesLoadingMutable.postValue(true)
            gameHistoriesJob = launchWithErrorHandler {
                try {
                    // Taken before the request, so every registration in this load is given the
                    // same epoch value.
                    val epochSnapshot = DesktopArtworkRepository.epoch(appContext)
                    when (val result = historyRepository.getGameHistories()) {
                        is ResponseResult.Success -> {
                            if (!UserSession.stateLock.isCurrent(mySession)) return@launchWithErrorHandler
                            // A null response body or a null games list both become an empty list,
                            // which is still posted.
                            val games = result.data?.games.orEmpty()
                            // Keeps the first item for each id, so ids [5, 7, 5] become [5, 7].
                            // Registration and the posted list both use this deduplicated list.
                            val distinctGames = games.distinctBy { it.id }
                            // 历史作品联网成功后补背景预加载。
                            distinctGames.forEach { item ->
                                GameImageAssets.registerHistory(appContext, item, true, epochSnapshot)
                            }
                            // Posted only after every item has been registered.
                            gameHistoriesMutable.postValue(distinctGames)
                        }

                        is ResponseResult.Error -> {
                            if (!UserSession.stateLock.isCurrent(mySession)) return@launchWithErrorHandler
                            val msg = result.exception.message
                                ?: appContext.getString(StringRes.status_network_error)
                            // Unlike the balance path, the previously posted history list is kept
                            // on error.
                            gameHistoriesErrorMutable.postValue(msg)
                        }

                        is ResponseResult.Loading -> Unit
                    }
                } catch (cancel: CancellationException) {
                    // Cancellation must propagate rather than surface as a history error.
                    throw cancel
                } catch (e: Exception) {
                    if (!UserSession.stateLock.isCurrent(mySession)) return@launchWithErrorHandler
                    val msg = e.message ?: appContext.getString(StringRes.status_network_error)
                    gameHistoriesErrorMutable.postValue(msg)
                } finally {
                    if (UserSession.stateLock.isCurrent(mySession)) {
                        // The loading reset is skipped when the session has changed, just as in
                        // loadTimeBalance.
                        gameHistoriesLoadingMutable.postValue(false)
                    }
                }
            }
        }

        // Started last, after the history coroutine has been launched.
        loadTimeBalance()
    }
}
