package com.jz.main.viewmodel

import app.account.AccountSession
import account.UserInfo
import app.account.UserSession
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.browse.AppLanguage
import com.jz.common.viewmodel.BaseViewModel
import com.jz.main.data.TicketState
import com.app.main.data.model.HomeData
import com.eldarex.main.data.repository.CatalogRevisions
import com.eldarex.main.data.repository.HomeRepository
import kotlinx.coroutines.Job
import app.resources.StringRes

class HomeViewModel(
    context: Context,
    private val saved: SavedStateHandle = SavedStateHandle(),
    private val repository: HomeRepository = HomeRepository(context.applicationContext)
) : BaseViewModel() {

    private val appContext = context.applicationContext

    private val _status = MutableLiveData<HomeStatus>()
    val status: LiveData<HomeStatus> = _status

    private val _pages = MutableLiveData<List<HomePage>>()
    val pages: LiveData<List<HomePage>> = _pages

    private val _items = MutableLiveData<List<HomeTagItem>>(emptyList())
    val items: LiveData<List<HomeTagItem>> = _items

    val isRefreshing = MutableLiveData<Boolean>(false)
    val continueGamesError = MutableLiveData<String?>()

    private val _nearbyPages = MutableLiveData<List<HomePage>>()
    val nearbyPages: LiveData<List<HomePage>> = _nearbyPages
    private var nearbyPagesJob: Job? = null

    private var continueGamesJob: Job? = null
    private var fetchJob: Job? = null
    private var currentUserId: String = AppLanguage.resolveLanguageMode().currentMode
    private val dataChangeListener = ViewModelObserver<Unit> { fetchHomeData(replace = true, forceRefresh = true) }
    private var lastRefreshTime = 0L

    private val loader = TicketState()
    private var refreshRequested = false

    private val _loading = MutableLiveData<PageStatus>()
    val loading: LiveData<PageStatus> = _loading

    // Session seen at the last user-info update
    private var currentGame: AccountSession? = UserSession.currentSession
    private val gameEventListener = ViewModelObserver<UserInfo?> { userInfo ->
        val session = UserSession.currentSession

        val prevAuth = currentGame != null
        val nowAuth = session != null

        // Extract member IDs in a single guarded block so logic below can treat both-null
        // members as equal.
        var prevMember: String? = null
        var nowMember: String? = null
        if (currentGame != null) {
            prevMember = currentGame!!.memberDataMemberId
        }
        if (session != null) {
            nowMember = session.memberDataMemberId
        }

        val memberChanged = if (prevMember == null && nowMember == null) {
            // Both null → treat as unchanged
            false
        } else {
            !TextUtils.equals(prevMember, nowMember)
        }

        if (prevAuth != nowAuth || memberChanged) {
            // Reset nearby/pagination state locally, then reload the home data
            nearbyPagesJob?.cancel()
            lastRefreshTime = 0L
            _nearbyPages.value = emptyList()
            _pages.value = emptyList()
            saved["loadedPage"] = 1
            loader.reset(0, true)
            fetchHomeData(replace = true, forceRefresh = true)
        } else {
            // Trigger a refresh only when appropriate
            refreshOnAccountChange()
        }

        // Stored only after the comparison above, so the next update is compared against this
        // session.
        currentGame = UserSession.currentSession
    }

    init {
        // Both observers hold this ViewModel and are removed again in onCleared.
        CatalogRevisions.revisionObservable.addObserver(dataChangeListener)
        UserSession.userInfoState.addObserver(gameEventListener)
        fetchJob = launchWithErrorHandler { retryLastLoad() }
    }

    fun fetchHomeData(replace: Boolean = true, forceRefresh: Boolean = false) {
        // Skip when a fetch is already running
        if (replace && fetchJob?.isActive == true && loader.token == 0) return
        // An append never interrupts a running fetch; the caller has to ask again once it
        // finishes.
        if (!replace && fetchJob?.isActive == true) return

        // renewTicket returns null when there is no ticket to continue with
        val ticket = if (replace) {
            loader.nearbyPageToken()
        } else {
            // A null ticket means there is nothing more to load, so no loading state is shown.
            loader.renewTicket() ?: return
        }

        if (replace) {
            // Only a replacing fetch cancels the previous one, so its late results cannot
            // overwrite the new list.
            fetchJob?.cancel()
        }

        // Page loads report progress through loading, while full loads report through status.
        if (ticket.myPage) {
            _loading.value = PageStatus.Loading
        } else {
            _status.value = HomeStatus.Loading
        }

        fetchJob = launchWithErrorHandler { fetchHomeDataRequest(ticket, this@HomeViewModel, forceRefresh) }
    }

    override fun onError(throwable: Throwable) {
        // A throwable without a message falls back to the generic unknown-error string.
        val msg = throwable.message ?: appContext.getString(StringRes.error_unknown)
        _status.value = HomeStatus.Error(msg)
    }

    fun refreshContinueGames(force: Boolean) {
        // Recorded even when the refresh below is skipped.
        refreshRequested = true
        val session = UserSession.currentSession ?: return
        if (continueGamesJob?.isActive == true) return
        // Allows one refresh per 30 s unless forced. elapsedRealtime keeps the window correct
        // across wall-clock changes, and a lastRefreshTime of 0 means no refresh has run yet.
        if (!force && lastRefreshTime > 0L && SystemClock.elapsedRealtime() - lastRefreshTime < 30_000L) return
        continueGamesError.value = null
        isRefreshing.value = true
        continueGamesJob = launchWithErrorHandler { refreshContinueGamesRequest(this@HomeViewModel, session) }
    }

    override fun onCleared() {
        nearbyPagesJob?.cancel()
        CatalogRevisions.revisionObservable.removeObserver(dataChangeListener)
        UserSession.userInfoState.removeObserver(gameEventListener)
        release()
    }

    fun warmNearbyPages(anchor: HomeData) {
        if (nearbyPagesJob?.isActive == true) return
        nearbyPagesJob = launchWithErrorHandler { warmNearbyPagesRequest(this@HomeViewModel, anchor) }
    }

    fun refreshOnAccountChange() {
        val currentMode = AppLanguage.resolveLanguageMode().currentMode
        val accountChanged = currentUserId != currentMode
        if (accountChanged) {
            // Account changed: fully reset state and reload
            currentUserId = currentMode
            // Cancel every job first so results for the old account cannot land in the cleared
            // state.
            fetchJob?.cancel()
            nearbyPagesJob?.cancel()
            continueGamesJob?.cancel()
            lastRefreshTime = 0L
            _nearbyPages.value = emptyList()
            _pages.value = emptyList()
            saved["loadedPage"] = 1
            loader.reset(0, true)
            fetchHomeData()
        } else {
            // Account unchanged: refresh only when no fetch is running and a page has been loaded
            if (fetchJob?.isActive == true) return
            if (loader.token == 0) return
            fetchJob = launchWithErrorHandler { refreshIfStaleRequest(this@HomeViewModel) }
        }
    }
}
