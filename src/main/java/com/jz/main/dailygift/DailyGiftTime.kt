/*
 * Anchors a daily cycle to midnight in the New York zone and describes its next refresh in the
 * device's zone. cycleAt truncates the current instant to New York midnight, then returns that
 * start, the following midnight and a year-month-day id. nextRefreshAt reduces this to the refresh
 * instant, which refreshDisplay then turns into a local day bucket, formatted time and date, zone
 * label and minutes left.
 */
package com.jz.main.dailygift

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object DailyGiftTime {
    const val NEW_YORK_ZONE_ID = "America/New_York"

    fun nextRefreshAt(nowMillis: Long): Long = cycleAt(nowMillis).refreshAtMillis

    fun refreshDisplay(
        nowMillis: Long,
        localZone: TimeZone = TimeZone.getDefault(),
        locale: Locale = Locale.getDefault(),
        use24HourClock: Boolean = true
    ): DailyGiftRefreshDisplay {
        val refreshAt = nextRefreshAt(nowMillis)
        val nowLocal = Calendar.getInstance(localZone, locale).apply {
            timeInMillis = nowMillis
        }
        // Tomorrow is taken in the local zone, so TODAY and TOMORROW follow the user's calendar
        // rather than New York's.
        val tomorrowLocal = (nowLocal.clone() as Calendar).apply {
            add(Calendar.DAY_OF_MONTH, 1)
        }
        val refreshLocal = Calendar.getInstance(localZone, locale).apply {
            timeInMillis = refreshAt
        }
        val day = when {
            refreshLocal.sameDate(nowLocal) -> DailyGiftLocalDay.TODAY
            refreshLocal.sameDate(tomorrowLocal) -> DailyGiftLocalDay.TOMORROW
            else -> DailyGiftLocalDay.DATE
        }
        val refreshDate = Date(refreshAt)
        // Remaining minutes round up, so 61,000 ms left gives (61,000 + 59,999) / 60,000 = 2, and
        // the zone label uses daylight naming as of the refresh instant.
        return DailyGiftRefreshDisplay(
            refreshAtMillis = refreshAt,
            localDay = day,
            localTime = formatDateWith(
                locale,
                refreshDate,
                localZone,
                if (use24HourClock) "HH:mm" else "h:mm a"
            ),
            localDate = formatDateWith(locale, refreshDate, localZone, "MMM d"),
            timeZoneLabel = localZone.getDisplayName(
                localZone.inDaylightTime(refreshDate),
                TimeZone.SHORT,
                locale
            ),
            remainingMinutes = (refreshAt - nowMillis + 59_999L) / 60_000L
        )
    }

    fun cycleAt(nowMillis: Long): DailyGiftCycle {
        val newYork = Calendar.getInstance(
            TimeZone.getTimeZone(NEW_YORK_ZONE_ID),
            Locale.ROOT
        ).apply {
            timeInMillis = nowMillis
            clearTime()
        }
        // Adding a calendar day keeps the refresh at the next New York midnight, so on
        // clock-change days the cycle lasts 23 or 25 hours.
        val nextRefresh = (newYork.clone() as Calendar).apply {
            add(Calendar.DAY_OF_MONTH, 1)
        }
        return DailyGiftCycle(
            id = String.format(
                Locale.ROOT,
                "%04d-%02d-%02d",
                newYork.get(Calendar.YEAR),
                newYork.get(Calendar.MONTH) + 1,
                newYork.get(Calendar.DAY_OF_MONTH)
            ),
            startsAtMillis = newYork.timeInMillis,
            refreshAtMillis = nextRefresh.timeInMillis
        )
    }

    /**
     * Era, year and day-of-year together fix a calendar date.
     */
    private fun Calendar.sameDate(other: Calendar): Boolean =
        get(Calendar.ERA) == other.get(Calendar.ERA) &&
            get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
            get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)

    private fun Calendar.clearTime() {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * A new formatter is built on each call, so no formatter instance is shared between calls.
     */
    private fun formatDateWith(
        locale: Locale,
        date: Date,
        zone: TimeZone,
        pattern: String
    ): String =
        SimpleDateFormat(pattern, locale).also { it.timeZone = zone }.format(date)
}
