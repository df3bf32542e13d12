/*
 * Deduplicates user-info fetches behind one mutex, so that a refresh joins a running request for
 * the same session, returns a recent cached value, or starts a new async fetch recorded in
 * inFlight. A revision counter lets both the fetch body and the awaiting caller reject results
 * from superseded requests. It is bumped for each new request and when a session change cancels a
 * request. When the fetch finishes, its finally block clears inFlight only if inFlight still holds
 * that request's revision.
 */
package com.jz.main.data.repository

import com.jz.common.base.model.ResponseResult
import com.jz.common.sp.AccountSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Coordinates user-info refreshes so at most one request runs per account session, stale sessions
 * cannot publish results, and clearing or switching the session invalidates older requests.
 */
internal class UserInfoRefreshCoordinator<T : Any>(
    private val scope: CoroutineScope,
    private val isSessionCurrent: (AccountSession?) -> Boolean,
    private val cachedValue: () -> T?,
    private val nowMillis: () -> Long,
    private val minRefreshIntervalMillis: Long = 30_000L,
) {
    /**
     * Records the session and revision a running fetch belongs to, so later callers can decide
     * whether to join it or replace it.
     */
    private data class Pending<T : Any>(
        val session: AccountSession,
        val forced: Boolean,
        val revision: Long,
        val request: Deferred<ResponseResult<out T?>>,
    )

    private val mutex = Mutex()
    private var inFlight: Pending<T>? = null
    private var lastSession: AccountSession? = null
    private var lastSuccessAt = 0L
    /**
     * A result is accepted only while the revision captured by its request still equals this
     * value.
     */
    private var revision = 0L

    private fun skipped(reason: String): ResponseResult<T?> =
        ResponseResult.Error(IllegalStateException(reason))

    suspend fun onSessionChanged(currentSession: () -> AccountSession?) {
        mutex.withLock {
            val current = currentSession()
            inFlight?.let { pending ->
                if (pending.session != current) {
                    pending.request.cancel()
                    inFlight = null
                    revision++
                }
            }
            // Resetting both fields makes the next non-forced refresh miss the throttle, because
            // lastSession no longer matches.
            if (lastSession != current) {
                lastSession = null
                lastSuccessAt = 0L
            }
        }
    }

    suspend fun refresh(
        session: AccountSession?,
        force: Boolean,
        fetch: suspend () -> ResponseResult<out T?>,
    ): ResponseResult<out T?> {
        // A null session or a blank token yields NOT_LOGGED_IN without taking the mutex.
        val activeSession = session?.takeIf { it.token.isNotBlank() }
            ?: return skipped("NOT_LOGGED_IN")

        val waiter = mutex.withLock {
            if (!isSessionCurrent(activeSession)) return skipped("STALE_SESSION")

            val running = inFlight
            // A non-forced caller joins any request for the same session, but a forced caller
            // joins only one that was itself forced.
            if (running != null && running.session == activeSession && (!force || running.forced)) {
                return@withLock running
            }

            running?.request?.cancel()

            val cached = cachedValue()
            // With the default 30000 ms interval, a success at time 100000 serves the cache at
            // 120000 but fetches again at 130000.
            if (
                !force &&
                lastSession == activeSession &&
                nowMillis() - lastSuccessAt < minRefreshIntervalMillis &&
                cached != null
            ) {
                return ResponseResult.Success(cached)
            }

            val requestRevision = ++revision
            // The request is started lazily, after inFlight has been assigned, so the fetch body
            // never runs before it is registered.
            val request = scope.async(start = CoroutineStart.LAZY) {
                try {
                    var result = fetch()
                    mutex.withLock {
                        if (isSessionCurrent(activeSession) && revision == requestRevision) {
                            if (result is ResponseResult.Success) {
                                lastSession = activeSession
                                lastSuccessAt = nowMillis()
                            }
                        } else {
                            result = skipped("STALE_REQUEST")
                        }
                    }
                    result
                } finally {
                    // NonCancellable lets a cancelled request still take the mutex, and the
                    // revision check keeps a newer request's entry from being cleared.
                    withContext(NonCancellable) {
                        mutex.withLock {
                            val current = inFlight
                            if (current != null && current.revision == requestRevision) {
                                inFlight = null
                            }
                        }
                    }
                }
            }

            val pending = Pending(
                session = activeSession,
                forced = force,
                revision = requestRevision,
                request = request,
            )
            inFlight = pending
            pending.also { request.start() }
        }

        val result = try {
            waiter.request.await()
        } catch (e: CancellationException) {
            // The shared request was cancelled by a newer refresh or session change.
            if (waiter.request.isCancelled && currentCoroutineContext().isActive) {
                return skipped("STALE_REQUEST")
            }
            // If the awaiting caller was cancelled itself, the cancellation propagates instead of
            // becoming a skipped result.
            throw e
        }
        return mutex.withLock {
            // The check is repeated after awaiting, because a session change or a newer request
            // may have bumped the revision after the shared request completed.
            if (!isSessionCurrent(activeSession) || revision != waiter.revision) {
                skipped("STALE_REQUEST")
            } else {
                result
            }
        }
    }
}
