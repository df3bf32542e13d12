/*
 * Holds a gift cycle's id with its start and refresh times in milliseconds.
 */
package com.jz.main.dailygift

internal data class DailyGiftCycle(
    val id: String,
    val startsAtMillis: Long,
    val refreshAtMillis: Long
)
