/*
 * Starts activities through a per-context time gate, so rapid repeated calls from one context
 * launch only the first.
 */
package com.jz.common.utils

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import java.util.WeakHashMap

object NavigationUtils {

    /**
     * Weak keys let a destroyed context's entry be collected rather than held here.
     */
    private val starts = WeakHashMap<Context, Long>()

    // Ignores repeated starts from the same context within 700 ms.
    @Synchronized
    fun start(context: Context, intent: Intent) {
        val now = SystemClock.elapsedRealtime()
        val previous = starts[context]
        if (previous == null || now - previous >= 700L) {
            starts[context] = now
            context.startActivity(intent)
        }
    }
}
