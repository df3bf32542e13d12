/*
 * Two SharedPreferences adapters used as plain functions: one saves a BackendVersionHistory under
 * two keys with asynchronous apply, the other reads a per-account string, or null when it is
 * absent.
 */
package com.jz.common.network

import android.content.SharedPreferences

internal class BackendVersionHistoryWriter(
    private val preferences: SharedPreferences,
) : Function1<BackendVersionHistory, Unit> {
    override fun invoke(history: BackendVersionHistory) {
        // A null field removes its key, as putString with null does.
        preferences.edit()
            .putString("lastUsable", history.lastUsable)
            .putString("previousUsable", history.previousUsable)
            .apply()
    }
}

internal class AccountPreferenceLookup(
    private val preferences: SharedPreferences,
) : Function1<Long, String?> {
    override fun invoke(accountId: Long): String? =
        preferences.getString("account_$accountId", null)
}
