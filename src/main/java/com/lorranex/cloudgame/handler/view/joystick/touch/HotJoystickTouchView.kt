/*
 * Turns finger drags into relative joystick readings: a power from 0 to 1, axis values and a
 * sector code, sent to a callback. Each move is measured from the point of the previously reported
 * move, not from a fixed anchor. onTouch computes the readings first. On a move it then either
 * re-anchors at the finger and reports them, or reports a stop. A stop is also reported after 200
 * ms without moves, and lifting the finger clears the center so that the next touch re-anchors.
 */
package com.lorranex.cloudgame.handler.view.joystick.touch

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.lorranex.cloudgame.common.ComWeakHandler
import com.lorranex.cloudgame.handler.utils.HandlerPoint
import com.lorranex.cloudgame.handler.view.HandlerBaseButtonView
import kotlin.math.pow
import kotlin.math.sqrt

class HotJoystickTouchView : HandlerBaseButtonView, View.OnTouchListener {
    /**
     * Pixel offset that maps to full power; 3 px gives 0.6.
     */
    private var powerLimit = 5.0
    private val touchPoint: HandlerPoint by lazy {
        HandlerPoint(0.0, 0.0)
    }
    private val centerPoint: HandlerPoint by lazy {

        HandlerPoint(0.0, 0.0)
    }
    private var lastPower: Double = 0.0
    private var lastDirection = 0
    private var lastAngleAxis_x: Double = 0.0
    private var lastAngleAxis_y: Double = 0.0
    /**
     * Offset of the previous move, so a stop needs two sub-pixel moves in a row.
     */
    private var lastMoveDis: Double = 0.0

    private var isSendOnBarclick = false
    private val stopMoveJoyStick = 1
    private val timeout = 200L

    // Stops the joystick when no move event arrives within the timeout
    private val mHandler: ComWeakHandler by lazy {
        ComWeakHandler(Handler.Callback {
            stopMove()
            false
        })
    }
    private var mUserEventUpTime: Long = 0
    private val CLICKTIME = 200L
    private var callback: HotJoystickTouchCallback? = null

    @SuppressLint("MissingPermission")
    private fun getJoystickParamsValue() {
        getJoystickPower()
        // getJoystickPower already reset axes and direction for a zero offset.
        if (lastPower == 0.0) return
        val angle = Math.atan2((centerPoint.y - touchPoint.y).toDouble(), (touchPoint.x - centerPoint.x).toDouble())
        val angleAxisDegrees = 180 / Math.PI * angle

        lastAngleAxis_x = Math.cos(angle)
        lastAngleAxis_y = Math.cos(Math.atan2((touchPoint.x - centerPoint.x).toDouble(), (touchPoint.y - centerPoint.y).toDouble()))

        // Sectors are 45 degrees wide and tested in order: 1 right, 3 up, 7 down, and left (beyond
        // ±157.5) is 5.
        when {
            -22.5 <= angleAxisDegrees && angleAxisDegrees <= 22.5 -> lastDirection = 1
            22.5 <= angleAxisDegrees && angleAxisDegrees <= 67.5 -> lastDirection = 2
            67.5 <= angleAxisDegrees && angleAxisDegrees <= 112.5 -> lastDirection = 3
            112.5 <= angleAxisDegrees && angleAxisDegrees <= 157.5 -> lastDirection = 4
            -67.5 <= angleAxisDegrees && angleAxisDegrees <= -22.5 -> lastDirection = 8
            -112.5 <= angleAxisDegrees && angleAxisDegrees <= -67.5 -> lastDirection = 7
            -157.5 <= angleAxisDegrees && angleAxisDegrees <= -112.5 -> lastDirection = 6
            else -> {
                lastDirection = 5
            }
        }

    }

    private fun getJoystickPower() {

        // 1 px gives 0.2, lifted to 0.4; 10 px gives 2.0, clamped to 1.0; 0.2 px gives 0.04, kept
        // because only values above 0.05 are lifted.
        lastPower = Math.sqrt((touchPoint.x - centerPoint.x).pow(2) + (touchPoint.y - centerPoint.y).pow(2)) / powerLimit
        Log.e("HandlerJoystickViewMove", "getJoystickPower  lastPower" + lastPower + " touchPoint.x=" + touchPoint + ".x centerPoint.x=" + centerPoint + ".x touchPoint.y=" + touchPoint + ".y centerPoint.y=" + centerPoint + ".y joystickRadius=5");
        if (lastPower == 0.0) {
            lastDirection = 0
            lastAngleAxis_x = 0.0
            lastAngleAxis_y = 0.0
            return
        }
        if (lastPower > 0.05 && lastPower < 0.4) {
            lastPower = 0.4
            return
        }
        if (lastPower > 1) {
            lastPower = 1.0
        }
        return

    }


    constructor(context: Context) : super(context) {
        initParams(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initParams(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initParams(context)
    }

    private var mContext: Context? = null
    private fun initParams(context: Context) {
        mContext = context
        setOnTouchListener(this)
    }

    /**
     * Re-anchoring here makes the next move measured from this point, so power reflects the
     * distance since the last report.
     */
    private fun startMove() {
        Log.e("HotJoystickTouchView", "移动")
        centerPoint.x = touchPoint.x
        centerPoint.y = touchPoint.y
        callback?.onValueChanged(lastAngleAxis_x, lastAngleAxis_y, lastPower, lastDirection)
    }



    /**
     * Reports an all-zero reading, then leaves direction at -1 until the next computation.
     */
    internal fun stopMove() {
        Log.e("HotJoystickTouchView", "停止")
        lastDirection = 0
        lastAngleAxis_x = 0.0
        lastAngleAxis_y = 0.0
        lastPower = 0.0
        lastMoveDis = 0.0
        callback?.onValueChanged(0.0, 0.0, 0.0, 0)
        lastDirection = -1
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v == null || event == null) return false
        touchPoint.x = event.x.toDouble()
        touchPoint.y = event.y.toDouble()
        // A zero center x means no anchor (initial, or after ACTION_UP), so the first event
        // anchors on itself with zero offset; a touch at exactly x 0 is treated the same way.
        if (centerPoint.x == 0.0) {
            centerPoint.x = touchPoint.x
            centerPoint.y = touchPoint.y
        }
        val dis   =   sqrt((touchPoint.x - centerPoint.x).pow(2) +  (touchPoint.y - centerPoint.y).pow(2))
        // Computed before the action is handled, so a move is measured from the center that the
        // previous startMove set.
        getJoystickParamsValue()
        Log.e("HotJoystickTouchView", "距离=$dis   方向=$lastDirection    力度=$lastPower     角度x=$lastAngleAxis_x    角度y=$lastAngleAxis_y")
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                centerPoint.x = event.x.toDouble()
                centerPoint.y = event.y.toDouble()
                Log.e("HotJoystickTouchView", "ACTION_DOWN=== ")

            }
            // The pending timeout is removed so that it does not report a second stop later.
            MotionEvent.ACTION_UP -> {
                Log.e("HotJoystickTouchView", "ACTION_UP=== ")
                centerPoint.x = 0.0
                centerPoint.y = 0.0
                mHandler.removeMessages(stopMoveJoyStick)
                stopMove()
            }
            MotionEvent.ACTION_MOVE -> {
                // Each move pushes the delayed stop back by the timeout.
                mHandler.removeMessages(stopMoveJoyStick)
                mHandler.sendEmptyMessageDelayed(stopMoveJoyStick, timeout)
                Log.e("HotJoystickTouchView", "ACTION_MOVE=== ")
                // A single small move after a larger one still reports a reading: 0.5 px gives
                // power 0.1, lifted to 0.4.
                if (dis < 1 && lastMoveDis<1) {
                    stopMove()
                } else {
                    startMove()
                }
                // Set after stopMove, which zeroes it, so the current offset is what the next move
                // compares against.
                lastMoveDis = dis
            }
        }
        return false
    }

    /**
     * 设置回调
     */
    fun setHotJoystickCallback(hotJoystickCallback: HotJoystickTouchCallback) {
        callback = hotJoystickCallback
    }
}
