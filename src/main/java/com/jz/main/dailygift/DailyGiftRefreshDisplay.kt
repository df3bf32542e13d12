/*
 * Holds a refresh time with its local day, formatted time and date, zone label and remaining
 * minutes.
 */
package com.jz.main.dailygift

internal data class DailyGiftRefreshDisplay(
    val refreshAtMillis: Long,
    val localDay: DailyGiftLocalDay,
    val localTime: String,
    val localDate: String,
    val timeZoneLabel: String,
    val remainingMinutes: Long
)
