/*
 * Holds one banner's text, plus an optional image URL, resource id and detail.
 */
package com.app.main.data.model

data class BannerItem(
    val title: String,
    val subtitle: String,
    val imageUrl: String? = null,
    val imageResId: Int = 0,
    val detail: String? = null,
    val itemType: Int = 0
)
