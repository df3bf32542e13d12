/*
 * Pairs a list of recommended-game sections with their paging information.
 */
package com.app.main.data.model

data class RecommendGamesData(
    val list: List<RecommendGamesSection>,
    val page: PageInfo
)
