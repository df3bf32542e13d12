/*
 * Applies one timer result to the game screen: mode 0 shows the delay, and any other mode shows
 * the stats line.
 */
package com.lorranex.cloudgame.game

import com.lorranex.cloudgame.game.utils.GameUtils

import java.io.Serializable

import kotlin.jvm.internal.Ref

class TimerUpdateRunnable(private val activity: GameActivity, private val payload : Serializable, private val mode: Int) : Runnable {
    override fun run() {
        when(mode) {
            // The payload type must match the mode or the cast throws: an IntRef for 0, a
            // StringBuffer otherwise. The destroy check runs here on the UI thread because the
            // activity may have closed since posting.
            0 -> {
                val delay = payload as Ref.IntRef
                if (GameUtils.checkActivityDestroy(activity.mActContext)) return
                // A delay of 85 is shown as "85 ms".
                activity.binding.connectionState
                    .setText(delay.element.toString() + " ms")
            }
            else -> {
                val stringBuffer = payload as StringBuffer
                if (GameUtils.checkActivityDestroy(activity.mActContext)) return
                activity.binding.appVersionDown.setText(stringBuffer.toString())

            }
        }
    }
}
