/*
 * Chooses which backend version string to use and remembers usable ones, probing candidates in the
 * order current, previous usable, then built-in through the injected probe while holding a lock.
 * select either returns the active choice or probes for a new one. Callers then report the outcome
 * with confirm or reject, and both do nothing unless the choice is still the selected one.
 * Versions found missing are skipped until every candidate has failed. While a fallback is active,
 * the current version is probed again every five minutes. Usable choices are passed to save as a
 * last/previous history pair.
 */
package com.jz.common.network

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class BackendVersionSelector(
    val current: String,
    builtIn: String,
    history: BackendVersionHistory,
    private val save: (BackendVersionHistory) -> Unit,
    private val probe: (String, () -> Boolean) -> BackendVersionProbe,
    private val now: () -> Long,
) {
    /**
     * A null or invalid built-in value is dropped from candidates by listOfNotNull.
     */
    private val builtIn = builtIn.valid()
    @Volatile private var selected: BackendVersionChoice? = null
    private var generation = 0L
    /**
     * Stores cleaned values so that remember compares against the same form it writes.
     */
    private var history = BackendVersionHistory(history.lastUsable.valid(), history.previousUsable.valid())
    /**
     * This is the first valid history entry that differs from current; with history ("12", "11")
     * and current "12" it is "11".
     */
    @Volatile private var previous: String? = history.lastUsable.valid()
        ?.takeIf { it != current }
        ?: history.previousUsable.valid()?.takeIf { it != current }
    private val lock = ReentrantLock()
    /**
     * Holds versions that were probed or rejected as missing; chooseInitialLocked skips them.
     */
    private val missing = linkedSetOf<String>()
    private var currentMissing = false
    /**
     * This is the earliest time at which a fallback choice may be replaced by probing current
     * again.
     */
    private var retryCurrentAt = 0L

    /**
     * Duplicates collapse, so current "12", previous null and built-in "12" give ["12"].
     */
    private fun candidates(): List<String> = listOfNotNull(current, previous, builtIn).distinct()

    fun candidateCount() = candidates().size

    fun active(): BackendVersionChoice? = selected

    /**
     * Returns false for a stale choice, so a late failure from an older request cannot discard a
     * newer selection; clearing selected makes the next select probe again.
     */
    fun reject(choice: BackendVersionChoice): Boolean = lock.withLock {
        if (selected != choice) return@withLock false
        missing += choice.version
        if (choice.version == current) {
            currentMissing = true
            retryCurrentAt = now() + RECOVERY_INTERVAL_MS
        }
        selected = null
        generation++
        true
    }

    /**
     * History is recorded only while the choice is still selected.
     */
    fun confirm(choice: BackendVersionChoice) {
        lock.withLock {
            if (selected == choice) remember(choice.version)
        }
    }

    @Throws(IOException::class)
    fun select(cancelled: () -> Boolean = { false }): BackendVersionChoice {
        while (true) {
            val locked = try {
                // The short timeout lets a waiting caller notice cancellation about every 50 ms
                // instead of blocking behind another thread's probe.
                lock.tryLock(50, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                // Restores the interrupt flag before converting the interruption into an
                // IOException.
                Thread.currentThread().interrupt()
                throw InterruptedIOException("Canceled")
            }
            if (!locked) {
                checkCancellation(cancelled)
                continue
            }
            return try {
                checkCancellation(cancelled)
                val existing = selected
                // Reuses the selection unless it is a fallback whose retry time has passed.
                if (existing == null) chooseInitialLocked(cancelled)
                else if (existing.version != current && now() >= retryCurrentAt) recoverCurrentLocked(cancelled) else existing
            } finally {
                lock.unlock()
            }
        }
    }

    @Throws(IOException::class)
    private fun chooseInitialLocked(cancelled: () -> Boolean): BackendVersionChoice {
        val candidates = candidates()
        val hasUsableFallback = candidates.any { it !in missing }
        // When every candidate is marked missing, they are forgotten so that all are tried again.
        if (!hasUsableFallback) missing.clear()
        if (currentMissing && now() >= retryCurrentAt) missing.remove(current)
        for (version in candidates()) {
            if (version in missing) continue
            val probe = try {
                probe(version, cancelled)
            } catch (e: IOException) {
                checkCancellation(cancelled)
                if (currentMissing) throw e
                // Falls back to current without remembering it, unless current is already known
                // missing.
                return choose(current, usable = false)
            }
            checkCancellation(cancelled)
            when (probe) {
                BackendVersionProbe.USABLE -> {
                    if (version == current) currentMissing = false
                    return choose(version, usable = true)
                }
                BackendVersionProbe.UNKNOWN -> {
                    if (currentMissing) throw BackendVersionUnavailableException()
                    return choose(current, usable = false)
                }
                BackendVersionProbe.MISSING -> {
                    // A missing version makes the loop continue with the next candidate.
                    missing += version
                    if (version == current) {
                        currentMissing = true
                        retryCurrentAt = now() + RECOVERY_INTERVAL_MS
                    }
                }
            }
        }
        // Cleared so that a later select starts over with every candidate.
        missing.clear()
        throw BackendVersionUnavailableException()
    }

    @Throws(IOException::class)
    private fun recoverCurrentLocked(cancelled: () -> Boolean): BackendVersionChoice {
        val probe = try {
            probe(current, cancelled)
        } catch (e: IOException) {
            BackendVersionProbe.UNKNOWN
        }
        checkCancellation(cancelled)
        // The timer is pushed out whatever the result, so current is probed at most once per
        // interval.
        retryCurrentAt = now() + RECOVERY_INTERVAL_MS
        return when (probe) {
            BackendVersionProbe.USABLE -> {
                currentMissing = false
                missing.remove(current)
                choose(current, usable = true)
            }
            BackendVersionProbe.MISSING -> {
                currentMissing = true
                missing += current
                requireNotNull(selected)
            }
            BackendVersionProbe.UNKNOWN -> requireNotNull(selected)
        }
    }

    /**
     * Each choice gets a fresh generation, and a choice made with usable false is never saved.
     */
    private fun choose(version: String, usable: Boolean): BackendVersionChoice {
        val choice = BackendVersionChoice(version, ++generation)
        selected = choice
        retryCurrentAt = now() + RECOVERY_INTERVAL_MS
        if (usable) remember(version)
        return choice
    }

    /**
     * Remembering "12" with current "12" and previous "11" saves ("12", "11") only if it differs
     * from the stored history.
     */
    private fun remember(version: String) {
        if (version != current) previous = version
        val next = BackendVersionHistory(version, previous)
        if (next != history) {
            save(next)
            history = next
        }
    }

    /**
     * Accepts only positive integers in canonical form, so "42" is kept while "042", "+42", "0"
     * and "abc" become null.
     */
    private fun String?.valid(): String? {
        val value = this ?: return null
        val number = value.toLongOrNull() ?: return null
        return value.takeIf { number > 0L && number.toString() == it }
    }

    companion object {
        /**
         * This is 300000 ms, which is five minutes.
         */
        const val RECOVERY_INTERVAL_MS = 5 * 60 * 1000L

        @Throws(InterruptedIOException::class)
        fun checkCancellation(cancelled: () -> Boolean) {
            if (cancelled() || Thread.currentThread().isInterrupted) throw InterruptedIOException("Canceled")
        }
    }
}
