/*
 * Builds the mouse pointer view and a full-size touch view. It routes the touch view's gestures
 * through the pointer view's position calculation to the actSend event methods, passing pointer
 * and virtual coordinates. actGetHandlerMousePointView must run first; until it does, every
 * pointer call here is skipped through the null-safe reference and gesture handlers send nothing.
 * Drag moves and BLE moves share one timestamp and are throttled to one event per 50 ms. Pointer
 * visibility depends on the mode cached by actHandlerMousePointViewStatus and on the cursor flag
 * set by actMousePointerStatusByJNI.
 */
package com.lorranex.cloudgame.handler.view.mouse

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.lorranex.cloudgame.handler.sp.HandlerNativeParamsUtils
import kotlin.math.abs

/**
 * Control handleMouse manager
 */
class HandlerMouseTouchManager(mContext: Context, rootView: View) {
    private val mContext: Context
    private var handlerMousePointerView: HandlerMousePointerView? = null
    /**
     * Time of the last accepted throttled move, shared by drag moves and BLE moves, so together
     * they pass at most one event per interval.
     */
    private var mHandlerMouseCurrentTime: Long = 0
    private var mHandlerMouseIntervalTime: Int = 50
    private val mRootView: View
    /**
     * Read from storage only in actHandlerMousePointViewStatus and 0 until then, which keeps the
     * pointer hidden and lets up-scroll events through.
     */
    private var mHandlerMouseModel: Int = 0
    private var mCursorShow = true

    init {
        this.mContext = mContext
        mRootView = rootView
    }

    /**
     * 获取鼠标指针 view
     */
    fun actGetHandlerMousePointView(): View {
        // Each call replaces the held pointer view, so later calls act only on the most recent
        // one.
        handlerMousePointerView = HandlerMousePointerView(mContext)
        val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(32, 32)
        handlerMousePointerView?.layoutParams = params
        return handlerMousePointerView!!
    }

    /**
     * 获取鼠标监听 view
     */
    fun actGetHandlerMouseView(): View {
        val handlerMouseTouchView = HandlerMouseTouchView(mContext)
        // The size is read from the root view when this runs, so it is 0x0 if the root has not
        // been laid out yet.
        handlerMouseTouchView.layoutParams =
            ViewGroup.LayoutParams(mRootView.width, mRootView.height)
        handlerMouseTouchView.setHandlerMosueListener(object : HandlerMouseTouchListener {
            override fun onMouseMove(changeX: Float, changeY: Float) {
                actBLEMouseMove(changeX, changeY)
            }

            override fun onMouseTouchUpScroll(actionX: Float, actionY: Float, actionButton: Int, actionEnd: Boolean) {
                // The touch point is cleared before the mode check, so even in mode 2, where no up
                // event is sent, the next gesture starts fresh.
                actResetHandMousePointTouchParams()
                if (mHandlerMouseModel == 2) {
                    return
                }
                /**
                 * 鼠标拖动 向上 抬起事件
                 * 空中鼠标模式 针对指针有ms遍历 最后一次快速抬起 复位指针坐标
                 */
                actSendHandMouseTouchScrollUpEvent(
                    actionX,
                    actionY,
                    HandlerNativeParamsUtils.getHandGameMosePointerVX(),
                    HandlerNativeParamsUtils.getHandGameMosePointerVY(),
                    actionButton, actionEnd
                )
            }

            override fun onMouseTouchDoubleClick(actionX: Float, actionY: Float, actionButton: Int) {
                // The list holds pointerX, pointerY, virtualX and virtualY in that order, as
                // returned by actMousePointerLocation.
                val lastPoint = actSetHandMousePointLocation(actionX, actionY)
                lastPoint?.let {
                    /**
                     * sendEvent
                     */
                    actSendHandMouseTouchClickDoubleEvent(
                        it[0], it[1], it[2], it[3], actionButton
                    )
                }

                /**
                 * received double click
                 */
                actResetHandMousePointTouchParams()
            }

            override fun onMouseTouchMoveScroll(
                actionX: Float, actionY: Float, actionButton: Int, actionEnd: Boolean
            ) {
                /**
                 * 拖动 滑动这里做定宽处理
                 */
                val mHandlerMouseTimeNow = System.currentTimeMillis()
                // Example: if the last accepted event was at 1000 ms, one at 1030 ms is dropped
                // and one at 1050 ms passes. Dropped events leave the touch point as it was, so
                // the next accepted offset covers the whole skipped distance.
                if (mHandlerMouseTimeNow - mHandlerMouseCurrentTime < mHandlerMouseIntervalTime) return
                mHandlerMouseCurrentTime = mHandlerMouseTimeNow
                val lastPoint = actSetHandMousePointLocation(actionX, actionY)
                lastPoint?.let {
                    /**
                     * 鼠标拖动 视角滑动事件  & 拖动事件
                     */
                    actSendHandMouseTouchScrollMoveEvent(
                        it[0], it[1], it[2], it[3], actionButton, actionEnd
                    )
                }
            }

            override fun onMouseTouchDown(
                actionX: Float, actionY: Float, actionButton: Int, actionType: Int
            ) {
                // Unlike the click handlers, a press does not clear the touch point, so the moves
                // that follow continue from it.
                val lastPoint = actSetHandMousePointLocation(actionX, actionY)
                lastPoint?.let {
                    /**
                     * sendEvent
                     */
                    actSendHandMouseTouchClickDownEvent(
                        lastPoint[0], lastPoint[1], lastPoint[2], lastPoint[3], actionButton, actionType
                    )
                }
            }

            override fun onMouseTouchSingleClick(actionX: Float, actionY: Float, actionButton: Int) {
                val lastPoint = actSetHandMousePointLocation(actionX, actionY)
                lastPoint?.let {
                    /**
                     * sendEvent
                     */
                    actSendHandMouseTouchClickSingleEvent(
                        it[0], it[1], it[2], it[3], actionButton
                    )
                }

                /**
                 * received single click
                 */
                actResetHandMousePointTouchParams()
            }
        })
        return handlerMouseTouchView
    }

    /**
     * 移动指针
     */
    fun actSetHandMousePointLocation(actionX: Float, actionY: Float): List<Float>? {
        return handlerMousePointerView?.actMousePointerLocation(actionX, actionY)
    }

    /**
     * 重置MousePointChange
     */
    fun actResetHandMousePointTouchParams() {
        handlerMousePointerView?.actResetMousePointerTouchParams()
    }

    /**
     * AddMouseMoveEffect
     */
    fun actBLEMouseMove(changeX: Float, changeY: Float) {
        /**
         * mouseMoving
         */
        handlerMousePointerView?.let {
            // P is moved and stored on every call, before the throttle, so the pointer view tracks
            // each BLE update even when no event is sent.
            it.actChangeMousePointerLocationByGameModel(changeX, changeY)
            val mHandlerMouseTimeNow = System.currentTimeMillis()
            // Because let is inline, this return leaves actBLEMouseMove itself.
            if (mHandlerMouseTimeNow - mHandlerMouseCurrentTime < mHandlerMouseIntervalTime) return
            mHandlerMouseCurrentTime = mHandlerMouseTimeNow
            // The same coordinates then go through the touch calculation, which updates P and V
            // from its stored touch point; the event is sent with button 1 and not marked as
            // ended.
            val lastPoint = actSetHandMousePointLocation(changeX, changeY)
            lastPoint?.let {
                /**
                 * AddMouseMoveEffect
                 */
                actSendHandMouseTouchScrollMoveEvent(
                    lastPoint[0], lastPoint[1], lastPoint[2], lastPoint[3], 1,
                    false
                )
            }
        }
    }

    /**
     * PointIcon
     */
    fun actSetHandMousePointIcon(iconBitmap : Bitmap){
        handlerMousePointerView?.actSetMousePointer(iconBitmap)
    }

    /**
     * handlerMousePointerView views with SwitchMouseMode and model status change refresh
     */
    fun actHandlerMousePointViewStatus() {
        mHandlerMouseModel = HandlerNativeParamsUtils.getHandGameMoseModel()
        // Passing the mode down reloads the pointer view's stored positions, and in mode 2 it also
        // clears the view's touch point.
        handlerMousePointerView?.setHandlerMouseModelAndPointeParams(mHandlerMouseModel)
        val ppX = HandlerNativeParamsUtils.getHandGameMosePointerPX()
        val ppY = HandlerNativeParamsUtils.getHandGameMosePointerPY()
        val roX = HandlerNativeParamsUtils.getHandGameMosePointerOffsetPX()
        val roY = HandlerNativeParamsUtils.getHandGameMosePointerOffsetPY()

        /**
         * 假想 PX PY
         * 当前Point 0，0
         */
        if (ppX == 0f && ppY == 0f) {
            // A stored pointer at (0,0) is treated as unset, so the absolute stored offsets place
            // the pointer instead; for example, offsets (-40,60) center it at (40,60).
            handlerMousePointerView?.actMovePointerByTranslate(abs(roX), abs(roY))
        } else {
            handlerMousePointerView?.actMovePointerByTranslate(
                HandlerNativeParamsUtils.getHandGameMosePointerPX(), HandlerNativeParamsUtils.getHandGameMosePointerPY()
            )
        }
        // Only modes 1 and 2 can show the pointer, and then only if the host's last cursor flag
        // allowed it.
        if (mHandlerMouseModel == 1 || mHandlerMouseModel == 2) {
            if (mCursorShow) {
                handlerMousePointerView?.visibility = View.VISIBLE
            } else {
                handlerMousePointerView?.visibility = View.GONE
            }
        } else {
            handlerMousePointerView?.visibility = View.GONE
        }
    }

    /**
     * 由JNI callBack MouseSwitch FromHost
     */
    fun actMousePointerStatusByJNI(cursorShow: String) {
        /**
         * 保存原有
         */
        mCursorShow = cursorShow == "1"

        // The flag is kept even while the pointer stays hidden, so a later
        // actHandlerMousePointViewStatus applies it. Only "1" shows the pointer; any other string
        // hides it.
        if (mHandlerMouseModel == 1 || mHandlerMouseModel == 2) {
            handlerMousePointerView?.visibility = if ("0" == cursorShow) {
                View.GONE
            } else if ("1" == cursorShow) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            handlerMousePointerView?.visibility = View.GONE
        }
    }


    /**
     * 由JNI callBack MousePofit
     */
    fun actMousePointerLocationByCallback(x: Float, y: Float) {
        // The host-reported position is stored as P, while V and the touch point stay unchanged.
        handlerMousePointerView?.actChangeMousePointerLocationByGameModel(x, y)
    }


    /**
     * correctPointer
     */
    fun actCorrectHandlerMousePointer(x: Float, y: Float) {
        // Only the view moves and nothing is stored, so the next actHandlerMousePointViewStatus
        // puts it back at the stored position.
        handlerMousePointerView?.actMovePointerByTranslate(x, y)
    }




}
