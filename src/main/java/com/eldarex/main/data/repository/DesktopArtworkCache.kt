/*
 * Keeps per-index artwork values in memory and fills them from readCached or fetch, with at most
 * one in-flight Deferred per index tied to the owner from requestOwner. Entries are served for up
 * to staleMillis and refreshed in the background once past freshMillis. Failed foreground loads
 * set an exponential backoff, which surfaces as RetryLaterException. RevisionTokens built from
 * generation and a per-index access counter let callers and loads detect that clear or a newer
 * store has superseded them.
 */
package com.eldarex.main.data.repository

import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withPermit

class DesktopArtworkCache(
	private val scope: kotlinx.coroutines.CoroutineScope,
	private val readCached: (Int, RevisionToken) -> Any?,
	private val onStored: (Int, Stored, RevisionToken) -> Unit,
	private val requestOwner: () -> Any?,
	private val fetch: (Any?, Int) -> Any?
) {
	/**
	 * Caps both memory and retryAfter; evict removes the least recently accessed keys beyond 200.
	 */
	private val maxEntries = 200
	/**
	 * After 24 hours an entry is still returned, but getUrl also starts a background refresh.
	 */
	private val freshMillis = 24 * 60 * 60 * 1000L
	/**
	 * After 7 days getFresh drops the entry, so getUrl must wait for a load.
	 */
	private val staleMillis = 7 * 24 * 60 * 60 * 1000L
	private val nowMillis: () -> Long = { System.currentTimeMillis() }
	private val lock = Any()
	private val fetchPermits = kotlinx.coroutines.sync.Semaphore(3)
	/**
	 * One permit, so only one loadArtwork body runs at a time across all indices.
	 */
	private val singleFlightLock = kotlinx.coroutines.sync.Semaphore(1)
	/**
	 * Access order means both get and put move a key to the end, so keys.first() is the least
	 * recently used.
	 */
	private val memory = LinkedHashMap<Int, Stored>(16, 0.75f, true)
	private val retryAfter = LinkedHashMap<Int, Failure>(16, 0.75f, true)
	private val lastAccess = LinkedHashMap<Int, Long>()
	private var accessCounter = 0L
	private val inFlight = LinkedHashMap<Int, InFlightRequest>()
	private val callbacks =
		LinkedHashMap<Int, Set<() -> Unit>>()
	var generation = 0L

	/**
	 * Every caller here holds the lock; a token taken before a clear or a later store for this
	 * index no longer equals the current one.
	 */
	fun currentToken(index: Int): RevisionToken {
		return RevisionToken(generation, lastAccess[index] ?: 0L)
	}

	fun isCurrent(index: Int, token: RevisionToken): Boolean {
		return synchronized(lock) { token == currentToken(index) }
	}

	/**
	 * Raising generation makes readStored throw for every outstanding token; the deferreds are
	 * cancelled only after the lock is released.
	 */
	fun clear() {
		val pending =
			synchronized(lock) {
				generation++
				memory.clear()
				retryAfter.clear()
				lastAccess.clear()
				inFlight.values.map { it.deferred }.also { inFlight.clear() }
			}
		pending.forEach { it.cancel() }
	}

	suspend fun getUrl(index: Int): Any? {
		synchronized(lock) { getFresh(index) }
			?.let { cached ->
				// Serve the cached value, refreshing it in the background once it is no longer fresh
				if (nowMillis() - cached.storedAt >= freshMillis) {
					startRequest(index, true)
				}
				return cached.value
			}
		val request = startRequest(index, false)
		request?.await()?.let { return it }
		// A null result from a failed or empty fetch falls back to whatever memory now holds.
		return synchronized(lock) { getFresh(index) }?.value
	}

	private fun runCallbacks(index: Int) {
		val current =
			synchronized(lock) { callbacks[index]?.toList().orEmpty() }
		for (callback in current) {
			runCatching { callback.invoke() }
		}
	}

	private fun readStored(index: Int, token: RevisionToken): Any? {
		synchronized(lock) {
			if (token.generation != generation) {
				throw CancellationException("Artwork cache cleared")
			}
			return getFresh(index)?.value
		}
	}

	private fun ensureOwner(owner: Any?) {
		if (owner != requestOwner()) {
			throw CancellationException("Artwork request owner changed")
		}
	}

	private fun startRequest(
		index: Int,
		allowStale: Boolean
	): kotlinx.coroutines.Deferred<Any?>? {
		val owner = requestOwner()
		val existing: kotlinx.coroutines.Deferred<Any?>?
		val deferred: kotlinx.coroutines.Deferred<Any?>
		synchronized(lock) {
			val active = inFlight[index]
			// A request from the same owner is joined; one from another owner is replaced and
			// cancelled below.
			if (active != null && active.owner == owner) {
				return active.deferred
			}
			val failure = retryAfter[index]
			if (
				failure != null &&
					failure.owner == owner &&
					nowMillis() < failure.retryAt
			) {
				if (!allowStale) {
					throw RetryLaterException(
						failure.retryAt - nowMillis(),
						failure.exception
					)
				}
				return null
			}
			existing = inFlight.remove(index)?.deferred
			val token = currentToken(index)
			lateinit var request: kotlinx.coroutines.Deferred<Any?>
			request =
				scope.async(start = kotlinx.coroutines.CoroutineStart.LAZY) {
					loadArtwork(owner, allowStale, index, token, request)
				}
			inFlight[index] = InFlightRequest(token, owner, request)
			deferred = request
		}
		existing?.cancel()
		deferred.start()
		return deferred
	}

	private suspend fun loadArtwork(
		owner: Any?,
		allowStale: Boolean,
		index: Int,
		token: RevisionToken,
		request: kotlinx.coroutines.Deferred<Any?>
	): Any? {
		try {
			val value =
				singleFlightLock.withPermit {
					// With allowStale, the stored and cached values are skipped to force a fetch,
					// yet readStored still throws if clear ran after the token was taken.
					readStored(index, token)?.takeIf { !allowStale }?.let { return@withPermit it }
					ensureOwner(owner)
					readCached(index, token)?.takeIf { !allowStale }?.let { cached ->
						synchronized(lock) { store(index, Stored(cached, nowMillis())) }
						return@withPermit cached
					}
					fetchPermits
						.withPermit {
							runCatching { fetch(owner, index) }
						}
						.fold(
							onSuccess = { fetched ->
								if (fetched == null) {
									null
								} else {
									ensureOwner(owner)
									val stored = Stored(fetched, nowMillis())
									val current = synchronized(lock) { store(index, stored) }
									onStored(index, stored, current)
									fetched
								}
							},
							onFailure = { error ->
								if (error is CancellationException) throw error
								synchronized(lock) {
									// A failure is recorded only while no clear or newer store has
									// moved this index's token.
									if (token == currentToken(index)) {
										val attempts =
											(retryAfter[index]?.takeIf { it.owner == owner }?.attempts ?: 0) + 1
										// Background refreshes do not block later loads
										val delayMillis =
											if (allowStale) 0L
											else minOf(30_000L shl minOf(attempts - 1, 5), 10 * 60_000L)
										// Example: attempts 1, 2 and 3 wait 30 s, 60 s and 120 s;
										// from attempt 6 on, 960 s is capped at 600 s. Background
										// failures get 0, so the retry time has already passed.
										retryAfter[index] =
											Failure(
												exception = error as? Exception ?: Exception(error),
												attempts = attempts,
												retryAt = nowMillis() + delayMillis,
												owner = owner
											)
										evict()
									}
								}
								null
							}
						)
				}
			if (value != null) {
				runCallbacks(index)
			}
			return value
		} catch (error: Throwable) {
			// Cancellation, including owner changes and clears, reaches awaiters; any other error
			// ends as a null value.
			if (error is CancellationException) throw error else return null
		} finally {
			synchronized(lock) {
				// The identity check keeps a request replaced by startRequest from removing its
				// replacement.
				if (inFlight[index]?.deferred === request) inFlight.remove(index)
			}
		}
	}

	private fun store(
		index: Int,
		stored: Stored
	): RevisionToken {
		memory[index] = stored
		retryAfter.remove(index)
		accessCounter++
		lastAccess[index] = accessCounter
		evict()
		return currentToken(index)
	}

	private fun getFresh(index: Int): Stored? {
		val value = memory[index] ?: return null
		val age = nowMillis() - value.storedAt
		return if (age in 0..staleMillis) value else {
			memory.remove(index)
			null
		}
	}

	private fun evict() {
		while (memory.size > maxEntries) {
			memory.remove(memory.keys.first())
		}
		while (retryAfter.size > maxEntries) {
			retryAfter.remove(retryAfter.keys.first())
		}
		lastAccess.keys.retainAll(memory.keys + inFlight.keys)
	}

	/** Thrown while artwork metadata is in temporary backoff; callers read retryAfterMillis to decide when to try again. */
	class RetryLaterException(val retryAfterMillis: Long, cause: Exception) :
		IllegalStateException("Artwork metadata is in temporary backoff", cause)
}
