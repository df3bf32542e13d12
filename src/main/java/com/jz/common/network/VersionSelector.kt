/*
 * Decides which backend version a request sends, trying the installed version, then a remembered
 * usable one, then a built-in default. choose holds one current choice under a lock. Once the
 * installed version has been dropped, choose probes it again no sooner than every five minutes.
 * With no current choice, choose walks the candidates, probing each and excluding the missing
 * ones. Each choice gets a fresh sequence number, and tombstone and withUse act only on the choice
 * that is still current. updateHistory persists the last usable version and the preferred one
 * through saver.
 */
package com.jz.common.network

import android.os.SystemClock
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * clock defaults to elapsedRealtime, so retry windows do not move when the wall clock changes.
 */
internal class VersionSelector(
    val current: String,
    builtIn: String = "261105001",
    initialHistory: BackendVersionHistory,
    private val saver: (BackendVersionHistory) -> Unit,
    private val probe: (String, ChainCancellation) -> BackendVersionProbe,
    clock: () -> Long = SystemClock::elapsedRealtime,
) {
    /**
     * A built-in string that is not a valid version becomes null and drops out of candidates().
     */
    private val builtIn: String? = builtIn.sanitizeVersion()
    private val clock: () -> Long = clock
    private var history: BackendVersionHistory
    private val lock = ReentrantLock()
    /**
     * Holds versions found missing by a probe or a tombstone. The candidate walk skips them until
     * a reset.
     */
    private val excluded = linkedSetOf<String>()
    /**
     * True once current itself is excluded. In that state a probe error or UNKNOWN fails instead
     * of falling back to current.
     */
    private var usingFallback = false
    /**
     * Elapsed-clock deadline before current may be probed again while a fallback choice is in use.
     */
    private var retryAfter = 0L
    @Volatile
    private var preferred: String?
    private var sequence = 0L
    @Volatile
    private var currentChoice: BackendVersionChoice? = null

    init {
        val last = initialHistory.lastUsable.sanitizeVersion()
        val previous = initialHistory.previousUsable.sanitizeVersion()
        history = BackendVersionHistory(last, previous)
        // Example: with last equal to current and previous set to X, preferred is X. If both equal
        // current, preferred is null.
        preferred = when {
            last != null && last != current -> last
            previous != null && previous != current -> previous
            else -> null
        }
    }

    /**
     * distinct drops repeats, so with preferred null and builtIn equal to current the list has one
     * entry.
     */
    fun candidates(): List<String> = listOfNotNull(current, preferred, builtIn).distinct()

    fun choose(cancellation: ChainCancellation): BackendVersionChoice {
        // 轮询加锁，以便等待期间响应取消
        try {
            // Waits in 50 ms slices so that a cancellation is noticed while another thread holds
            // the lock.
            while (!lock.tryLock(50L, TimeUnit.MILLISECONDS)) {
                cancellation.throwIfCancelled()
            }
        } catch (error: InterruptedException) {
            Thread.currentThread().interrupt()
            throw InterruptedIOException("Canceled")
        }
        try {
            cancellation.throwIfCancelled()
            // A current choice is reused. When it is a fallback and retryAfter has passed, current
            // is probed first.
            currentChoice?.let { existing ->
                if (
                    existing.version == current ||
                    clock() < retryAfter
                ) return existing
                val outcome = try {
                    probe(current, cancellation)
                } catch (error: IOException) {
                    BackendVersionProbe.UNKNOWN
                }
                cancellation.throwIfCancelled()
                // The window restarts whatever the outcome, so an UNKNOWN result also waits five
                // minutes.
                retryAfter = clock() + fallbackRetryMs
                return when (outcome) {
                    BackendVersionProbe.USABLE -> {
                        usingFallback = false
                        excluded.remove(current)
                        choose(current, recordHistory = true)
                    }
                    BackendVersionProbe.MISSING -> {
                        usingFallback = true
                        excluded += current
                        existing
                    }
                    BackendVersionProbe.UNKNOWN -> existing
                }
            }
            // When every candidate is excluded the set is reset, so the walk probes them all again
            // instead of failing at once.
            if (candidates().all { it in excluded }) excluded.clear()
            if (usingFallback && clock() >= retryAfter) excluded.remove(current)
            for (candidate in candidates()) {
                if (candidate in excluded) continue
                val outcome = try {
                    probe(candidate, cancellation)
                } catch (error: IOException) {
                    cancellation.throwIfCancelled()
                    if (usingFallback) throw error
                    // Outside fallback, a probe error selects current without recording history.
                    return choose(current, recordHistory = false)
                }
                cancellation.throwIfCancelled()
                when (outcome) {
                    BackendVersionProbe.USABLE -> {
                        if (candidate == current) usingFallback = false
                        return choose(candidate, recordHistory = true)
                    }
                    BackendVersionProbe.MISSING -> {
                        excluded += candidate
                        if (candidate == current) {
                            usingFallback = true
                            retryAfter = clock() + fallbackRetryMs
                        }
                    }
                    BackendVersionProbe.UNKNOWN -> {
                        if (usingFallback) {
                            throw BackendVersionUnavailableException()
                        }
                        return choose(current, recordHistory = false)
                    }
                }
            }
            // Every candidate was missing, so the exclusions are reset and the next call probes
            // afresh.
            excluded.clear()
            throw BackendVersionUnavailableException()
        } finally {
            lock.unlock()
        }
    }

    fun <T> withUse(
        choice: BackendVersionChoice,
        block: () -> T,
    ): T? = lock.withLock {
        // Returns null and skips block when choice is no longer current.
        if (currentChoice == choice) block() else null
    }

    fun tombstone(choice: BackendVersionChoice): Boolean = lock.withLock {
        // A stale choice leaves the exclusions alone, so concurrent failures of one choice
        // tombstone it only once.
        if (currentChoice != choice) return@withLock false
        excluded += choice.version
        if (choice.version == current) {
            usingFallback = true
            retryAfter = clock() + fallbackRetryMs
        }
        currentChoice = null
        sequence++
        true
    }

    /**
     * For example, if version equals current and preferred is null, the history's second slot is
     * null and saver clears storage.
     */
    fun updateHistory(version: String) {
        if (version != current) preferred = version
        val next = BackendVersionHistory(version, preferred)
        if (next != history) {
            saver(next)
            history = next
        }
    }

    /**
     * The caller must hold the lock, because this mutates sequence, currentChoice and retryAfter.
     */
    private fun choose(version: String, recordHistory: Boolean): BackendVersionChoice {
        val choice = BackendVersionChoice(version, ++sequence)
        currentChoice = choice
        retryAfter = clock() + fallbackRetryMs
        if (recordHistory) updateHistory(version)
        return choice
    }

    companion object {
        private const val fallbackRetryMs = 300_000L

        fun String?.sanitizeVersion(): String? {
            // Only canonical positive decimals pass: "0012" fails the round-trip, "0" fails the
            // sign check, and "12" stays "12".
            val value = this?.toLongOrNull() ?: return null
            return value.takeIf { it > 0L && it.toString() == this }?.toString()
        }
    }
}
