/*
 * Holds two optional play-time values as strings; each defaults to null.
 */
package com.app.main.data.model

data class ProductTimeBalance(
    val today_play_time: String? = null,
    val permanent_play_time: String? = null
)
