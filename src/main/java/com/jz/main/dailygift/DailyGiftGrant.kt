/*
 * Records a gift grant to an account for one cycle, with granted and displayed minute amounts.
 */
package com.jz.main.dailygift

internal data class DailyGiftGrant(
    val accountId: Long,
    val cycleId: String,
    val amountMinutes: Int,
    val grantedAtMillis: Long,
    val grantId: String,
    val isFirstGrant: Boolean?,
    val displayMinutes: Int
)
