/*
 * Warms caches for the home screen only on an unmetered, internet-capable network: it fetches one
 * home page and details for up to three games taken from the given home data. A scope string
 * combining user scope, API base URL, session generation and membership flags allows one warm-up
 * per scope every five minutes, with at most 16 scopes remembered. After a 700 ms wait, the
 * warm-up stops as soon as the session or membership changes. Failures other than cancellation are
 * dropped.
 */
package com.jz.main.data.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import app.identity.AppConfig
import com.jz.common.sp.UserManager
import com.jz.main.data.model.HomeData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

internal object CatalogPagePreloader {
    private const val WINDOW_MILLIS = 5 * 60_000L

    /**
     * Insertion order makes the first key the oldest, so trimming past 16 entries evicts the
     * oldest scope first.
     */
    private val windows = LinkedHashMap<String, Long>()

    suspend fun warm(context: Context, home: HomeData) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return
        if (
            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) ||
            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        ) {
            return
        }
        val session = UserManager.sessionSnapshot()
        val vip = UserManager.isVipActive()
        val svip = UserManager.isSvipActive()
        val scope = "${CatalogCache.scopeKey()}:${AppConfig.apiBaseUrl}:${session?.generation}:$vip:$svip"

        // True while the user, membership state and scope are unchanged since warm-up started.
        fun current(): Boolean =
            session == UserManager.sessionSnapshot() &&
                vip == UserManager.isVipActive() &&
                svip == UserManager.isSvipActive() &&
                scope == "${CatalogCache.scopeKey()}:${AppConfig.apiBaseUrl}:${session?.generation}:$vip:$svip"

        val now = SystemClock.elapsedRealtime()
        synchronized(windows) {
            val last = windows[scope]
            // Example: last = 100,000 and now = 350,000 gives a 250,000 ms gap, which is inside
            // the 300,000 ms window, so the call returns.
            if (last != null && now - last in 0 until WINDOW_MILLIS) return
            windows[scope] = now
            while (windows.size > 16) windows.remove(windows.keys.first())
        }
        delay(700)
        // The session or membership may change during the delay, so it is checked again here.
        if (!current()) return
        val repository = HomeRepository(context)
        try {
            repository.fetchHome(id = 2, pageNo = 1, pageSize = 30)
            CatalogPrefetchPlan.gameIds(home).forEach { id ->
                // Re-check the user scope before every warm-up request.
                if (!current()) return
                GameDetailReads.get(context, id.toString())
            }
        } catch (cancelled: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being swallowed by
            // the generic catch below.
            throw cancelled
        } catch (_: Exception) {
            // Warm-up failures are ignored.
        }
    }
}
