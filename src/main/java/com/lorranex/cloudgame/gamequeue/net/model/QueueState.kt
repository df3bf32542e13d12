/*
 * Holds one queue status snapshot sent by a server. valid() rejects snapshots whose fields do not
 * fit their state. remainingMillis() turns the server's entry deadline into time left on the local
 * clock.
 */
package com.lorranex.cloudgame.gamequeue.net.model

import androidx.annotation.Keep

@Keep
class QueueState {
    var state: String? = ""
    var room_id: String? = ""
    var game_id: Long = 0
    var position: Int = 0
    var server_time_ms: Long = 0
    var enter_deadline_at_ms: Long? = null
    var alloc_gp_duration: Long = 0
    var can_alloc_gp: Boolean = false
    var allocation_id: String? = ""

    /**
     * The result is the deadline minus server time, less local time passed since sending, with a
     * negative elapsed time counted as 0. Example: deadline 10000, server 4000, sent 1000, now
     * 3500 gives 6000 - 2500 = 3500. A result below 0 is returned as 0.
     */
    fun remainingMillis(sentAtMs: Long, nowMs: Long): Long {
        val deadline = enter_deadline_at_ms ?: return 0
        if (deadline <= server_time_ms) {
            return 0
        }
        val elapsed = nowMs - sentAtMs
        val remaining = (deadline - server_time_ms) - (if (elapsed < 0L) 0L else elapsed)
        return if (remaining < 0L) {
            0
        } else {
            remaining
        }
    }

    fun valid(): Boolean {
        if (server_time_ms <= 0) {
            return false
        }
        val validStates = arrayOf("NONE", "WAITING", "READY", "ENTERED", "EXPIRED")
        if (!validStates.toList().contains(state)) {
            return false
        }
        // every state except NONE needs a game and a room
        if (state != "NONE") {
            if (game_id <= 0) {
                return false
            }
            if (room_id.isNullOrBlank()) {
                return false
            }
        }
        if (state == "WAITING" && position <= 0) {
            return false
        }
        // A READY snapshot is only valid with can_alloc_gp set, an allocation id and an entry
        // deadline.
        if (state == "READY") {
            if (!can_alloc_gp) {
                return false
            }
            if (allocation_id.isNullOrBlank()) {
                return false
            }
            if (enter_deadline_at_ms == null) {
                return false
            }
        }
        return true
    }
}
