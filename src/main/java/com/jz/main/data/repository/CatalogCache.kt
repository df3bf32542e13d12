/*
 * Holds the catalogue cache settings: TTLs in milliseconds, a scope key built from app id,
 * channel, language and user id (or "guest"), and one lazily created disk cache. A per-scope
 * revision counter lives in private preferences; invalidateHome increments the value that
 * homeRevision reads for the current scope.
 */
package com.jz.main.data.repository

import android.content.Context
import com.jz.common.cache.DiskReadCache
import app.identity.AppConfig
import com.jz.common.sp.UserManager
import com.jz.common.ui.LanguageManager
import java.io.File

internal object CatalogCache {
    const val HOME_TTL = 5 * 60_000L
    const val CATEGORY_TTL = 15 * 60_000L
    /**
     * 24 * 60 * 60_000 = 86,400,000 ms, one day.
     */
    const val STALE_LIMIT = 24L * 60L * 60_000L

    @Volatile
    private var cache: DiskReadCache? = null

    fun scopeKey(language: String = LanguageManager.apiLanguage()): String = buildString {
        append(AppConfig.appId)
        append(':')
        append(AppConfig.channel)
        append(':')
        append(language)
        append(':')
        append(UserManager.sessionSnapshot()?.userId ?: "guest")
    }

    fun homeRevision(context: Context, scope: String = scopeKey()): Long =
        context.applicationContext.getSharedPreferences(
            "catalog_revisions",
            Context.MODE_PRIVATE,
        ).getLong(scope, 0L)

    @Synchronized
    fun invalidateHome(context: Context) {
        val preferences = context.applicationContext
            .getSharedPreferences("catalog_revisions", Context.MODE_PRIVATE)
        val scope = scopeKey()
        // Read-then-write runs under the object lock, so two concurrent calls both add one.
        preferences.edit().putLong(scope, preferences.getLong(scope, 0L) + 1L).apply()
    }

    fun store(context: Context): DiskReadCache {
        // The lock-free fast path relies on @Volatile publishing the instance; the second null
        // check inside the lock stops two threads from creating two caches.
        cache?.let { return it }
        return synchronized(this) {
            cache ?: DiskReadCache(File(context.cacheDir, "catalog_v1")).also { cache = it }
        }
    }
}
