package com.jz.main.viewmodel

import app.account.UserSession
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.jz.common.viewmodel.BaseViewModel
import com.jz.main.data.TicketState
import com.eldarex.main.data.repository.CatalogRevisions
import com.eldarex.main.data.repository.HomeRepository
import kotlinx.coroutines.Job
import app.browse.AppLanguage
import resources.R

/**
 * Observers are registered with observeForever in init and must be removed in onCleared, or the
 * long-lived observables keep this ViewModel reachable.
 */
class DiscoverViewModel(
    context: Context,
    private val saved: SavedStateHandle = SavedStateHandle()
) : BaseViewModel() {
    private val repository = HomeRepository(context.applicationContext)
    private val context = context.applicationContext
    private val uiState = MutableLiveData<Any>()
    val uiStateView: MutableLiveData<Any> get() = uiState
    private val itemsState = MutableLiveData<Any>()
    val itemsView: MutableLiveData<Any> get() = itemsState
    private val repoListener = PageLoadObserver(this, 0)
    private val cache = TicketState<HomePage2>()
    private var accountId: String = AppLanguage.resolveLanguageMode().currentMode
    private val progressState = MutableLiveData<Any>()
    val progressView: MutableLiveData<Any> get() = progressState
    private var currentSettings = UserSession.sessionHolder.session
    private val settingsListener = PageLoadObserver(this, 1)
    private var fetchJob: Job? = null

    init {
        CatalogRevisions.revisionObservable.observeForever(repoListener)
        UserSession.userInfoState.observeForever(settingsListener)
        fetchJob = launchWithErrorHandler {
            initialFetch(this@DiscoverViewModel)
        }
    }

    override fun onError(throwable: Throwable) {
        val message =
            throwable.message ?: context.getString(R.string.error_unknown)
        uiState.value = ErrorState5(message)
    }

    override fun onCleared() {
        CatalogRevisions.revisionObservable.removeObserver(repoListener)
        UserSession.userInfoState.removeObserver(settingsListener)
        resetLoading()
    }

    /**
     * A change of language mode since the last load clears the list and forces a reset reload.
     * Otherwise a stale reload starts only when no job is running and cache.version is not 0.
     */
    fun refreshIfStale() {
        val language = AppLanguage.resolveLanguageMode().currentMode
        if (accountId != language) {
            accountId = language
            // Cancelled first: a cancelled Job reports isActive false at once, so the in-flight
            // guard in fetchDiscoverData cannot skip this reload.
            fetchJob?.cancel()
            itemsState.value = emptyList<Any?>()
            saved["loadedPage"] = 1
            cache.restore(currentPage = 0, hasMore = true)
            fetchDiscoverData(flags = FLAG_RESET or FLAG_REFRESH)
            return
        }
        val runningJob = fetchJob
        if ((runningJob == null || !runningJob.isActive) && cache.version != 0) {
            fetchJob = launchWithErrorHandler {
                refreshStaleLoad(this@DiscoverViewModel)
            }
        }
    }

    // ── Private ───────────────────────────────────────────────────────────────

    private fun fetchDiscoverData(flags: Int) {
        // Example: FLAG_RESET or FLAG_REFRESH is 3, giving preserveData false and forceRefresh
        // true.
        val preserveData = (flags and FLAG_RESET) == 0
        val forceRefresh = (flags and FLAG_REFRESH) != 0

        if (forceRefresh) {
            val job = fetchJob
            // A forced refresh yields to a running job only while cache.version is 0.
            if (job != null && job.isActive && cache.version == 0) {
                return
            }
        }

        if (!forceRefresh) {
            val job = fetchJob
            if (job != null && job.isActive) {
                return
            }
        }

        val ticket = when {
            !forceRefresh -> {
                // A null ticket means nothing to renew; return before any loading state is shown.
                cache.renewTicket() ?: return
            }

            else -> {
                cache.newTicket()
            }
        }

        // Cancelled only after a ticket is obtained, so an early return leaves the running job
        // alone.
        if (forceRefresh) fetchJob?.cancel()

        // Appending tickets show the footer progress; first-page loads replace the whole UI state.
        if (ticket.append) {
            progressState.value = LoadingState.LOADING
        } else {
            uiState.value = DividerView.LOADING
        }
        fetchJob = launchWithErrorHandler {
            loadDiscoverPage(ticket, this@DiscoverViewModel, preserveData)
        }
    }
}

/** Starts over with a new ticket instead of renewing the current one. */
private const val FLAG_REFRESH = 1

/** Clears `preserveData` for the load. */
private const val FLAG_RESET = 2
