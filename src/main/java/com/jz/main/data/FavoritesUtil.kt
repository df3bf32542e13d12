/*
 * Merges home-page section lists by section key and builds the SharedPreferences-backed local
 * favorites store. mergeGames keys old sections by (itemType, itemId), folds each matching
 * incoming section into the old one through mergeLists, and appends unmatched ones. store,
 * createFavoriteStore and from are equivalent entry points, and each call wires a fresh
 * LocalGameFavoritesStore to the same preferences file.
 */
package com.jz.main.data

import app.account.UserSession
import android.content.Context
import com.google.gson.Gson
import com.jz.common.network.AccountPreferenceLookup
import com.app.main.data.model.HomeSection

/**
 * 数据层工具：
 *
 *  - 收藏本地持久化 store（[store]）：SharedPreferences 读写 + Gson 解码。
 *  - [mergeGames]：按 (itemType, itemId) 合并 HomeSection 列表。
 */
object FavoritesUtil {

    fun mergeGames(old: List<HomeSection>, incoming: ArrayList<HomeSection>): List<HomeSection> {
        // toMutableMap keeps insertion order, so a replaced section stays where old had it and
        // unmatched incoming sections go after it.
        val map =
            old.associateBy { Pair(it.itemType, it.itemId) }
                .toMutableMap()
        for (v in incoming) {
            val key = Pair(v.itemType, v.itemId)
            val existing = map[key]
            if (existing != null) {
                // A matched section takes the incoming scalar fields, while each nested list is
                // unioned by id and tags by (type, itemId).
                map[key] = v.copy(
                    game_list_1 = mergeLists(existing.gameList1, v.gameList1) { it.id },
                    game_list_2 = mergeLists(existing.gameList2, v.gameList2) { it.id },
                    games = mergeLists(existing.games, v.games) { it.id },
                    recommend = mergeLists(existing.recommend, v.recommend) { it.id },
                    subscribe_game = mergeLists(existing.subscribeGame, v.subscribeGame) { it.id },
                    game_today_hot = mergeLists(existing.gameTodayHot, v.gameTodayHot) { it.id },
                    tags = mergeLists(existing.tags, v.tags) { it.type to it.itemId }
                )
            } else {
                map[key] = v
            }
        }
        return map.values.toList()
    }

    fun <T> mergeLists(list: List<T>?, list2: List<T>?, selector: (T) -> Any?): List<T>? {
        // One null side counts as empty, so by id ([a1,b1], [b2,c2]) gives [a1,b2,c2].
        if (list == null && list2 == null) return null
        
        val result = mutableMapOf<Any?, T>()
        
        // 按 selector 去重：同键时 list2 的元素覆盖 list 的，位置保持首次出现处
        (list ?: emptyList()).forEach { result[selector(it)] = it }
        (list2 ?: emptyList()).forEach { result[selector(it)] = it }
        
        return result.values.toList()
    }

    /** 收藏本地持久化 store（SharedPreferences 字符串 + Gson 解码） */
    fun store(context: Context): LocalGameFavoritesStore {
        val prefs = context.applicationContext
            .getSharedPreferences("hyfun_local_game_favorites", Context.MODE_PRIVATE)
        // The write lambda reports true as soon as apply() queues the edit, and the disk write
        // happens asynchronously.
        return LocalGameFavoritesStore(
            read = AccountPreferenceLookup(prefs),
            write = { account, value ->
                prefs.edit().putString("account_$account", value).apply()
                true
            },
            currentSession = UserSession::sessionSnapshot,
            gson = Gson(),
        )
    }

    fun createFavoriteStore(context: Context): LocalGameFavoritesStore = store(context)

    fun from(context: Context): LocalGameFavoritesStore = store(context)
}
