/*
 * Tracks a per-user cooldown after play: gameStarted records the player, gameExited turns that
 * into a cooldown ending seconds() later, and blocked is true only for that user before the
 * deadline.
 */
package com.jz.main.game

import com.jz.common.sp.AccountSession

internal class ArchiveRestoreCooldown(
    private val now: () -> Long,
    private val seconds: () -> Int,
) {
    private var playingUserId: Long? = null
    private var cooldownUserId: Long? = null
    private var readyAt: Long = 0

    fun blocked(owner: AccountSession?): Boolean =
        owner?.userId?.let { cooldownUserId == it && now() < readyAt } == true

    fun gameStarted(owner: AccountSession?) { playingUserId = owner?.userId }

    fun gameExited() {
        playingUserId?.let {
            playingUserId = null
            cooldownUserId = it
            // Negative seconds count as zero; e.g. 30 gives a deadline 30000 ms after now().
            readyAt = now() + seconds().coerceAtLeast(0) * 1000L
        }
    }
}
