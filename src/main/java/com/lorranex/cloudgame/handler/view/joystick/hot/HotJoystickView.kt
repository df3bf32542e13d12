/*
 * Anchors a joystick center wherever a finger first lands on this view. It then forwards each
 * down, move, up and cancel event, with that center and a string tag, to the registered callback.
 * Each constructor makes the view its own touch listener, and onTouch updates the shared touch and
 * center points before it dispatches. A separate helper turns the offset between those two points
 * into a distance, unit axis values and a sector code, and gives a short vibration when the sector
 * changes.
 */
package com.lorranex.cloudgame.handler.view.joystick.hot

import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.handler.utils.HandlerPoint
import com.lorranex.cloudgame.handler.view.HandlerBaseButtonView

class HotJoystickView : HandlerBaseButtonView, View.OnTouchListener {
    private var tagHotJoystick: String = ""
    private var callback: HotJoystaickCallback? = null
    private var lastPower: Double = 0.toDouble()
    /**
     * Sector code 1 to 8, or 0 for a zero offset; -1 after a touch starts or ends, so the next
     * computed sector always counts as a change.
     */
    private var lastDirection: Int = 0
    private var lastAngleAxis_x: Double = 0.toDouble()
    private var lastAngleAxis_y: Double = 0.toDouble()
    private val RAD = 57.2957795

    private var mVibrator: Vibrator? = null

    @SuppressLint("MissingPermission")
    private fun getJoystickParamsValue() {

        lastPower = Math.sqrt((touchPoint.x - centerPoint.x) * (touchPoint.x - centerPoint.x) + (touchPoint.y - centerPoint.y) * (touchPoint.y - centerPoint.y))
        if (lastPower == 0.0) {
            lastDirection = 0
            lastAngleAxis_x = 0.0
            lastAngleAxis_y = 0.0
            return
        }


        // Y is center minus touch because screen Y grows downward, so dragging up gives a positive
        // angle in the range -180 to 180 degrees.
        val angle = Math.atan2((centerPoint.y - touchPoint.y).toDouble(), (touchPoint.x - centerPoint.x).toDouble())
        val angleAxisDegrees = 180 / Math.PI * angle

        // Both values are unit components: cos(angle) is dx/distance and cos(atan2(dx, dy)) is
        // dy/distance, so 10 px straight up gives x 0 and y -1.
        lastAngleAxis_x = Math.cos(angle)
        lastAngleAxis_y = Math.cos(Math.atan2((touchPoint.x - centerPoint.x).toDouble(), (touchPoint.y - centerPoint.y).toDouble()))

        // Sectors are 45 degrees wide and tested in order, so exactly 22.5 lands in sector 1;
        // beyond ±157.5 degrees (left) the default 5 stays.
        var direction = 5
        when {
            -22.5 <= angleAxisDegrees && angleAxisDegrees <= 22.5 -> direction = 1
            22.5 <= angleAxisDegrees && angleAxisDegrees <= 67.5 -> direction = 2
            67.5 <= angleAxisDegrees && angleAxisDegrees <= 112.5 -> direction = 3
            112.5 <= angleAxisDegrees && angleAxisDegrees <= 157.5 -> direction = 4
            -67.5 <= angleAxisDegrees && angleAxisDegrees <= -22.5 -> direction = 8
            -112.5 <= angleAxisDegrees && angleAxisDegrees <= -67.5 -> direction = 7
            -157.5 <= angleAxisDegrees && angleAxisDegrees <= -112.5 -> direction = 6
            else -> {
            }
        }
        // Vibrates for 20 ms only on a sector change while the ComSPHelper.getComGameShack()
        // setting is on; the service is fetched once and vibrate exceptions are printed.
        if (direction != lastDirection && ComSPHelper.getComGameShack()) {
            if (mVibrator == null) {
                mVibrator = ComBaseUtils.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            try {
                mVibrator!!.vibrate(20)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        lastDirection = direction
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

    private val touchPoint: HandlerPoint by lazy {
        HandlerPoint(0.0, 0.0)
    }
    private val centerPoint: HandlerPoint by lazy {
        HandlerPoint(0.0, 0.0)
    }


    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v == null || event == null) return false
        touchPoint.x = event.x.toDouble()
        touchPoint.y = event.y.toDouble()
        when (event.action) {
            // The first point of a touch becomes the center; axis state is reset here only when a
            // callback is set.
            MotionEvent.ACTION_DOWN -> {
                centerPoint.x = event.x.toDouble()
                centerPoint.y = event.y.toDouble()
                var cb = callback
                if (cb != null) {
                    lastAngleAxis_x = 0.0
                    lastAngleAxis_y = 0.0
                    lastDirection = -1

                    cb.onTouchHotJoystickEvent(tagHotJoystick, event, centerPoint)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val cb = callback
                if (cb != null) {
                    cb.onTouchHotJoystickEvent(tagHotJoystick, event, centerPoint)
                }
            }
            // Unlike ACTION_DOWN, the reset here happens even without a callback.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastAngleAxis_x = 0.0
                lastAngleAxis_y = 0.0
                lastDirection = -1
                val cb = callback
                if (cb != null) {
                    cb.onTouchHotJoystickEvent(tagHotJoystick, event, centerPoint)
                }
            }
        }
        return false
    }

    /**
     * 设置回调
     */
    fun setHotJoystickCallback(hotJoystickCallback: HotJoystaickCallback) {
        callback = hotJoystickCallback
    }
}
