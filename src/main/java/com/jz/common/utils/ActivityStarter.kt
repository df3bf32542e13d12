/*
 * Throttles activity launches per Context: startThrottled records the elapsed-realtime of each
 * accepted launch and silently drops further launches from that Context within 700 ms.
 */
package com.jz.common.utils

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import java.util.WeakHashMap

object ActivityStarter {
    /**
     * Weak keys let a finished Context be garbage-collected along with its timestamp.
     */
    private val lastStartTimes = WeakHashMap<Context, Long>()

    /**
     * 节流启动Activity，同一Context在700毫秒内只启动一次。
     */
    @Synchronized
    fun startThrottled(context: Context, intent: Intent) {
        val currentTime = SystemClock.elapsedRealtime()
        val lastFireTime = lastStartTimes[context]
        if (lastFireTime == null || currentTime - lastFireTime >= 700) {
            lastStartTimes[context] = currentTime
            context.startActivity(intent)
        }
    }
}
