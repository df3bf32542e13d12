/*
 * Caches one value per game id in memory, backed by a disk reader (readCached) and a network
 * fetch, for up to fallbackMillis. getUrl serves a usable entry at once and refreshes it in the
 * background once it is older than ttlMillis; otherwise it starts or joins a foreground request.
 * Requests are deduplicated per game and owner in pending, limited by semaphores, and record
 * failures with exponential backoff. Every store bumps a per-game revision, and clear bumps
 * generation, so a Token taken at request start lets a late result detect that a newer store or a
 * clear overtook it. Observers and onStored run after each accepted store, outside the lock.
 */
package com.jz.main.data.repository

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal class DesktopArtworkCache<T>(
    private val scope: CoroutineScope,
    private val maxEntries: Int = 200,
    private val ttlMillis: Long = 24 * 60 * 60 * 1000L,
    private val fallbackMillis: Long = 7 * ttlMillis,
    private val nowMillis: () -> Long = { System.currentTimeMillis() },
    private val readCached: suspend (Int) -> Stored<T>? = { null },
    private val onStored: (Int, Stored<T>, Token) -> Unit = { _, _, _ -> },
    private val requestOwner: () -> Any? = { null },
    private val fetch: suspend (Int) -> T?,
) {
    private val lock = Any()
    // At most three foreground fetches and one background refresh call fetch at once; the disk
    // read happens before a permit is taken.
    private val coldPermits = Semaphore(3)
    private val backgroundPermits = Semaphore(1)
    // Access-ordered maps so the least recently used entries are trimmed first.
    private val entries = LinkedHashMap<Int, Stored<T>>(16, 0.75f, true)
    // Access-ordered like entries and holds backoff state per game; only the owner that recorded a
    // failure is held back by it.
    private val failures = LinkedHashMap<Int, Failure>(16, 0.75f, true)
    // Revision per game, raised on each store; together with generation it forms the Token.
    private val revisions = LinkedHashMap<Int, Long>()
    // One in-flight request per game; a request from a different owner replaces and cancels the
    // previous one.
    private val pending = LinkedHashMap<Int, Request<T>>()
    private val observers = LinkedHashMap<Int, MutableSet<() -> Unit>>()
    private var generation = 0L
    private var nextRevision = 0L

    data class Stored<T>(val value: T?, val storedAt: Long)
    data class Token(val generation: Long, val revision: Long)

    class RetryLaterException(
        val retryAfterMillis: Long,
        cause: Exception,
    ) : IllegalStateException("Artwork metadata is in temporary backoff", cause)

    data class Failure(
        val exception: Exception,
        val attempts: Int,
        val retryAt: Long,
        val owner: Any?,
    )

    class Request<T>(
        val token: Token,
        val owner: Any?,
        val deferred: Deferred<T?>,
    )

    // The new generation makes every outstanding token stale, so requests that still finish store
    // nothing; cancellation runs after the lock is released.
    fun clear() {
        val toCancel = synchronized(lock) {
            generation += 1
            entries.clear()
            failures.clear()
            revisions.clear()
            val requests = pending.values.map(Request<T>::deferred)
            pending.clear()
            requests
        }
        toCancel.forEach(Deferred<T?>::cancel)
    }

    fun generation(): Long = synchronized(lock) { generation }

    // Returns false if clear ran after the caller read expectedGeneration; a successful seed
    // invalidates tokens of requests already running for that game.
    fun seed(
        gameId: Int,
        value: T?,
        storedAt: Long = nowMillis(),
        expectedGeneration: Long = generation(),
    ): Boolean {
        val stored = Stored(value, storedAt)
        val token = synchronized(lock) {
            if (expectedGeneration != generation) return false
            store(gameId, stored)
        }
        onStored(gameId, stored, token)
        notifyChanged(gameId)
        return true
    }

    // A token stays current until the next store of that game or a clear; a game whose revision
    // was trimmed reads as revision 0.
    fun isCurrent(gameId: Int, token: Token): Boolean = synchronized(lock) {
        token == token(gameId)
    }

    fun observe(gameId: Int, callback: () -> Unit): AutoCloseable {
        synchronized(lock) {
            observers.getOrPut(gameId, ::mutableSetOf).add(callback)
        }
        return AutoCloseable {
            synchronized(lock) {
                observers[gameId]?.apply {
                    remove(callback)
                    if (isEmpty()) observers.remove(gameId)
                }
            }
        }
    }

    // With a failure for the current owner whose retryAt is 30000 ms ahead this gives 30000; with
    // no failure, or one from another owner, it gives 0.
    fun retryAfterMillis(gameId: Int): Long = synchronized(lock) {
        val retryAt = failures[gameId]
            ?.takeIf { it.owner == requestOwner() }
            ?.retryAt
            ?: nowMillis()
        (retryAt - nowMillis()).coerceAtLeast(0)
    }

    // A foreground request in backoff throws RetryLaterException; a null result falls back to
    // whatever usable entry exists once the request ends.
    suspend fun getUrl(gameId: Int): T? {
        synchronized(lock) { usable(gameId) }?.let { stored ->
            // Stale but still usable: serve it and refresh in the background.
            if (nowMillis() - stored.storedAt >= ttlMillis) {
                startRequest(gameId, background = true)
            }
            return stored.value
        }

        return startRequest(gameId, background = false)
            ?.await()
            ?: synchronized(lock) { usable(gameId) }?.value
    }

    // Returns the same owner's pending deferred, or null for a background call held back by
    // backoff; the returns inside synchronized leave the whole method because synchronized is
    // inline.
    private fun startRequest(gameId: Int, background: Boolean): Deferred<T?>? {
        val owner = requestOwner()
        lateinit var request: Deferred<T?>
        val previous = synchronized(lock) {
            pending[gameId]?.takeIf { it.owner == owner }?.let { return it.deferred }
            failures[gameId]
                ?.takeIf { it.owner == owner }
                ?.let { failure ->
                    if (nowMillis() < failure.retryAt) {
                        if (!background) {
                            throw RetryLaterException(
                                failure.retryAt - nowMillis(),
                                failure.exception,
                            )
                        }
                        return null
                    }
                }

            val previous = pending.remove(gameId)
            val token = token(gameId)
            // LAZY start keeps the body from running before request is assigned and registered in
            // pending, since its finally block compares against it.
            request = scope.async(start = CoroutineStart.LAZY) {
                startRequestDeferred(this@DesktopArtworkCache, owner, background, gameId, token) { request }
            }
            pending[gameId] = Request(token, owner, request)
            previous
        }
        previous?.deferred?.cancel()
        request.start()
        return request
    }

    private fun currentOrCancelled(gameId: Int, old: Token): T? = synchronized(lock) {
        if (old.generation != generation) throw CancellationException("Artwork cache cleared")
        usable(gameId)?.value
    }

    private fun ensureOwner(expected: Any?) {
        if (expected != requestOwner()) {
            throw CancellationException("Artwork request owner changed")
        }
    }

    // Caller must hold lock; ages below zero or above fallbackMillis drop the entry, and the
    // lookup itself reorders the access-ordered map.
    private fun usable(gameId: Int): Stored<T>? {
        val stored = entries[gameId] ?: return null
        val age = nowMillis() - stored.storedAt
        if (age !in 0L..fallbackMillis) {
            entries.remove(gameId)
            return null
        }
        return stored
    }

    // Caller must hold lock; the new revision makes tokens handed to earlier requests stale, and a
    // success clears the game's backoff.
    private fun store(gameId: Int, stored: Stored<T>): Token {
        entries[gameId] = stored
        failures.remove(gameId)
        revisions[gameId] = ++nextRevision
        trim()
        return token(gameId)
    }

    private fun token(gameId: Int) = Token(generation, revisions[gameId] ?: 0L)

    // Callbacks are copied under the lock and run outside it; an exception from one is swallowed
    // so the rest still run.
    private fun notifyChanged(gameId: Int) {
        val observers = synchronized(lock) { observers[gameId]?.toList().orEmpty() }
        observers.forEach { runCatching(it) }
    }

    // Evicts least recently accessed first; revisions survive only for games that are stored or
    // pending, so others fall back to revision 0.
    private fun trim() {
        while (entries.size > maxEntries) entries.remove(entries.keys.first())
        while (failures.size > maxEntries) failures.remove(failures.keys.first())
        revisions.keys.retainAll(entries.keys + pending.keys)
    }

    // The body of a started request: the disk copy first, then the network under the cold or
    // background permits; the result is stored only while its token is still current.
    private suspend fun startRequestDeferred(
        cache: DesktopArtworkCache<T>,
        owner: Any?,
        background: Boolean,
        gameId: Int,
        token: Token,
        request: () -> Deferred<T?>,
    ): T? = try {
        cache.ensureOwner(owner)
        val cached = readCached(gameId)
        // A disk copy younger than ttlMillis is stored without touching the network.
        if (cached != null && cache.nowMillis() - cached.storedAt in 0L until cache.ttlMillis) {
            cache.storeIfCurrent(gameId, token, cached)
        } else {
            val permits = if (background) cache.backgroundPermits else cache.coldPermits
            // runCatching also catches cancellation, which onFailure rethrows.
            val fetched = permits.withPermit { runCatching { fetch(gameId) } }
            // A null fetch result falls back to the disk copy even past ttlMillis; an owner change
            // after the fetch cancels before anything is stored.
            fetched.fold(
                onSuccess = { value ->
                    cache.ensureOwner(owner)
                    if (value == null) cached?.let { cache.storeIfCurrent(gameId, token, it) }
                    else cache.storeIfCurrent(gameId, token, Stored(value, cache.nowMillis()))
                },
                onFailure = { error ->
                    if (error is CancellationException) throw error
                    synchronized(cache.lock) {
                        if (token == cache.token(gameId)) {
                            // The count continues only for the same owner; a failure left by
                            // another owner restarts it at 1.
                            val attempts = (cache.failures[gameId]?.takeIf { it.owner == owner }?.attempts ?: 0) + 1
                            // 30 s doubling per attempt, at most 10 minutes; a background refresh
                            // leaves no wait behind.
                            val delay = if (background) 0L else minOf(30_000L shl minOf(attempts - 1, 5), 10 * 60_000L)
                            // Attempt 1 waits 30 s, attempt 3 waits 120 s and attempt 6 or later
                            // hits the 600 s cap; the failure call then returns the disk copy, if
                            // any.
                            cache.failures[gameId] = Failure(error as? Exception ?: Exception(error), attempts, cache.nowMillis() + delay, owner)
                            cache.trim()
                        }
                    }
                    cached?.value
                },
            )
        }
    } finally {
        synchronized(cache.lock) {
            // Only this request's own entry is removed, so a replacement stays registered.
            if (cache.pending[gameId]?.deferred === request()) cache.pending.remove(gameId)
        }
    }

    // Returns the value even when the token is stale, so the caller gets its own result while the
    // cache keeps the newer entry.
    private fun storeIfCurrent(gameId: Int, token: Token, stored: Stored<T>): T? {
        val current = synchronized(lock) {
            if (token != token(gameId)) return stored.value
            store(gameId, stored)
        }
        onStored(gameId, stored, current)
        notifyChanged(gameId)
        return stored.value
    }
}
