/*
 * Payload of RecommendGamesResponse: recommended sections plus PageInfo paging details.
 */
package com.jz.main.data.model

data class RecommendGamesData(
    val list: List<RecommendGamesSection>,
    val page: PageInfo,
)
