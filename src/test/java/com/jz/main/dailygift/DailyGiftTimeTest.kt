package com.jz.main.dailygift

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.ZoneId
import java.time.ZonedDateTime

/** The gift day is the New York date whatever the device zone, and a grant notifies once per such day. */
class DailyGiftTimeTest {
    private fun newYork(day: Int, hour: Int, minute: Int) =
        ZonedDateTime.of(2026, 12, day, hour, minute, 0, 0, ZoneId.of("America/New_York")).toInstant().toEpochMilli()

    @Test
    fun newYorkMidnightStartsTheNextGiftDayAndNotifiesOnce() {
        val lateEvening = DailyGiftTime.cycleAt(newYork(16, 23, 30))
        assertEquals("2026-12-16", lateEvening.id)
        assertEquals(newYork(17, 0, 0), lateEvening.refreshAtMillis)
        assertEquals("2026-12-17", DailyGiftTime.cycleAt(newYork(17, 0, 30)).id)

        val now = newYork(16, 10, 0)
        val grant = DailyGiftGrant(7, "2026-12-16", 60, newYork(16, 9, 0), "g1", true, 60)
        assertTrue(DailyGiftReminderPolicy.shouldNotify(grant, 7, "2026-12-15", now))
        assertFalse(DailyGiftReminderPolicy.shouldNotify(grant, 7, "2026-12-16", now))
        assertFalse(DailyGiftReminderPolicy.shouldNotify(grant, 8, null, now))
        // Yesterday's grant no longer notifies once the New York day has turned.
        assertFalse(DailyGiftReminderPolicy.shouldNotify(grant, 7, null, newYork(17, 0, 5)))
    }
}
