/*
 * Holds one home screen section as parsed from snake_case fields. The section's id, name and type
 * string are always required. Each content list and list_type is nullable and defaults to null, so
 * a section carries whichever lists the reply supplies.
 */
package com.app.main.data.model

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
    val advert_third: List<AdvertItem>? = null,
    val list_type: Int? = null
) {
    /**
     * These camelCase getters only forward to the raw fields. Tags, games, recommend and
     * advert_third have no alias and are read by their snake_case names.
     */
    val itemType: String get() = item_type
    val itemName: String get() = item_name
    val itemId: Int get() = item_id
    val lunboItem: List<LunboItem>? get() = lunbo_item
    val gameList1: List<GameListItem>? get() = game_list_1
    val gameList2: List<GameListItem>? get() = game_list_2
    val subscribeGame: List<SubscribeGameItem>? get() = subscribe_game
    val gameTodayHot: List<GameRankItem>? get() = game_today_hot
    val listType: Int? get() = list_type
}
