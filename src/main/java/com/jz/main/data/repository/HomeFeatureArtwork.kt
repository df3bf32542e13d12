package com.jz.main.data.repository

import com.app.main.data.model.BannerItem
import com.app.main.data.model.GameListItem
import com.app.main.data.model.GamePic
import com.app.main.data.model.HomeSection

/**
 * 首页轮播与游戏列表共用的图片候选来源解析。
 */
internal object HomeFeatureArtwork {

    data class Source(val url: String, val pictureId: Int? = null)

    /**
     * 从首页数据的 `lunbo` 段取出轮播图；`name` 为空时用 `title`，
     * `title` 与 `name` 相同时副标题置空。
     */
    fun banners(sections: List<HomeSection>): List<BannerItem> {
        /**
         * Only the first section typed "lunbo" is used; with none, the result is empty.
         */
        val lunboItems = sections.firstOrNull { it.item_type == "lunbo" }?.lunbo_item ?: emptyList()
        return lunboItems.map { item ->
            BannerItem(
                title = item.name.ifBlank { item.title },
                subtitle = item.title.takeIf { title -> item.name.isNotBlank() && title != item.name }.orEmpty(),
                imageUrl = item.image,
                detail = item.detail,
                itemType = item.item_type,
            )
        }
    }

    /**
     * 遍历 `games` 段与 `subscribe_game` 段，按游戏 id 聚合所有 `pics` 图。
     * 返回的 map key 为游戏 id、value 为该游戏所有游戏图（保持出现顺序、去重）。
     */
    fun picturesByGame(sections: List<HomeSection>): Map<Int, List<GamePic>> {
        val result = LinkedHashMap<Int, MutableList<GamePic>>()
        sections.forEach { section ->
            (section.games ?: emptyList()).forEach { item ->
                if (item.id > 0) {
                    // Ids of zero or below are skipped. A game in both games and subscribe_game
                    // gets pictures from both.
                    result.getOrPut(item.id) { mutableListOf() }.addAll(item.pics ?: emptyList())
                }
            }
            (section.subscribe_game ?: emptyList()).forEach { item ->
                if (item.id > 0) {
                    // Upcoming games carry the com.jz picture type, which has the same fields.
                    result.getOrPut(item.id) { mutableListOf() }
                        .addAll(item.pics.orEmpty().map { GamePic(it.id, it.img_type, it.position_type, it.url, it.desc, it.tag) })
                }
            }
        }
        return result.mapValues { entry ->
            // 按 id 与 URL 的组合去重
            val seen = mutableSetOf<Pair<Int, String>>()
            val unique = mutableListOf<GamePic>()
            entry.value.forEach { pic ->
                val key = pic.id to pic.url
                // The first (id, url) pair wins, keeping first-seen order. The same URL under
                // another id is kept.
                if (seen.add(key)) unique.add(pic)
            }
            unique
        }
    }

    /**
     * 给定一个游戏与可选的游戏详情图，按「主视觉优先」返回候选列表。
     *
     * 顺序：
     * 1. `image_large`；命中详情图时透传其 pictureId。
     * 2. `GameDetailArtwork.heroCandidates` 返回的候选图；
     * 3. `image`，作为最后回退。
     *
     * 结果按 URL 去重，最多 5 条。
     *
     * @param pictures 游戏详情图；`image_large` 按 URL 命中其中一张时透传该图 id，否则为 `null`。
     */
    fun sources(game: GameListItem, pictures: List<GamePic>? = null): List<Source> {
        // The detail filter reads the com.jz picture type, which has the same fields.
        val candidates = GameDetailArtwork.heroCandidates(
            pictures?.map { com.jz.main.data.model.GamePic(it.id, it.img_type, it.position_type, it.url, it.desc, it.tag) }
        )
        val heroPrimary = game.image_large?.takeIf { it.isNotBlank() }
            ?.let { large -> Source(large, candidates.firstOrNull { it.url == large }?.id) }
        val heroList = listOfNotNull(heroPrimary) +
            candidates.map { Source(it.url, it.id) }
        val fallback = game.image?.takeIf { it.isNotBlank() }?.let { Source(it, null) }
        // distinctBy keeps the first entry, so image_large beats a candidate with the same URL.
        // With image_large plus 5 candidates, the result is image_large and 4 candidates, and
        // image is dropped.
        return (heroList + listOfNotNull(fallback))
            .distinctBy { it.url }
            .take(5)
    }
}
