/*
 * Refreshes the continue-playing game list for an account session: it fetches from the repository,
 * keeps games with positive, unique ids, registers their pictures, and publishes the list along
 * with a refresh timestamp. Every write to view state first checks that the session is still
 * current, so a result that arrives after a session change is dropped. Errors become a message in
 * continueGamesError, cancellation is rethrown, and the refreshing flag is cleared in finally.
 */
package com.jz.main.viewmodel

import android.os.SystemClock
import com.jz.main.data.model.GamePic
import com.jz.main.data.repository.DesktopArtworkRepository
import com.jz.main.data.repository.GameImageAssets
import app.account.AccountSession
import app.account.UserSession
import app.response.DataResult
import app.resources.StringRes
import java.util.concurrent.CancellationException

internal suspend fun HomeViewModel.refreshContinueGamesBody(session: AccountSession) {
    try {
        // Read before the network call, so every registration below is tagged with the epoch that
        // was in effect when the request began.
        val configurationEpoch = DesktopArtworkRepository.epoch(appContext)
        when (val result = repository.fetchContinueGames()) {
            is DataResult.Success -> {
                if (!UserSession.stateLock.isCurrent(session)) return
                // Ids of zero or below are dropped and only the first entry per id is kept, so ids
                // [3, 0, 3, 5] become [3, 5].
                val games = result.data?.games.orEmpty()
                    .filter { it.id > 0 }
                    .distinctBy { it.id }
                // Warm the picture-mode artwork for every listed game.
                games.forEach { game ->
                    GameImageAssets.register(
                        context = appContext,
                        gameId = game.id,
                        pictures = game.pics?.map { GamePic(it.id, it.img_type, it.position_type, it.url, it.desc, it.tag) },
                        authoritative = true,
                        expectedEpoch = configurationEpoch
                    )
                }
                mutableItems.setValue(games)
                lastRefreshTime = SystemClock.elapsedRealtime()
            }
            is DataResult.Error -> if (UserSession.stateLock.isCurrent(session)) {
                val message = result.exception.message
                    ?: appContext.getString(StringRes.status_network_error)
                continueGamesError.setValue(message)
            }
            is DataResult.Loading -> Unit
        }
    } catch (cause: CancellationException) {
        // Cancellation is passed on rather than shown as an error.
        throw cause
    } catch (cause: Exception) {
        if (UserSession.stateLock.isCurrent(session)) {
            val message = cause.message
                ?: appContext.getString(StringRes.status_network_error)
            continueGamesError.setValue(message)
        }
    } finally {
        // 刷新结束后关闭刷新状态
        if (UserSession.stateLock.isCurrent(session)) isRefreshing.setValue(false)
    }
}
