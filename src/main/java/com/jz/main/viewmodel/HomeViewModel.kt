/*
 * Holds the home screen's state as LiveData and fills it from coroutine jobs started with
 * launchWithErrorHandler. Loads begin in init, on each CatalogRevisions emission, on each
 * UserSession user-info emission, and from public calls. fetchHomeData guards them through
 * fetchJob and the TicketState loader, which gives a new ticket for replacing loads and a renewed
 * one for appending loads. A change of sign-in, member id or language mode cancels running jobs,
 * clears banners and nearby sections, sets the saved page back to 1 and reloads. Both
 * forever-observers registered in init are removed in onCleared.
 */
package com.jz.main.viewmodel

import app.account.AccountSession
import membership.UserInfo
import app.account.UserSession
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import app.browse.AppLanguage
import com.jz.common.viewmodel.BaseViewModel
import com.jz.main.data.TicketState
import com.app.main.data.model.BannerItem
import com.app.main.data.model.GameHistoryItem
import com.app.main.data.model.HomeData
import com.app.main.data.model.HomeSection
import com.eldarex.main.data.repository.CatalogRevisions
import com.eldarex.main.data.repository.HomeRepository
import kotlinx.coroutines.Job
import app.resources.StringRes

class HomeViewModel(
    context: Context,
    internal val savedState: SavedStateHandle = SavedStateHandle(),
    internal val repository: HomeRepository = HomeRepository(context.applicationContext)
) : BaseViewModel() {

    /**
     * The application context is kept rather than the one passed in, so this view model holds no
     * Activity reference.
     */
    internal val appContext = context.applicationContext

    internal val statusState = MutableLiveData<MemberState>()
    val status: LiveData<MemberState> = statusState

    internal val mutablePages = MutableLiveData<List<BannerItem>>()
    val pages: LiveData<List<BannerItem>> = mutablePages

    internal val mutableItems = MutableLiveData<List<GameHistoryItem>>(emptyList())
    val items: LiveData<List<GameHistoryItem>> = mutableItems

    val isRefreshing = MutableLiveData<Boolean>(false)
    val continueGamesError = MutableLiveData<String?>()

    internal val mutableNearbyPages = MutableLiveData<List<HomeSection>>()
    val nearbyPages: LiveData<List<HomeSection>> = mutableNearbyPages
    /**
     * Only one nearby warm-up job runs at a time. Account changes cancel it.
     */
    private var nearbyPagesJob: Job? = null

    private var continueGamesJob: Job? = null
    internal var fetchJob: Job? = null
    /**
     * Mode from AppLanguage at construction. refreshOnAccountChange compares the current mode
     * against it to choose between a full reset and a stale-check refresh.
     */
    private var currentUserId: String = AppLanguage.resolveLanguageMode().currentMode
    /**
     * Each revision emission forces a replacing reload. The emitted Long itself is ignored.
     */
    private val dataChangeListener = Observer<Long> { fetchHomeData(replace = true, forceRefresh = true) }
    /**
     * Zero turns off the 30-second throttle in refreshContinueGames. Both reset paths set it back
     * to zero.
     */
    internal var lastRefreshTime = 0L

    internal val loader = TicketState()
    private var refreshRequested = false

    internal val mutableLoading = MutableLiveData<SortOption>()
    val paginationState: LiveData<SortOption> = mutableLoading

    // Session seen at the last user-info update
    private var currentGame: AccountSession? = UserSession.currentSession
    private val gameEventListener = Observer<UserInfo?> { userInfo ->
        val session = UserSession.currentSession

        val prevAuth = currentGame != null
        val nowAuth = session != null

        // Extract member IDs in a single guarded block so logic below can treat both-null
        // members as equal.
        var prevMember: String? = null
        var nowMember: String? = null
        if (currentGame != null) {
            prevMember = currentGame!!.userId.toString()
        }
        if (session != null) {
            nowMember = session.userId.toString()
        }

        // Example: null before and "42" now makes TextUtils.equals false, so memberChanged is
        // true. "42" and "42" gives false.
        val memberChanged = if (prevMember == null && nowMember == null) {
            // Both null → treat as unchanged
            false
        } else {
            !TextUtils.equals(prevMember, nowMember)
        }

        // A sign-in, a sign-out or a different member id takes the full reset. Otherwise
        // refreshOnAccountChange still checks whether the language mode changed.
        if (prevAuth != nowAuth || memberChanged) {
            // Reset nearby/pagination state locally, then reload the home data
            nearbyPagesJob?.cancel()
            lastRefreshTime = 0L
            mutableNearbyPages.value = emptyList()
            mutablePages.value = emptyList()
            savedState["loadedPage"] = 1
            loader.restore(0, true)
            fetchHomeData(replace = true, forceRefresh = true)
        } else {
            // Trigger a refresh only when appropriate
            refreshOnAccountChange()
        }

        // This is recorded after handling, so the next emission is compared against this session.
        currentGame = UserSession.currentSession
    }

    init {
        // These observers stay attached regardless of any lifecycle and are detached only in
        // onCleared.
        CatalogRevisions.revisionObservable.observeForever(dataChangeListener)
        UserSession.userInfoState.observeForever(gameEventListener)
        fetchJob = launchWithErrorHandler { loadFirstPagesBody() }
    }

    fun fetchHomeData(replace: Boolean = true, forceRefresh: Boolean = false) {
        // Skip when a fetch is already running
        if (replace && fetchJob?.isActive == true && loader.version == 0) return
        // An appending request never interrupts a running fetch, so a page request made during a
        // load is dropped.
        if (!replace && fetchJob?.isActive == true) return

        // renewTicket returns null when there is no ticket to continue with
        val ticket = if (replace) {
            loader.newTicket()
        } else {
            loader.renewTicket() ?: return
        }

        if (replace) {
            // Cancelling before reassigning means fetchJob never loses track of a job that is
            // still running.
            fetchJob?.cancel()
        }

        // Appending tickets only switch the pagination state and leave the current status visible.
        // Replacing tickets set the status to idle.
        if (ticket.append) {
            mutableLoading.value = SortByPriceOption.INSTANCE
        } else {
            statusState.value = MemberIdleState.INSTANCE
        }

        fetchJob = launchWithErrorHandler { fetchHomeDataBody(ticket, forceRefresh) }
    }

    override fun onError(throwable: Throwable) {
        // Falls back to the localized unknown-error string when the throwable has no message.
        val msg = throwable.message ?: appContext.getString(StringRes.error_unknown)
        statusState.value = ErrorMessage(msg)
    }

    fun refreshContinueGames(force: Boolean) {
        // This is set before the early returns, so a call with no session or a throttled call
        // still records the request.
        refreshRequested = true
        val session = UserSession.currentSession ?: return
        if (continueGamesJob?.isActive == true) return
        // Example: last refresh at 100000 ms and now 120000 ms gives a difference of 20000, which
        // is under 30000, so an unforced call returns.
        if (!force && lastRefreshTime > 0L && SystemClock.elapsedRealtime() - lastRefreshTime < 30_000L) return
        continueGamesError.value = null
        isRefreshing.value = true
        continueGamesJob = launchWithErrorHandler { refreshContinueGamesBody(session) }
    }

    override fun onCleared() {
        // Observers added with observeForever would otherwise keep this view model reachable after
        // it is cleared.
        nearbyPagesJob?.cancel()
        CatalogRevisions.revisionObservable.removeObserver(dataChangeListener)
        UserSession.userInfoState.removeObserver(gameEventListener)
        super.onCleared()
    }

    fun warmNearbyPages(anchor: HomeData) {
        // A call made while a warm-up runs is dropped along with its anchor.
        if (nearbyPagesJob?.isActive == true) return
        nearbyPagesJob = launchWithErrorHandler { warmNearbyPagesBody(anchor) }
    }

    fun refreshOnAccountChange() {
        val currentMode = AppLanguage.resolveLanguageMode().currentMode
        // This check compares the language mode, not the session user id that the user-info
        // listener compares.
        val accountChanged = currentUserId != currentMode
        if (accountChanged) {
            // Account changed: fully reset state and reload
            currentUserId = currentMode
            fetchJob?.cancel()
            nearbyPagesJob?.cancel()
            continueGamesJob?.cancel()
            lastRefreshTime = 0L
            mutableNearbyPages.value = emptyList()
            mutablePages.value = emptyList()
            savedState["loadedPage"] = 1
            loader.restore(0, true)
            // Uses the defaults, so replace is true but forceRefresh is false, unlike the listener
            // paths, which force it.
            fetchHomeData()
        } else {
            // Account unchanged: refresh only when no fetch is running and a page has been loaded
            if (fetchJob?.isActive == true) return
            if (loader.version == 0) return
            fetchJob = launchWithErrorHandler { refreshIfStaleBody() }
        }
    }
}
