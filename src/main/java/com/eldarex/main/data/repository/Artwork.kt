/*
 * Holds an artwork URL with an optional asset id, defaulting to null.
 */
package com.eldarex.main.data.repository

data class Artwork(
    val url: String,
    val assetId: String? = null,
)
