/*
 * Returns SystemClock.elapsedRealtime() milliseconds, boxed as Any, on each call.
 */
package com.jz.common.network

import android.os.SystemClock

internal object ElapsedRealtimeSelector : () -> Any {
    override fun invoke(): Any {
        return SystemClock.elapsedRealtime()
    }
}
