/*
 * Carries a banner's title, subtitle and image, each possibly null.
 */
package com.app.main.data.model

data class HomeBanner(
    val title: String?,
    val subtitle: String?,
    val image: String?
)
