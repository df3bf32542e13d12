/*
 * Keeps per-account daily gift reminder state in a private SharedPreferences file: a toast-only
 * flag, the last cycle a reminder was shown for, and a set of pending close ids bound to one
 * cycle. Keys are built by key from the account id. Reads for non-positive account ids return
 * defaults, and writes for them are skipped. Pending ids belong to a single stored cycle, so
 * writing ids for a different cycle replaces the old set instead of merging with it. Cycle ids
 * must be strict yyyy-MM-dd dates.
 */
package com.jz.main.dailygift

import android.content.Context
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.text.Regex

class DailyGiftPreferences(context: Context) {
    /**
     * Falls back to the given context when applicationContext is null.
     */
    private val preferences = (context.applicationContext ?: context).getSharedPreferences(
        "daily_gift_reminders",
        Context.MODE_PRIVATE
    )

    fun isToastOnly(accountId: Long): Boolean =
        accountId > 0L && preferences.getBoolean(key(accountId, "toast_only"), false)

    fun setToastOnly(accountId: Long, value: Boolean) {
        if (accountId <= 0L) return
        preferences.edit().putBoolean(key(accountId, "toast_only"), value).apply()
    }

    fun lastShownCycle(accountId: Long): String? {
        if (accountId <= 0L) return null
        val value = preferences.getString(key(accountId, "shown_cycle"), null)
        // A stored value that fails validCycle reads as null, the same as never shown.
        return value?.takeIf(::validCycle)
    }

    fun markShown(accountId: Long, cycleId: String) {
        if (accountId <= 0L || !validCycle(cycleId)) return
        preferences.edit().putString(key(accountId, "shown_cycle"), cycleId).apply()
    }

    fun markShownAndPending(accountId: Long, cycleId: String, ids: Set<Long>) {
        val validIds = ids.filter { it > 0L }.toSet()
        // Nothing is written, not even shown_cycle, when no id is positive; for example, ids {0,
        // -3} leave all state unchanged.
        if (accountId <= 0L || !validCycle(cycleId) || validIds.isEmpty()) return
        preferences.edit()
            .putString(key(accountId, "shown_cycle"), cycleId)
            .putPendingCloseIds(accountId, cycleId, validIds)
            .apply()
    }

    fun addPendingCloseIds(accountId: Long, cycleId: String, ids: Set<Long>) {
        val validIds = ids.filter { it > 0L }.toSet()
        if (accountId <= 0L || !validCycle(cycleId) || validIds.isEmpty()) return
        preferences.edit()
            .putPendingCloseIds(accountId, cycleId, validIds)
            .apply()
    }

    fun pendingCloseIds(accountId: Long, cycleId: String): Set<Long> {
        if (accountId <= 0L || !validCycle(cycleId)) return emptySet()
        // Ids saved under another cycle read as empty but are not deleted here.
        if (preferences.getString(key(accountId, "pending_close_cycle"), null) != cycleId) return emptySet()
        return preferences.getStringSet(key(accountId, "pending_close_ids"), emptySet())
            .orEmpty()
            .mapNotNull { it.toLongOrNull()?.takeIf { id -> id > 0L } }
            .toSet()
    }

    fun removePendingCloseId(accountId: Long, cycleId: String, id: Long) {
        if (accountId <= 0L || !validCycle(cycleId) || id <= 0L) return
        if (preferences.getString(key(accountId, "pending_close_cycle"), null) != cycleId) return
        val current = pendingCloseIds(accountId, cycleId)
        if (id !in current) return
        val remaining = current - id
        preferences.edit().apply {
            // Removing the last id clears both keys, so no cycle marker is left without ids.
            if (remaining.isEmpty()) {
                remove(key(accountId, "pending_close_cycle"))
                remove(key(accountId, "pending_close_ids"))
            } else {
                putStringSet(
                    key(accountId, "pending_close_ids"),
                    remaining.mapTo(LinkedHashSet()) { remainingId -> remainingId.toString() }
                )
            }
        }.apply()
    }

    private fun SharedPreferences.Editor.putPendingCloseIds(
        accountId: Long,
        cycleId: String,
        ids: Set<Long>
    ): SharedPreferences.Editor {
        // Merges only with committed ids of the same cycle, because pendingCloseIds returns empty
        // for any other cycle. Ids from an older cycle are therefore overwritten rather than
        // carried over.
        val merged = pendingCloseIds(accountId, cycleId) + ids
        return this
            .putString(key(accountId, "pending_close_cycle"), cycleId)
            .putStringSet(
                key(accountId, "pending_close_ids"),
                merged.mapTo(LinkedHashSet()) { id -> id.toString() }
            )
    }

    private fun key(accountId: Long, name: String): String = "account_${accountId}_$name"

    /**
     * The regex fixes the shape, and the non-lenient UTC parse rejects impossible values such as
     * month 13 or day 32. Any parse exception becomes false.
     */
    private fun validCycle(cycleId: String): Boolean =
        cycleId.matches(cyclePattern) && runCatching {
            SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).run {
                isLenient = false
                timeZone = TimeZone.getTimeZone("UTC")
                parse(cycleId) != null
            }
        }.getOrDefault(false)

    private companion object {
        val cyclePattern = Regex("\\d{4}-\\d{2}-\\d{2}")
    }
}
