/*
 * Fetches the time balance and turns today_play_time into a positive Int, or null if the call
 * fails.
 */
package com.jz.main.dailygift

import com.eldarex.main.data.repository.MineRepository
import app.response.DataResult

internal suspend fun fetchReminderCount(repository: MineRepository): Int? {
    val balanceResult = repository.getTimeBalance()
    return if (balanceResult is DataResult.Success) {
        // The value is trimmed, parsed as a decimal and truncated, so " 12.9" gives 12, while
        // "0.5" truncates to 0 and yields null.
        balanceResult.data.today_play_time
            ?.trim()
            ?.toDoubleOrNull()
            ?.toInt()
            ?.takeIf { it > 0 }
    } else {
        null
    }
}
