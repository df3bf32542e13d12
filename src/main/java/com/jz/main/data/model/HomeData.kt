/*
 * Pairs a non-null list of home sections with its paging information.
 */
package com.jz.main.data.model

data class HomeData(val list: List<HomeSection>, val page: PageInfo)
