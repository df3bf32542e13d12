/*
 * Holds one page of home game results, with optional paging info and an optional more-results
 * flag.
 */
package com.app.main.data.model

data class HomeGameList(
    val games: List<GameItem>,
    val page: PageInfo?,
    val has_more: Boolean? = null
) {
    val hasMore: Boolean? get() = has_more

    override fun toString(): String {
        return "MainJZHomeGameListData(games=$games, page=$page, has_more=$has_more)"
    }
}
