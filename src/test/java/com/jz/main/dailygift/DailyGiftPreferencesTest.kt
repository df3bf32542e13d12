/*
 * Checks DailyGiftPreferences, which is keyed by account id and gift cycle. Pending close ids
 * belong to a single cycle per account, and adding ids under a new cycle discards the old set.
 * Shown marks for account 0 or a cycle whose month part is 13 are not stored.
 */
package com.jz.main.dailygift

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DailyGiftPreferencesTest {
    private val prefs = DailyGiftPreferences(RuntimeEnvironment.getApplication())

    @Test
    fun pendingCloseIdsBelongToOneCycle() {
        // -1 is dropped and 7 is kept, and the later add for the same cycle merges in 8, giving
        // {7, 8}. This call also sets the last shown cycle read back below.
        prefs.markShownAndPending(42L, "2026-12-16", setOf(7L, -1L))
        prefs.addPendingCloseIds(42L, "2026-12-16", setOf(8L))
        assertEquals(setOf(7L, 8L), prefs.pendingCloseIds(42L, "2026-12-16"))
        assertEquals("2026-12-16", prefs.lastShownCycle(42L))
        // a new cycle replaces the old set, and the old cycle then reads empty
        prefs.addPendingCloseIds(42L, "2026-12-17", setOf(9L))
        assertEquals(emptySet<Long>(), prefs.pendingCloseIds(42L, "2026-12-16"))
        prefs.removePendingCloseId(42L, "2026-12-17", 9L)
        // Removing the only id of the current cycle leaves an empty set, not a missing one.
        assertEquals(emptySet<Long>(), prefs.pendingCloseIds(42L, "2026-12-17"))
    }

    @Test
    fun invalidAccountsAndCyclesAreIgnored() {
        prefs.markShown(0L, "2026-12-16")
        prefs.markShown(5L, "2026-13-01")
        // Both marks above were refused, so each account reads back null.
        assertEquals(null, prefs.lastShownCycle(0L))
        assertEquals(null, prefs.lastShownCycle(5L))
    }
}
