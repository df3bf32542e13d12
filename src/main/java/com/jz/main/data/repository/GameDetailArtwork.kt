/*
 * Selects which GamePic entries of a game detail to show, by matching position_type codes and
 * skipping pictures whose URL is null or blank. heroCandidates walks a fixed priority of types and
 * returns up to four distinct URLs. screenshots prefers type 100 and falls back to type 3 only
 * when no type 100 exists.
 */
package com.jz.main.data.repository

import com.jz.main.data.model.GamePic

/** 详情 `game_pic` 的 [position_type] / URL 过滤。 */
object GameDetailArtwork {

    private const val POS_COVER_128x128 = 2
    private const val POS_COVER_160x160 = 3
    private const val POS_COVER_240x320 = 4
    private const val POS_COVER_180x240 = 5

    private const val POS_DETAIL_TOP_CAROUSEL = 100

    /**
     * Null and blank URLs both count as missing.
     */
    private fun GamePic.urlOrNull(): String? = url?.takeIf { it.isNotBlank() }

    /**
     * Keeps the list's original order.
     */
    @JvmStatic fun List<GamePic>.filterByPositionType(type: Int): Sequence<GamePic> =
        asSequence()
            .filter { it.position_type == type && it.urlOrNull() != null }

    /**
     * 顶区大图候选：按位类型优先级依次取有 URL 的图，同 URL 去重，最多 4 张。
     */
    fun heroCandidates(pictures: List<GamePic>?): List<GamePic> {
        val list = pictures.orEmpty()
        // Priority is 4, 100, 3, 5, 2. For [3:A, 4:B, 100:A], the result is [B, A], and the type 3
        // copy of A is dropped as a duplicate.
        return sequenceOf(
            POS_COVER_240x320,
            POS_DETAIL_TOP_CAROUSEL,
            POS_COVER_160x160,
            POS_COVER_180x240,
            POS_COVER_128x128,
        )
            .flatMap { list.filterByPositionType(it) }
            .distinctBy { it.url }
            .take(4)
            .toList()
    }

    /** 截图：优先 position_type 100，再退 3；同 URL 去重，保持原顺序。 */
    fun screenshots(pictures: List<GamePic>?): List<GamePic> {
        val list = pictures.orEmpty().filter { it.urlOrNull() != null }
        val wide = list.filter { it.position_type == POS_DETAIL_TOP_CAROUSEL }
        // Type 3 pictures are not appended after type 100 ones; a single type 100 picture replaces
        // them all.
        val base = if (wide.isNotEmpty()) {
            wide
        } else {
            list.filter { it.position_type == POS_COVER_160x160 }
        }
        return base.distinctBy { it.url }
    }
}
