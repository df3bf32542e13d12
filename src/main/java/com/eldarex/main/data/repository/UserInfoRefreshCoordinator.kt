/*
 * Serializes user-info refreshes per account session, so that concurrent callers share one running
 * load and a recent success is answered from the cached user. Results from a replaced or outdated
 * request are reported as stale. All shared state is read and written under one mutex. A
 * generation counter grows whenever a pending request is dropped or a new one starts, and a load
 * records its success time only if the generation still matches. onSessionChanged must run when
 * the session switches, so that a request for the old session is cancelled and the 30-second cache
 * window is reset.
 */
package com.eldarex.main.data.repository

import app.response.DataResult
import membership.UserInfo
import app.account.AccountSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class UserInfoRefreshCoordinator(
    private val scope: CoroutineScope,
    internal val isSessionCurrent: (AccountSession) -> Boolean,
    private val cachedValue: () -> UserInfo?,
    private val nowMillis: () -> Long
) {
    internal data class PendingRequest(
        val session: AccountSession,
        val forced: Boolean,
        val revision: Long,
        val request: Deferred<DataResult<Any?>>
    )

    internal val mutex = Mutex()
    internal var lastRefreshMillis = 0L
    internal var lastSession: AccountSession? = null
    internal var pendingRequest: PendingRequest? = null
    /**
     * Incremented on each new load and on each session-driven cancellation; any request whose
     * revision differs is treated as superseded.
     */
    internal var generation = 0L

    suspend fun onSessionChanged(readCurrentSession: () -> AccountSession?) = mutex.withLock {
        val session = readCurrentSession()
        val pending = pendingRequest
        if (pending != null && pending.session != session) {
            pending.request.cancel()
            pendingRequest = null
            generation += 1L
        }
        // Clearing lastSession makes the next unforced refresh miss the cache, even while a user
        // is still cached.
        if (lastSession != session) {
            lastSession = null
            lastRefreshMillis = 0L
        }
    }

    suspend fun refresh(
        expectedSession: AccountSession?,
        force: Boolean,
        waitForPending: Boolean,
        loader: suspend (AccountSession) -> DataResult<Any?>
    ): DataResult<Any?> {
        val startSession = expectedSession ?: return DataResult.Error(IllegalStateException("NOT_LOGGED_IN"))
        if (startSession.token.isBlank()) {
            return DataResult.Error(IllegalStateException("NOT_LOGGED_IN"))
        }
        if (waitForPending) {
            // Let a running request for the same session finish (or fail) before deciding.
            mutex.withLock {
                // The deferred is fetched under the lock but joined outside it, because the load
                // itself takes the mutex when it finishes.
                pendingRequest?.takeIf { it.session == startSession }?.request
            }?.join()
        }
        val request = mutex.withLock {
            if (!isSessionCurrent(startSession)) {
                return DataResult.Error(IllegalStateException("STALE_SESSION"))
            }
            // Reuse a running request unless a forced refresh is wanted and that one was not forced.
            pendingRequest?.takeIf {
                it.session == startSession && !it.request.isCompleted && (!force || it.forced)
            }?.let { return@withLock it }

            pendingRequest?.request?.cancel()
            val cachedUser = cachedValue()
            // A recent successful refresh for this session is served from the cached user.
            val shouldUseCache = !force &&
                lastSession == startSession &&
                nowMillis() - lastRefreshMillis < 30_000L &&
                cachedUser != null
            // Example: with the last success at 10_000 ms and now at 35_000 ms, 25_000 is below
            // 30_000, so the cached user is returned without loading.
            if (shouldUseCache) {
                return DataResult.Success(cachedUser)
            }

            generation += 1L
            val requestGeneration = generation
            PendingRequest(
                session = startSession,
                forced = force,
                revision = requestGeneration,
                request = scope.async {
                    val result = loader(startSession)
                    mutex.withLock {
                        // The refresh time advances only when no newer request or session change
                        // happened after this load began.
                        if (generation == requestGeneration && result is DataResult.Success) {
                            lastSession = startSession
                            lastRefreshMillis = nowMillis()
                        }
                    }
                    result
                }
            ).also {
                pendingRequest = it
                it.request.start()
            }
        }
        val result = try {
            request.request.await()
        } catch (e: CancellationException) {
            // A replaced or dropped request was cancelled; its waiters get STALE_REQUEST.
            if (!request.request.isCancelled) throw e
            currentCoroutineContext().ensureActive()
            return DataResult.Error(IllegalStateException("STALE_REQUEST"))
        }
        return mutex.withLock {
            // Even a finished load is reported stale if the session changed or a newer request
            // began while this caller was awaiting.
            if (!isSessionCurrent(startSession) || generation != request.revision) {
                DataResult.Error(IllegalStateException("STALE_REQUEST"))
            } else {
                result
            }
        }
    }

}
