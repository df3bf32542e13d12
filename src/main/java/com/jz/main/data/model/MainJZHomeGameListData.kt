/*
 * Pairs a list of games with the page information that goes with it.
 */
package com.jz.main.data.model

data class MainJZHomeGameListData(
    val games: List<GameItem>,
    val page: PageInfo
)
