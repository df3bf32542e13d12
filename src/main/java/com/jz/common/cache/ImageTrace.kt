/*
 * Debug logging under the "HyfunImage" tag, wrapped so that any Throwable from android.util.Log is
 * swallowed instead of thrown.
 */
package com.jz.common.cache

import android.util.Log
import java.util.concurrent.TimeUnit

internal object ImageTrace {
    /**
     * Evaluated once; later log-level changes are not seen.
     */
    val enabled: Boolean by lazy {
        try {
            Log.isLoggable("HyfunImage", Log.DEBUG)
        } catch (_: Throwable) {
            false
        }
    }

    fun log(message: String) {
        try {
            Log.d("HyfunImage", message)
        } catch (_: Throwable) {
        }
    }

    /**
     * Monotonic clock, fit for measuring elapsed time only.
     */
    fun nowMillis(): Long = TimeUnit.NANOSECONDS.toMillis(System.nanoTime())
}
