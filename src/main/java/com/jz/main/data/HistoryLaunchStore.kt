/*
 * Holds at most one hand-off of a game history list, tagged with a random ticket and the owning
 * account session. Each put replaces any earlier entry and returns the ticket. The first put also
 * starts watching the current user. take hands the list back only once, and only to a caller with
 * the same ticket and owner.
 */
package com.jz.main.data

import android.os.SystemClock
import androidx.lifecycle.Observer
import com.jz.common.model.user.UserInfo
import com.jz.common.sp.AccountSession
import com.jz.common.sp.UserManager
import com.jz.main.data.model.GameHistoryItem
import java.util.UUID

object HistoryLaunchStore {
    data class Entry(
        val ticket: String,
        val owner: AccountSession,
        val games: List<GameHistoryItem>,
        val at: Long,
    )

    private var entry: Entry? = null
    /**
     * Registered with observeForever and never removed, so it runs on every user change for the
     * rest of the process.
     */
    private val accountObserver = Observer<UserInfo?> { clearIfOwnerChanged() }
    private var observing = false

    private fun clearIfOwnerChanged() = synchronized(this) {
        if (entry?.owner != UserManager.sessionSnapshot()) entry = null
    }
    @Synchronized fun put(owner: AccountSession, games: List<GameHistoryItem>): String {
        // observeForever must run on the main thread, so the first put has to be called there.
        if (!observing) { observing = true; UserManager.currentUser.observeForever(accountObserver) }
        return UUID.randomUUID().toString().also {
            // toList copies the list, so later changes to the caller's list do not reach the
            // stored entry.
            entry = Entry(it, owner, games.toList(), SystemClock.elapsedRealtime())
        }
    }
    @Synchronized fun take(ticket: String?, owner: AccountSession): List<GameHistoryItem>? {
        val value = entry ?: return null
        // A stored entry expires after a minute or once the signed-in account changes.
        if (value.owner != UserManager.sessionSnapshot() || SystemClock.elapsedRealtime() - value.at > 60_000) {
            entry = null
            return null
        }
        // A wrong ticket or owner leaves the entry in place for the caller that does match.
        if (value.ticket != ticket || value.owner != owner) return null
        entry = null
        return value.games
    }
}
