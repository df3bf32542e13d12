/*
 * Persists per-account reminder state in a private SharedPreferences file: the last shown cycle id
 * and a set of pending close ids tied to one cycle. Cycle ids count only when they are real
 * yyyy-MM-dd dates. putPendingClose only adds to an editor the caller supplies, while
 * removePendingClose edits and applies on its own.
 */
package com.jz.main.dailygift

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal class DailyGiftReminderPrefs(context: Context) {

    private companion object {
        /**
         * The regex only checks the shape. Strict parsing below also rejects impossible values
         * such as month 13.
         */
        val DATE_PATTERN = Regex("\\d{4}-\\d{2}-\\d{2}")

        /**
         * Account 42 with suffix shown_cycle gives account_42_shown_cycle.
         */
        fun accountKey(accountId: Long, suffix: String): String {
            return "account_${accountId}_$suffix"
        }

        fun isValidDate(value: String): Boolean {
            if (!DATE_PATTERN.matches(value)) return false
            return runCatching {
                SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).apply {
                    // Non-lenient parsing throws on out-of-range fields instead of rolling them
                    // over, and runCatching turns that into false.
                    isLenient = false
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(value) != null
            }.getOrDefault(false)
        }
    }

    /**
     * The application context is used when available, so the preferences object does not hold on
     * to an activity.
     */
    private val prefs = (context.applicationContext ?: context).getSharedPreferences(
        "daily_gift_reminders",
        Context.MODE_PRIVATE
    )

    fun getShownCycleId(accountId: Long): String? {
        // Non-positive account ids read as having no shown cycle, and stored values that are not
        // valid dates are dropped.
        if (accountId <= 0L) return null
        return prefs.getString(accountKey(accountId, "shown_cycle"), null)
            ?.takeIf(::isValidDate)
    }

    fun getPendingCloseIds(accountId: Long, cycleId: String): Set<Long> {
        if (accountId <= 0L || !isValidDate(cycleId)) return emptySet()
        // The ids belong only to the cycle stored next to them, so any other cycle reads as having
        // none pending.
        if (prefs.getString(accountKey(accountId, "pending_close_cycle"), null) != cycleId) {
            return emptySet()
        }
        // Entries that do not parse as positive longs are skipped.
        return prefs.getStringSet(accountKey(accountId, "pending_close_ids"), emptySet())
            .orEmpty()
            .mapNotNull { it.toLongOrNull()?.takeIf { id -> id > 0L } }
            .toSet()
    }

    /**
     * Existing ids are kept only if the stored cycle matches. Stored {3} for cycle A plus {5} for
     * A gives {3,5}, but plus {5} for B gives {5}. The caller must commit or apply the returned
     * editor.
     */
    fun putPendingClose(
        edit: SharedPreferences.Editor,
        accountId: Long,
        cycleId: String,
        ids: Set<Long>
    ): SharedPreferences.Editor {
        return edit
            .putString(accountKey(accountId, "pending_close_cycle"), cycleId)
            .putStringSet(
                accountKey(accountId, "pending_close_ids"),
                (getPendingCloseIds(accountId, cycleId) + ids)
                    .map(Long::toString)
                    .toSet()
            )
    }

    fun removePendingClose(accountId: Long, id: Long, cycleId: String) {
        if (accountId <= 0L || !isValidDate(cycleId) || id <= 0L) return
        if (prefs.getString(accountKey(accountId, "pending_close_cycle"), null) != cycleId) return
        val pendingIds = getPendingCloseIds(accountId, cycleId)
        // Removing an id that is not pending writes nothing.
        if (id !in pendingIds) return
        val remainingIds = pendingIds - id
        prefs.edit {
            // Removing the last id clears both keys, so no empty set is left behind.
            if (remainingIds.isEmpty()) {
                remove(accountKey(accountId, "pending_close_cycle"))
                remove(accountKey(accountId, "pending_close_ids"))
            } else {
                putStringSet(
                    accountKey(accountId, "pending_close_ids"),
                    remainingIds.map(Long::toString).toSet()
                )
            }
        }
    }
}
