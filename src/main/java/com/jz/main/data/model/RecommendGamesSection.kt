/*
 * One recommended section with type, name and id; its game list and tags may be null.
 */
package com.jz.main.data.model

data class RecommendGamesSection(
    val item_type: String,
    val item_name: String,
    val item_id: Int,
    val game_list_1: List<GameListItem>? = null,
    val tags: List<CategoryItem>? = null,
)
