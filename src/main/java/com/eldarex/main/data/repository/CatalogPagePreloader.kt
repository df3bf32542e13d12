/*
 * Prefetches the home catalog page and a few game details into their caches, but only on an
 * unmetered connection that has internet. warm builds a session key, skips keys warmed in the last
 * five minutes and waits briefly before fetching. It then checks the key again through
 * isSameWarmKey after the wait and before each detail read, so warming stops once the account, the
 * VIP or premium state, the catalog scope or the API environment changes. lastWarmTimes is shared
 * by all callers and guarded by synchronizing on it.
 */
package com.eldarex.main.data.repository

import app.account.AccountSession
import app.account.UserSession
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import com.app.main.data.model.HomeData
import app.identity.AppConfig
import com.jz.main.data.repository.CatalogCache
import com.jz.main.data.repository.GameDetailReads
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

object CatalogPagePreloader {

    suspend fun warm(
        context: Context,
        cachedData: String,
    ) {
    }

    /**
     * Maps each session key to the elapsedRealtime of its last warm, in insertion order; storing a
     * new time for a known key keeps its position, so eviction drops the earliest-added key.
     */
    @JvmField
    val lastWarmTimes = LinkedHashMap<String, Long>()

    /**
     * True only while the passed values still equal the live session and the key matches the
     * string warm builds from them.
     */
    @JvmStatic
    fun isSameWarmKey(
        account: AccountSession?,
        vip: Boolean,
        premium: Boolean,
        key: String,
    ): Boolean =
        account == UserSession.state.account &&
            vip == UserSession.isVipActive() &&
            premium == UserSession.isPremiumActive() &&
            key == "${CatalogCache.scopeKey()}:${AppConfig.apiEnv}:${account?.generation}:$vip:$premium"

    suspend fun warm(context: Context, home: HomeData) {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE)
            as? ConnectivityManager ?: return
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return
        // Returns quietly when there is no active network or capabilities, or when the link is
        // metered or lacks internet.
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) ||
            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        ) return

        val account = UserSession.state.account
        val vip = UserSession.isVipActive()
        val premium = UserSession.isPremiumActive()
        val key = "${CatalogCache.scopeKey()}:${AppConfig.apiEnv}:${account?.generation}:$vip:$premium"
        val now = SystemClock.elapsedRealtime()
        synchronized(lastWarmTimes) {
            val last = lastWarmTimes[key]
            // With the last warm at 1_000_000 ms, a call at 1_200_000 ms (200_000 ms later)
            // returns, while a call at 1_300_000 ms proceeds and records the new time.
            if (last != null && now - last in 0L until 300_000L) return
            lastWarmTimes[key] = now
            while (lastWarmTimes.size > 16) lastWarmTimes.remove(lastWarmTimes.keys.first())
        }

        // The key is checked again right after this pause, so a session change during it cancels
        // the warm.
        delay(700)
        if (!isSameWarmKey(account, vip, premium, key)) return
        val repository = HomeRepository(context)
        try {
            // The result is discarded; the call only fills the home cache for channel 2, page 1
            // and size 30.
            repository.fetchHome(2, 1, 30, false)
            // Sections carry no id of their own: the games are the banner targets and the listed games.
            val gameIds = home.list
                .asSequence()
                .flatMap { section ->
                    section.lunboItem.orEmpty().mapNotNull { it.detail.toIntOrNull() }.asSequence() +
                        (section.recommend.orEmpty().map { it.id } + section.gameList1.orEmpty().map { it.id } +
                            section.gameList2.orEmpty().map { it.id } + section.games.orEmpty().map { it.id })
                }
                .filter { it > 0 }
                .take(3)
                .toList()
            // The ids come from the passed home data, not from this fetch; only the first three
            // positive ids are read, and duplicates are not removed.
            gameIds.forEach { gameId ->
                if (!isSameWarmKey(account, vip, premium, key)) return
                GameDetailReads.get(context, gameId.toString())
            }
        } catch (error: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; any other failure silently
            // ends warming.
            throw error
        } catch (ignored: Exception) {
            // Warming failures are ignored.
        }
    }
}
