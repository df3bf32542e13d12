/*
 * Describes one recommendation section, whose game list and tag list are both optional and default
 * to null when absent.
 */
package com.app.main.data.model

data class RecommendGamesSection(
    val item_type: String,
    val item_name: String,
    val item_id: Int,
    val game_list_1: List<GameListItem>? = null,
    val tags: List<CategoryItem>? = null
)
