/*
 * Creates a full-size touch layer over a root view and turns each pointer event it reports into a
 * HandlerTouchParams record for the event module's onTouchEvent. Each record carries the device
 * screen size, which is read once at construction. Move events are thinned to at most one per 30
 * ms, while down and up events always pass.
 */
package com.lorranex.cloudgame.handler.view.touch

import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.lorranex.cloudgame.handler.model.HandlerTouchParams
import com.lorranex.cloudgame.handler.utils.getScreenSizeOfDevice

class HandlerTouchManager(private val mContext: Context, private val mRootView: View) {
    private lateinit var mScreenPoint: Point
    private var lastTouchMoveTitme = 0L

    init {
        mScreenPoint = getScreenSizeOfDevice(mContext)
    }

    /**
     * Call this after the root view has been laid out, because before that its width and height
     * are 0 and the layer would be 0 by 0.
     */
    fun actGetHandlerTouchView(): View {
        val handlerTouchView = HandlerTouchView(mContext)
        handlerTouchView.layoutParams = ViewGroup.LayoutParams(
            mRootView.getWidth(), mRootView.getHeight()
        )
        handlerTouchView.setOnTouchMoveEvent(object : HandlerTouchEventObserver {
            override fun onTouchEvent(
                action: Int,
                pointerId: Int,
                touchX: Float,
                touchY: Float,
                pressure: Double,
                currentTime: Long
            ) {
                val handlerTouchParamsHandler = HandlerTouchParams().apply {
                    this.action = action
                    this.pointer_id = pointerId
                    this.touch_posx = touchX.toInt()
                    this.touch_posy = touchY.toInt()
                    this.pressure = pressure
                    this.screen_x = mScreenPoint.x
                    this.screen_y = mScreenPoint.y
                }
                if (action == MotionEvent.ACTION_MOVE) {
                    // If the last forwarded move was at 1000 ms, a move at 1020 is dropped and one
                    // at 1031 is sent. The stamp is shared by all pointers, so within a window
                    // only the first move from any finger gets through.
                    if (currentTime - lastTouchMoveTitme > 30) {
                        com.lorranex.cloudgame.handler.event.onTouchEvent(handlerTouchParamsHandler)
                        lastTouchMoveTitme = currentTime
                    }
                } else {
                    com.lorranex.cloudgame.handler.event.onTouchEvent(handlerTouchParamsHandler)
                }
            }
        })
        return handlerTouchView
    }
}
