/*
 * Tracks list paging. refresh asks for page 1 under a new generation. next asks for the following
 * page only when no request is pending, more pages exist and a page has loaded. commit and fail
 * accept only the pending ticket, so late responses are ignored. restore sets the state directly.
 */
package com.jz.main.data

class PageCursor {
    data class Ticket(val generation: Long, val page: Int, val append: Boolean)

    var page = 0; private set
    var hasMore = true; private set
    private var generation = 0L
    private var pending: Ticket? = null

    fun refresh(): Ticket {
        generation += 1
        return Ticket(generation, 1, false).also { pending = it }
    }

    /**
     * A page value of 0 means nothing has loaded yet, so only refresh can start loading.
     */
    fun next(): Ticket? =
        if (pending != null || !hasMore || page == 0) null
        else Ticket(generation, page + 1, true).also { pending = it }

    fun commit(ticket: Ticket, more: Boolean): Boolean {
        if (!isCurrent(ticket)) return false
        page = ticket.page
        hasMore = more
        pending = null
        return true
    }

    fun fail(ticket: Ticket): Boolean {
        if (!isCurrent(ticket)) return false
        pending = null
        return true
    }

    /**
     * Tickets are compared as data class values. A refresh that comes during an append replaces
     * the pending ticket, so the old append's commit returns false.
     */
    fun isCurrent(ticket: Ticket): Boolean = pending == ticket

    fun restore(loadedPage: Int, more: Boolean) {
        // Bumping the generation and clearing pending makes any request still in flight stale.
        generation += 1
        pending = null
        page = loadedPage
        hasMore = more
    }
}
