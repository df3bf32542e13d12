/*
 * Tracks one in-flight write ticket: newTicket and renewTicket issue it, commit or release retire
 * it, and restore discards it while bumping sequence.
 */
package com.jz.main.data

/**
 * 写操作票据状态：序号、版本、是否允许续票，以及当前在途的票据。
 */
class TicketState {
    var sequence = 0L
    var current: Ticket? = null
    var version = 0
    var active = true

    /** 某 ticket 是否为当前在途的票据 */
    fun isCurrent(ticket: Ticket): Boolean = current == ticket

    /**
     * ticket 仍为当前时作废它并返回 true，否则返回 false。
     */
    fun release(ticket: Ticket): Boolean {
        if (!isCurrent(ticket)) return false
        current = null
        return true
    }

    /**
     * 续票：无在途票据、允许续票且版本非 0 时，签发版本加一的续票；
     * 否则返回 null。自身的 version 不变。
     */
    fun renewTicket(): Ticket? {
        // For example, after committing a page-2 ticket with active true, renew returns
        // Ticket(sequence, 3, true), and version stays 2 until that ticket commits.
        if (current != null || !active || version == 0) return null
        current = Ticket(sequence, version + 1, true)
        return current
    }

    /**
     * 落实：ticket 仍为当前时，记下它的版本与新的续票标记，并释放该票据。
     */
    fun commit(ticket: Ticket, newActive: Boolean) {
        if (!isCurrent(ticket)) return
        version = ticket.page
        active = newActive
        current = null
    }

    /** 序号加一并签发版本为 1 的新票据，取代在途票据。 */
    fun newTicket(): Ticket {
        // Advancing sequence and replacing current makes release and commit ignore an older ticket
        // unless it is == to the new one.
        sequence++
        current = Ticket(sequence, 1, false)
        return current!!
    }

    /** 序号加一、清除在途票据，并重置版本与续票标记。 */
    fun restore(version: Int, active: Boolean) {
        sequence++
        current = null
        this.version = version
        this.active = active
    }

}
