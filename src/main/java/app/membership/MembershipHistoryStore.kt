/*
 * Persists a count and last day per member ID in a private SharedPreferences file; saveHistory
 * reads the stored history before any write.
 */
package app.membership

import android.content.Context
import android.content.SharedPreferences

class MembershipHistoryStore(context: Context) {

    val prefs: SharedPreferences = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun loadHistory(opMemberId: Long): MembershipHistory {
        // For ID 42 the keys are "42_count" and "42_day"; an unsaved member loads count 0, and
        // lastDay is never null.
        val count = prefs.getInt("${opMemberId}_count", 0)
        val lastDay = prefs.getString("${opMemberId}_day", "") ?: ""
        return MembershipHistory(count = count, lastDay = lastDay)
    }

    /** Counts the key's day once: a day already recorded or a history of seven days stays as it is. */
    fun saveHistory(key: com.jz.main.ui.activity.MembershipHistoryKey) {
        val history = loadHistory(key.id)
        if (com.google.android.gms.internal.measurement.u1_2.b(history, key.day)) {
            // Runs only when the check returns true; apply commits both keys in memory at once and
            // writes them to disk asynchronously.
            prefs.edit().putInt("${key.id}_count", history.count + 1).putString("${key.id}_day", key.day).apply()
        }
    }

    private companion object {
        private const val PREF_NAME = "membership_7day_announcement"
    }
}
