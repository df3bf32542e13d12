/*
 * Runs a three-stage guide of tips for the game settings, with progress kept in ComSPHelper. Each
 * guideStep call reads the stored stage, stores the next one, then shows the matching bubble. An
 * empty value leads to step1, "step1" leads to step2, and any other value leads to step3. Once
 * "step3" is stored, later calls show nothing.
 */
package com.lorranex.cloudgame.game.menu.setting

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.common.view.bubbleview.BubblePopupWindow

import kotlin.LazyThreadSafetyMode

class GameSettingGuideUtil private constructor() {
    companion object {
        /**
         * The SYNCHRONIZED lazy delegate builds the single instance once, even when several
         * threads ask at the same time.
         */
        val instance: GameSettingGuideUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            GameSettingGuideUtil()
        }
    }

    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        val mode = when (measureSpec) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.UNSPECIFIED
            else -> View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }

    // 判断是哪个阶段，先只用于展示引导tip的
    fun guideStep(view: View, context: Context, tipDismissCallBack: TipDismissCallBack?) {
        val guideGameSetting = ComSPHelper.getGuideGameSetting()
        // After the last stage no BubblePopupWindow is even created, so the guide stays finished
        // for as long as the stored value is "step3".
        if (guideGameSetting != "step3") {
            val bubblePopupWindow = BubblePopupWindow(context)
            // 阶段1
            if (guideGameSetting.isEmpty()) {
                // The next stage is saved before the bubble is shown, so each tip appears at most
                // once, even if the popup is never dismissed.
                ComSPHelper.putGuideGameSetting("step1")
                val string = ComBaseUtils.getString(R.string.game_guide_step1)
                bubblePopupWindow.setContentText(string)
                bubblePopupWindow.showRightAlign(view)
            }
            // 阶段2
            else if (guideGameSetting == "step1") {
                ComSPHelper.putGuideGameSetting("step2")
                val string = ComBaseUtils.getString(R.string.game_guide_step2)
                bubblePopupWindow.setContentText(string)
                bubblePopupWindow.showRightAlign(view)
                // Only the stage-2 bubble forwards its dismissal to tipDismissCallBack. A callback
                // passed at stages 1 and 3 is ignored, and a null one is skipped.
                bubblePopupWindow.setOnDismissListener {
                    tipDismissCallBack?.dismiss()
                }
            }
            // 阶段3
            else {
                ComSPHelper.putGuideGameSetting("step3")
                val string = ComBaseUtils.getString(R.string.game_guide_step3)
                bubblePopupWindow.setContentText(string)
                bubblePopupWindow.showLeftAlign(view)
            }
        }
    }

    interface TipDismissCallBack {
        fun dismiss()
    }
}
