/*
 * Portrait variant of GameActivity that tags its screen mode, sizes the video surface for
 * portrait, and handles one extra game event.
 */
package com.lorranex.cloudgame.game

import android.view.View

import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage
import com.lorranex.cloudgame.game.event.GameEventTag
import com.lorranex.cloudgame.game.sp.GameNativeParamsUtils
import com.lorranex.cloudgame.game.utils.GameLog


class GamePortraitActivity : GameActivity(){

    override fun gameEventMessage(event: ComEventBusMessage<Any>?) {
        // The base handling runs first; this adds only the event with index
        // "FROM_GAME_CONTROL_TYPE_TO_GAME_EVENT_INDEXS", type "GAME" and the canvas tag.
        super.gameEventMessage(event)

        if (event != null && event.strEventIndex == "FROM_GAME_CONTROL_TYPE_TO_GAME_EVENT_INDEXS") {
            when(event.strEventType) {
                "GAME" -> {
                    when(event.strEventTag) {
                        GameEventTag.GAME_DEFINE_GAME_DEFINE_CANVAS -> {
                            // The message must be an integer string such as "720", or toInt
                            // throws. The result of resetVideoBitratePrior is only logged.
                            GameLog.e(
                                "==>> gameEventMessage:",
                                "分辨率设置成功 "+ mJNIGameUtils.resetVideoBitratePrior(
                                    event.getMsg().toString().toInt()
                                )
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * activity初始化view(包含布局文件布局控件)
     */
    override fun initBaseView() {
        // Set before super.initBaseView so that the base setup already sees the portrait value.
        mGameScreenAttr = "GamePortrait"
        super.initBaseView()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Controller type "1" shows the handler view only while the gamepad status is "" or "0";
        // every other type hides it. The ?. skips a handler view that is absent.
        when (gameControllerType) {
            "1" -> {
                val ori = GameNativeParamsUtils.getGamaPadStatus()
                //手柄状态不为空且不为0时隐藏
                binding.handlerView?.visibility =
                    if (ori != "" && ori != "0") View.GONE else View.VISIBLE
            }
            else -> {
                binding.handlerView?.visibility = View.GONE
            }
        }
    }


    /**
     * gameView.setMeasure(画面平铺方式)影响gameView控件展示
     * 按视频宽高比根据控件宽度计算高度
     */
    override fun setFixedScreen() {
        // The height keeps the video's aspect ratio at the current width: a width of 1080 with
        // 1280x720 video gives 1080 / 1280 * 720 = 607.5. A video_width of 0 yields an infinite
        // float instead of throwing.
        var modeHeight: Float =
            (this.binding.surfaceView.width / jniGlobalInfo.video_width.toFloat()) * jniGlobalInfo.video_height.toFloat()
        this.binding.surfaceView.setMeasure(this.binding.surfaceView.width.toFloat(), modeHeight)
    }

    /**
     * gameView.setMeasure(画面平铺方式)影响gameView控件展示
     */
    override fun setFullScreen() {
        // This uses the stored mSurfaceViewWidth and mSurfaceViewHeight instead of the view's
        // current measured size.
        this.binding.surfaceView.setMeasure(this.mSurfaceViewWidth.toFloat(), this.mSurfaceViewHeight.toFloat())
    }
}
