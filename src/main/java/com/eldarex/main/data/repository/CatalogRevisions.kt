/*
 * Keeps per-game subscribe overrides in memory and a revision counter that signals when they
 * change. setOverride records an override, increments a per-scope counter persisted in shared
 * preferences, and bumps the observable revision. applyOverrides copies each section and swaps in
 * overridden games. Both first call refreshScopeKey, which drops every stored override once the
 * cache scope or account generation differs from the last one seen.
 */
package com.eldarex.main.data.repository

import app.account.UserSession
import com.jz.main.data.repository.CatalogCache
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.app.main.data.model.HomeSection

object CatalogRevisions {
    private var scopeKey: String? = null
    private val overrides = linkedMapOf<Int, Int>()
    private val _revisionLiveData = MutableLiveData<Long>()
    val revisionObservable: LiveData<Long> = _revisionLiveData

    fun applyOverrides(sections: List<HomeSection>): List<HomeSection> {
        refreshScopeKey()
        return sections.map { section ->
            section.copy(
                subscribe_game = section.subscribeGame?.map { game ->
                    overrides[game.id]?.let(game::copyWithSubcribe) ?: game
                }
            )
        }
    }

    fun setOverride(context: Context, gameId: Int, subcribe: Int) {
        refreshScopeKey()
        overrides[gameId] = subcribe
        // Locking on CatalogCache keeps the read-increment-write of the persisted counter from
        // interleaving with other code holding that lock.
        synchronized(CatalogCache) {
            val prefs = context.applicationContext.getSharedPreferences("catalog_revisions", Context.MODE_PRIVATE)
            val key = CatalogCache.scopeKey()
            prefs.edit().putLong(key, prefs.getLong(key, 0L) + 1L).apply()
        }
        // LiveData.setValue must run on the main thread, so setOverride must too.
        _revisionLiveData.value = (_revisionLiveData.value ?: 0L) + 1L
    }

    fun refreshScopeKey() {
        // A null accountLock yields a scope ending in ":null", which still differs from any
        // signed-in generation and so clears overrides.
        val nextScope = "${CatalogCache.scopeKey()}:${UserSession.instance.accountLock?.generation}"
        if (scopeKey != nextScope) {
            scopeKey = nextScope
            overrides.clear()
        }
    }
}
