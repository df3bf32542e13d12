/*
 * Holds the fields of one home game card; only imageUrl and assetId may be null.
 */
package com.jz.main.ui.adapter

import java.util.ArrayList

data class HomeSingleGameCard(
    val id: Int,
    val name: String,
    val description: String,
    val imageUrl: String?,
    val assetId: String?,
    val cornerMark: Int,
    val fallbackUrls: ArrayList<String>
)
