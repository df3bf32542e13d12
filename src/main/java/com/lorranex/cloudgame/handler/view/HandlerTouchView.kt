/*
 * Covers the screen and forwards touches to a HandlerMouseEventObserver as mouse input. Each down
 * resets the shared state to absolute mode and sends a press at the raw screen position. Moves and
 * the release then carry either the raw position or, when onTouchState is 1, the change since the
 * previous event. The mode flag, button code and value, and a shared point live in the companion
 * object, so every instance and Java code see the same values.
 */
package com.lorranex.cloudgame.handler.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.lorranex.cloudgame.handler.utils.HandlerMouseEventObserver
import com.lorranex.cloudgame.handler.utils.getScreenSizeOfDevice

class HandlerTouchView : HandlerBaseButtonView, View.OnClickListener, View.OnTouchListener {

    private var eventObserverHandler: HandlerMouseEventObserver? = null
    private val screenTouchMovePoint: Point = Point(0, 0)
    private val touchPoint: Point by lazy { Point(0, 0) }
    lateinit var point: Point
    var controlType: Int = 1

    constructor(context: Context) : super(context) {
        initialize();
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize();
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize();
    }

    /**
     * Sizes the view to the device screen reported by getScreenSizeOfDevice and keeps that point
     * in point.
     */
    private fun initialize() {
        setOnClickListener(this);
        setOnTouchListener(this);
        point = getScreenSizeOfDevice(context)
        width = point.x
        height = point.y

    }

    override fun onClick(v: View?) {

    }

    @SuppressLint("MissingPermission")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null || v == null) {
            return false
        }
        // Delta from the previous event, taken before touchPoint is overwritten. For example, a
        // previous point of (100, 200) and a current one of (130, 190) give (30, -10). The very
        // first event measures from (0, 0).
        screenTouchMovePoint.x = event.x.toInt() - touchPoint.x
        screenTouchMovePoint.y = event.y.toInt() - touchPoint.y
        touchPoint.x = event.x.toInt()
        touchPoint.y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Every new gesture clears the shared point and falls back to absolute mode.
                onTouchMoveJniCallBackPoint.x = 0
                onTouchMoveJniCallBackPoint.y = 0
                onTouchState = 0
                eventObserverHandler?.onMouseClick(
                    event.rawX.toInt(),
                    event.rawY.toInt(),
                    mouseDefaultCode,
                    mouseDefaultValue,
                    1
                )
            }
            MotionEvent.ACTION_MOVE -> {
                if (onTouchState == 1) {
                    eventObserverHandler?.onMouseMove(
                        screenTouchMovePoint.x,
                        screenTouchMovePoint.y
                    )
                } else {
                    eventObserverHandler?.onMouseMove(
                        event.rawX.toInt(),
                        event.rawY.toInt()
                    )
                }
            }
            MotionEvent.ACTION_UP -> {
                // In relative mode the release carries the last delta, not a screen position.
                if (onTouchState == 1) {
                    eventObserverHandler?.onMouseClick(
                        screenTouchMovePoint.x,
                        screenTouchMovePoint.y,
                        mouseDefaultCode,
                        mouseDefaultValue,0
                    )
                } else {
                    eventObserverHandler?.onMouseClick(
                        event.rawX.toInt(),
                        event.rawY.toInt(),
                        mouseDefaultCode,
                        mouseDefaultValue,0
                    )
                }
            }
        }
        return false
    }

    fun setOnTouchMoveEvent(eventObserverHandler: HandlerMouseEventObserver) {
        this.eventObserverHandler = eventObserverHandler;
    }

    override fun handleItemChanged() {

    }

    companion object {
        @JvmStatic
        var onTouchState: Int = 0
        var mouseDefaultCode: Int = 1
        @JvmStatic
        val onTouchMoveJniCallBackPoint: Point = Point(0, 0)
        @JvmStatic
        var mouseDefaultValue: Int = 1
    }
}
