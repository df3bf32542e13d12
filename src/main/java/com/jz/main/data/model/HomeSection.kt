/*
 * Holds one home-page section: its type, name and id, plus optional lists of the different item
 * kinds a section can carry.
 */
package com.jz.main.data.model

/**
 * Every list defaults to null, so a missing list arrives as null rather than empty.
 */
data class HomeSection(
    val item_type: String,
    val item_name: String,
    val item_id: Int,
    val lunbo_item: List<LunboItem>? = null,
    val recommend: List<RecommendItem>? = null,
    val game_list_2: List<GameListItem>? = null,
    val subscribe_game: List<SubscribeGameItem>? = null,
    val game_list_1: List<GameListItem>? = null,
    val games: List<GameItem>? = null,
    val game_today_hot: List<GameRankItem>? = null,
    val tags: List<CategoryItem>? = null,
    val advert_third: List<AdvertItem>? = null
)
