/*
 * Refreshes the game overlay's connection readout on each timer tick. run reads the latest stats
 * from StatDataManager on the timer's own thread. It then posts three UI updates: the signal icon
 * and text colour chosen from the delay, the delay in milliseconds, and a line with an optional
 * FPS figure plus the downstream speed. Each posted step checks again that the activity is alive,
 * because it may be destroyed between posting and running.
 */
package com.lorranex.cloudgame.game

import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.common.Imageloader.ComGlideLoader
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.common.utils.ComNetUtils
import com.lorranex.cloudgame.game.core.StatDataManager
import com.lorranex.cloudgame.game.utils.GameUtils

import java.util.TimerTask

import kotlin.jvm.internal.Ref

class GameActivityTimerTask(private val activity: GameActivity) : TimerTask() {
    override fun run() {
        try {
            // A tick is skipped after the activity is destroyed and until the surface has loaded.
            // Any exception below ends only that tick.
            if (GameUtils.checkActivityDestroy(activity.mActContext)) {
                return
            }
            if (!activity.mIsSurfaceLoad) {
                return
            }
            val statData = StatDataManager.getInstance().stat()
            val stringBuffer = StringBuffer()
            //是否显示FPS
            if (ComSPHelper.getSpComAppShowFPS()) {
                stringBuffer.append("FPS: " + statData.fps)
            }
            // The delay is boxed in an IntRef so that one object can go to both the lambda and
            // TimerUpdateRunnable, which takes a Serializable payload.
            val delay = Ref.IntRef()
            delay.element = statData.delay

            val netWorkResult = ComNetUtils.getNetworkState(activity.mActContext)
            activity.runOnUiThread { updateConnectionState(activity, delay, netWorkResult) }
            activity.runOnUiThread(TimerUpdateRunnable(activity, delay, 0))

            // This is appended after the optional FPS text, so with FPS off the line starts with a
            // space. With FPS 60 it reads "FPS: 60 " followed by the formatted speed and unit.
            stringBuffer.append(" " + String.format(
                ComBaseUtils.getString(R.string.game_downstream_speed),
                statData.flowrate, statData.unit
            ))

            activity.runOnUiThread(TimerUpdateRunnable(activity, stringBuffer, 1))
        } catch (e: Exception) {
        }
    }
    companion object {
        private fun updateConnectionState(activity: GameActivity, delay: Ref.IntRef, i: Int) {
            if (GameUtils.checkActivityDestroy(activity.mActContext)) return

            // The bands are tested in order, so a delay of 200 falls into 151..200, not 200..460.
            // Delays below 0 or above 460 leave the icon and colour unchanged.
            if (delay.element in 0..100) {

                // A network state of 1 selects the game_wifi_ icon for the level; any other value
                // selects the game_wrieless_ icon for the same level.
                ComGlideLoader.comLoadImageById(
                    activity.mActContext,
                    if (i == 1) R.drawable.game_wifi_1 else R.drawable.game_wrieless_1,
                    activity.binding.connectionStateImage
                )
                activity.binding.connectionState.setTextColor(
                    activity.mActContext.getResources().getColor(R.color.game_wifi_3)
                )

            } else if (delay.element in 101..150) {

                ComGlideLoader.comLoadImageById(
                    activity.mActContext,
                    if (i == 1) R.drawable.game_wifi_2 else R.drawable.game_wrieless_2,
                    activity.binding.connectionStateImage
                )
                activity.binding.connectionState.setTextColor(
                    activity.mActContext.getResources().getColor(R.color.game_wifi_3)
                )

            } else if (delay.element in 151..200) {

                ComGlideLoader.comLoadImageById(
                    activity.mActContext,
                    if (i == 1) R.drawable.game_wifi_3 else R.drawable.game_wrieless_3,
                    activity.binding.connectionStateImage
                )
                activity.binding.connectionState.setTextColor(
                    activity.mActContext.getResources().getColor(R.color.game_wifi_1)
                )

            } else if (delay.element in 200..460) {

                ComGlideLoader.comLoadImageById(
                    activity.mActContext,
                    if (i == 1) R.drawable.game_wifi_4 else R.drawable.game_wrieless_4,
                    activity.binding.connectionStateImage
                )
                activity.binding.connectionState.setTextColor(
                    activity.mActContext.getResources().getColor(R.color.game_wifi_2)
                )

            }
        }
    }
}
