/*
 * Pairs a list of home sections with their paging info.
 */
package com.app.main.data.model

data class HomeData(
    val list: List<HomeSection>,
    val page: PageInfo
)
