package app.membership

import android.content.Context
import android.content.SharedPreferences

class MembershipHistoryStore(context: Context) {

    /**
     * Holds the application context, not the caller's context.
     */
    val prefs: SharedPreferences = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun loadHistory(opMemberId: Long): MembershipHistory {
        // Keys are scoped per member id, so a member never stored loads as count 0 with an empty
        // day.
        val count = prefs.getInt("${opMemberId}_count", 0)
        val lastDay = prefs.getString("${opMemberId}_day", "") ?: ""
        return MembershipHistory(count = count, lastDay = lastDay)
    }

    private companion object {
        private const val PREF_NAME = "membership_7day_announcement"
    }
}
