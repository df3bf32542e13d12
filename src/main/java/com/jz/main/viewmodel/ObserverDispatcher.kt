/*
 * Routes one LiveData change to the view model chosen by kind. Kind 0 syncs the community game.
 * The other kinds compare the current session with the one their view model last recorded and
 * reset or reload only when it differs. Kind 1 also watches the VIP and premium flags.
 */
package com.jz.main.viewmodel

import app.account.UserSession
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.app.main.data.model.HomePopupBatch
import com.app.main.data.model.HomePopupOwner
import app.event.Event

class ObserverDispatcher(val owner: ViewModel, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (owner as GameCommunityViewModel).syncGame()
            1 -> (owner as GameDetailViewModel).run {
                val newSession = UserSession.sessionHolder.session
                val active = UserSession.isVipActive()
                val premium = UserSession.isPremiumActive()
                // A change in session, VIP or premium state triggers a silent detail reload. The
                // detail and time data are cleared only when the session itself changed.
                if (newSession != currentUser || active != loggedIn || premium != verified) {
                    val sessionUnchanged = newSession == currentUser
                    currentUser = newSession
                    loggedIn = active
                    verified = premium
                    if (!sessionUnchanged) {
                        val token = nextRequestToken()
                        mutableGameDetail.value = null
                        if (token == requestToken) mutableTimeCheck.value = null
                        if (token == requestToken) mutableUserTime.value = null
                    }
                    // The reload runs only when a game is open, whether or not the session
                    // changed.
                    currentGameId?.let { loadGameDetail(it, silent = true) }
                }
            }
            2 -> (owner as MainHomeViewModel).run {
                val currentSession = UserSession.sessionHolder.session
                // A new session gets a new popup owner and a bumped requestCounter. The old popup
                // job is cancelled before the popups are emptied and reloaded.
                if (currentSession != pendingAction) {
                    pendingAction = currentSession
                    currentRequestOwner = HomePopupOwner.create(currentSession)
                    requestCounter += 1L
                    homePopupJob?.cancel()
                    popupData.value = null
                    errorState.value = null
                    // An empty batch tagged with the new owner is emitted before loading starts.
                    _popupEvent.value = Event(HomePopupBatch(owner = currentRequestOwner, popups = emptyList()))
                    _homePopupSource.value = currentRequestOwner
                    loadHomePopup(forceReload = false)
                }
            }
            3 -> (owner as MineViewModel).run {
                val currentSession = UserSession.sessionHolder.session
                // Cancels all three loaders and resets every field to its empty value without
                // starting a reload.
                if (currentSession != session) {
                    session = currentSession
                    myPageJob?.cancel()
                    gameHistoriesJob?.cancel()
                    timeBalanceJob?.cancel()
                    userInfoMutable.value = null
                    gameHistoriesMutable.value = emptyList()
                    gameHistoriesErrorMutable.value = null
                    gameHistoriesLoadingMutable.value = false
                    timeBalanceMutable.value = null
                    timeBalanceErrorMutable.value = null
                    timeBalanceLoadingMutable.value = false
                    myPageMutable.value = EmptyState(null)
                }
            }
            else -> (owner as SearchViewModel).run {
                val currentSession = UserSession.sessionHolder.session
                // filter holds the last session seen. A change clears the search and reloads the
                // history.
                if (currentSession != filter) {
                    filter = currentSession
                    clearSearch()
                    loadHistory()
                }
            }
        }
    }
}
