/*
 * Decides whether a daily gift reminder is due for an account by checking grant ownership, grant
 * validity, the current cycle, and the last shown cycle.
 */
package com.jz.main.dailygift

internal object DailyGiftReminderPolicy {
    fun shouldNotify(
        grant: DailyGiftGrant?,
        accountId: Long,
        lastShownCycleId: String?,
        nowMillis: Long
    ): Boolean {
        if (grant == null || accountId <= 0L || grant.accountId != accountId) return false
        if (grant.grantId.isBlank() || grant.amountMinutes <= 0) return false
        val currentCycle = DailyGiftTime.cycleAt(nowMillis)
        // True only for a grant in the current cycle that was granted within that cycle's window,
        // not in the future, and not yet shown.
        return grant.cycleId == currentCycle.id &&
            lastShownCycleId != currentCycle.id &&
            grant.grantedAtMillis in currentCycle.startsAtMillis until currentCycle.refreshAtMillis &&
            grant.grantedAtMillis <= nowMillis
    }
}
