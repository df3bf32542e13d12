@file:JvmName("GameClickUtils")

package com.lorranex.cloudgame.game.utils

import android.os.SystemClock
import android.view.View

/** A click listener that ignores clicks coming within 500 ms of the last one (double taps). */
fun View.setOnClickListener2(action: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500) {
            last = now
            action(it)
        }
    }
}
