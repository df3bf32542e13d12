/*
 * Guards one image fetch's background Future and delivered stream under a single lock, so cancel,
 * cleanup and delivery may come from different threads. Once cancelled or cleaned, newly tracked
 * work is cancelled and newly delivered streams are closed unread. A stream stays held after
 * delivery until cleanup closes it, or until a delivery that overlapped a cleanup closes it
 * itself.
 */
package com.jz.common.cache

import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Future

class ImageFetchLease {
    private val lock = Any()
    private var cancelled = false
    private var cleaned = false
    private var delivering = false
    private var input: InputStream? = null
    private var pending: Future<*>? = null

    val isActive: Boolean
        get() = synchronized(lock) { !cancelled && !cleaned }

    fun track(work: Future<*>) {
        val reject = synchronized(lock) {
            if (cancelled || cleaned) true else {
                // Replaces any earlier Future without cancelling it.
                pending = work
                false
            }
        }
        if (reject && !work.isDone) work.cancel(false)
    }

    fun cancel() {
        val work = synchronized(lock) {
            cancelled = true
            // The held stream is left open; only cleanup, or a delivery ending after cleanup,
            // closes it.
            pending.also { pending = null }
        }
        if (work != null && !work.isDone) work.cancel(false)
    }

    fun deliver(stream: InputStream, callback: (InputStream) -> Unit) {
        val accepted = synchronized(lock) {
            !cancelled && !cleaned && run {
                input = stream
                delivering = true
                true
            }
        }
        if (!accepted) {
            // Nobody else ever sees a rejected stream, so it must be closed here.
            close(stream)
            return
        }
        try {
            callback(stream)
        } finally {
            // Without a cleanup the stream stays in input for a later cleanup to close; a callback
            // exception still propagates after this block.
            val orphan = synchronized(lock) {
                delivering = false
                // A cleanup during delivery left closing the stream to this call.
                if (cleaned) input.also { input = null } else null
            }
            close(orphan)
        }
    }

    fun cleanup() {
        val stream: InputStream?
        val work: Future<*>?
        synchronized(lock) {
            cleaned = true
            // While a delivery is running, the stream is closed when it finishes.
            stream = if (delivering) null else input.also { input = null }
            work = pending.also { pending = null }
        }
        if (work != null && !work.isDone) work.cancel(false)
        close(stream)
    }

    /**
     * Null is a no-op and IOException is swallowed.
     */
    private fun close(value: InputStream?) {
        try {
            value?.close()
        } catch (_: IOException) {
        }
    }
}
