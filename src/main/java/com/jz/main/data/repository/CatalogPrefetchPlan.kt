/*
 * Collects game ids from every home section in order: carousel details parsed as integers, then
 * recommend, both game lists and games. Non-positive and repeated ids are dropped, and the
 * sequence stops after MAX_DETAILS ids.
 */
package com.jz.main.data.repository

import com.jz.main.data.model.HomeData

/** Small, side-effect-free selection logic for the catalogue warm-up. */
internal object CatalogPrefetchPlan {
    const val MAX_DETAILS = 3

    fun gameIds(home: HomeData): List<Int> = home.list.asSequence()
        .flatMap { section ->
            sequenceOf(
                section.lunbo_item.orEmpty().asSequence().mapNotNull { item ->
                    item.detail.toIntOrNull()
                },
                section.recommend.orEmpty().asSequence().map { item -> item.id },
                section.game_list_1.orEmpty().asSequence().map { item -> item.id },
                section.game_list_2.orEmpty().asSequence().map { item -> item.id },
                section.games.orEmpty().asSequence().map { item -> item.id },
            ).flatten()
        }
        .filter { it > 0 }
        .distinct()
        .take(MAX_DETAILS)
        .toList()
}
