/*
 * Holds user totals; every field is nullable with no default.
 */
package com.app.main.data.model

data class UserStatistics(
    val total_games: Int?,
    val total_play_time: Long?,
    val favorite_category: String?
)
