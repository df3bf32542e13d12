/*
 * Merges two batches of home sections by item_type plus item_id; when both batches hold a key, the
 * result is the incoming section with each list unioned against the older one by a key.
 * LinkedHashMap keeps first-seen order at both levels, while later items replace earlier ones.
 */
package com.jz.main.data

import com.app.main.data.model.HomeSection

/**
 * 首页多 section 合并工具：同一个 `item_type`+`item_id` 的卡片合并其内部各 list，
 * list 内按业务主键去重，后出现的覆盖先出现的。
 */

/**
 * 两个 list 合并：
 * - 若两个 list 都为 null，返回 null；
 * - 否则把二者拼起来按业务主键去重（保留后出现的那份，最新数据优先）。
 */
private fun <T, K> merge(old: List<T>?, incoming: List<T>?, key: (T) -> K): List<T>? {
    if (old == null && incoming == null) return null
    val oldList = old ?: emptyList()
    val incomingList = incoming ?: emptyList()
    val map = LinkedHashMap<K, T>()
    // Putting a key that is already present keeps its first position but swaps in the new value:
    // old [a1,b1] plus incoming [b2,c2] keyed by id gives [a1,b2,c2].
    for (item in oldList) map[key(item)] = item
    for (item in incomingList) map[key(item)] = item
    return map.values.toList()
}

/** 把两批 sections 合并：相同 item_type+item_id 的合并内部 list，否则直接拼 */
fun mergeSections(old: List<HomeSection>, incoming: List<HomeSection>): List<HomeSection> {
    val byKey = LinkedHashMap<Pair<Any?, Any?>, HomeSection>()
    for (s in old) byKey[s.item_type to s.item_id] = s
    for (s in incoming) {
        val k = s.item_type to s.item_id
        val existed = byKey[k]
        // Fields that are not lists come from the incoming section, and a key found only in old
        // passes through unchanged.
        byKey[k] = if (existed != null) {
            s.copy(
                recommend = merge(existed.recommend, s.recommend) { it.id },
                game_list_1 = merge(existed.game_list_1, s.game_list_1) { it.id },
                game_list_2 = merge(existed.game_list_2, s.game_list_2) { it.id },
                games = merge(existed.games, s.games) { it.id },
                subscribe_game = merge(existed.subscribe_game, s.subscribe_game) { it.id },
                game_today_hot = merge(existed.game_today_hot, s.game_today_hot) { it.id },
                tags = merge(existed.tags, s.tags) { it.type to it.item_id },
            )
        } else s
    }
    return byKey.values.toList()
}
