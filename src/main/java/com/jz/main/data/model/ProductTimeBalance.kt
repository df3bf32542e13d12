/*
 * Holds two nullable play-time strings, today's and permanent, both defaulting to null.
 */
package com.jz.main.data.model

data class ProductTimeBalance(
    val today_play_time: String? = null,
    val permanent_play_time: String? = null
)
