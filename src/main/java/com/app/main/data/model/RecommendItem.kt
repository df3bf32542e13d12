/*
 * Holds one recommended game where, unlike GameListItem, image_large and title are required
 * non-null strings.
 */
package com.app.main.data.model

data class RecommendItem(
    val id: Int,
    val name: String,
    val image: String,
    val image_large: String,
    val title: String,
    val corner_mark: Int
)
