/*
 * Keeps in-memory status overrides keyed by item id. apply and record both call ensureScope first,
 * so values from an earlier scope are dropped before any read or write. record also invalidates
 * the home cache and bumps a counter so observers can reload.
 */
package com.jz.main.data.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jz.common.sp.UserManager
import com.jz.main.data.model.HomeSection

/**
 * 订阅状态本地覆盖：记录过的值会套到首页分栏的 subscribe_game 条目上。按 CatalogCache 作用域 + 会话 generation
 * 分区，作用域变化即清空。
 */
object SubscriptionStateStore {
    private var scope: String? = null
    private val values = mutableMapOf<Int, Int>()

    private val _changes = MutableLiveData<Long>()
    val changes: LiveData<Long> = _changes

    private fun currentScope(): String =
        CatalogCache.scopeKey() + ":" + UserManager.sessionSnapshot()?.generation

    private fun ensureScope() {
        val current = currentScope()
        if (scope != current) {
            scope = current
            values.clear()
        }
    }

    /** 把本地记录值套到首页分栏的 subscribe_game 条目上。 */
    fun apply(sections: List<HomeSection>): List<HomeSection> {
        ensureScope()
        return sections.map { section ->
            section.copy(
                subscribe_game = section.subscribe_game?.map { item ->
                    values[item.id]?.let { item.copy(status = it) } ?: item
                },
            )
        }
    }

    fun record(context: Context, id: Int, value: Int) {
        ensureScope()
        values[id] = value
        CatalogCache.invalidateHome(context)
        // Counts up from 0, so each record emits a new value even when the id and status repeat.
        // LiveData.value must be set on the main thread.
        _changes.value = (_changes.value ?: 0L) + 1L
    }
}
