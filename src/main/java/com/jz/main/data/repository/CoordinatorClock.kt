/*
 * Gives the coordinator monotonic boot-relative milliseconds that keep counting through deep
 * sleep.
 */
package com.jz.main.data.repository

import android.os.SystemClock

/** 协调器单调时钟：Android `SystemClock.elapsedRealtime`。 */
internal object CoordinatorClock {
    operator fun invoke(): Long = SystemClock.elapsedRealtime()
}
