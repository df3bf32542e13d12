/*
 * Serves as an observer for one of two sources, chosen by kind. Kind 0 reapplies catalog overrides
 * to the nearby pages; any other kind resets and reloads HomeViewModel when the session account
 * changes.
 */
package com.jz.main.viewmodel

import app.account.UserSession
import androidx.lifecycle.Observer
import com.eldarex.main.data.repository.CatalogRevisions
import membership.UserInfo

class ViewModelObserver(
    val viewModel: HomeViewModel,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(change: Any?) {
        when (kind) {
            0 -> {
                // The value itself is unused, but a null or non-Long value makes this cast throw.
                change as Long
                val pages = viewModel.mutableNearbyPages.value
                // With no pages loaded yet, there is nothing to override.
                if (pages != null) {
                    viewModel.mutableNearbyPages.value = CatalogRevisions.applyOverrides(pages)
                }
                return
            }

            else -> {
                change as UserInfo
                val game = UserSession.accountSession
                // Repeated user-info emissions for the same account return here, so the reset
                // below runs only on a real switch.
                if (viewModel.currentGame == game) {
                    return
                }

                // The active account changed: drop everything loaded for the previous one.
                viewModel.currentGame = game
                // Jobs are cancelled before the state is cleared, so work for the old account
                // stops first.
                viewModel.fetchJob?.cancel()
                viewModel.nearbyPagesJob?.cancel()
                viewModel.continueGamesJob?.cancel()
                viewModel.mutableItems.value = emptyList()
                viewModel.isRefreshing.value = false
                viewModel.continueGamesError.value = null
                viewModel.lastRefreshTime = 0L
                viewModel.savedState.save(1, "loadedPage")
                viewModel.mutableNearbyPages.value = emptyList()
                viewModel.userPages.value = emptyList()
                viewModel.loader.update(0, true)
                viewModel.fetchHomeData()
                // Continue-games reloads only if a refresh was already requested.
                if (viewModel.refreshRequested) {
                    viewModel.refreshContinueGames(true)
                }
                return
            }
        }
    }
}
