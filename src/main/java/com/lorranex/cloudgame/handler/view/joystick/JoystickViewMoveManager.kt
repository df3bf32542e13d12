/*
 * Positions two on-screen analog sticks and turns their movement into the axes of the first
 * virtual gamepad. showHotJoystickArea must run first, because it records the screen size and
 * builds the transparent horizontal row that holds the hot areas; without it the addView calls do
 * nothing and the right-half offset is zero. Each call to showJoystickViewLeftRightMove builds one
 * stick, saves its configured margins, adds the hot areas picked by stickMoveType and stores the
 * view in the left or right slot. On down, a touch in a hot area moves the matching stick under
 * the finger, every event is forwarded to that stick, and on up the stick goes back to its saved
 * place. Stick movement reaches transVirtualJoystick, which writes LX/LY or RX/RY into
 * HandlerUtility.gamePads[0] and reports the whole pad state.
 */
package com.lorranex.cloudgame.handler.view.joystick

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.common.utils.ComDeviceUtils
import com.lorranex.cloudgame.handler.event.onValueChanged
import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.sp.HandlerNativeParamsUtils
import com.lorranex.cloudgame.handler.utils.HandlerPoint
import com.lorranex.cloudgame.handler.utils.HandlerUtility
import com.lorranex.cloudgame.handler.view.joystick.hot.HotJoystaickCallback
import com.lorranex.cloudgame.handler.view.joystick.hot.HotJoystickView

class JoystickViewMoveManager {

    /**
     * Filled at the end of showJoystickViewLeftRightMove; the hot-area callbacks read these only
     * when touched, so a touch that arrives while a slot is still null is dropped.
     */
    private var leftJoystickView: HandlerJoystickViewMove? = null
    private var rightJoystickView: HandlerJoystickViewMove? = null

    /**
     * Margins computed from the button config when each stick is built; ACTION_UP in a hot area
     * writes these back so the stick returns to its configured spot.
     */
    private var leftOriLeftMargin = 0
    private var leftOriTopMargin = 0
    private var rightOriLeftMargin = 0
    private var rightOriTopMargin = 0

    /**
     * One hot area per placement mode: the whole row, the left half or the right half.
     */
    private var hotJoystickViewAll: HotJoystickView? = null
    private var hotJoystickViewLeft: HotJoystickView? = null
    private var hotJoystickViewRight: HotJoystickView? = null
    /**
     * Horizontal row with weightSum 2, created by showHotJoystickArea; every hot area is added to
     * it as a child.
     */
    private var hotJoystickArea: LinearLayout? = null

    /**
     * Set by showHotJoystickArea; the right-half area adds half the width to turn its local touch
     * x into a margin across the full screen.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Adds a hot area of weight 2, so it spans the whole row; type 1 drives the left stick and
     * type 2 the right, and both the repositioning and the side flag passed on follow that type.
     */
    private fun addHotJoystickAllArea(context: Context, type: Int ) {
        hotJoystickViewAll = HotJoystickView(context)
        hotJoystickViewAll!!.setBackgroundColor(context.resources.getColor(R.color.com_color_00000000))
        val leftViewParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2f)

        hotJoystickViewAll?.setHotJoystickCallback(object : HotJoystaickCallback{
            override fun onTouchHotJoystickEvent(hotJoystickTag: String, event: MotionEvent, centerPoint: HandlerPoint) {
                // Every event needs the stick that this area drives
                val joystickMissing = if (type == 1) leftJoystickView == null else rightJoystickView == null
                if (joystickMissing) {
                    return
                }

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val layoutParams =  when (type) {
                            1 -> leftJoystickView!!.layoutParams as RelativeLayout.LayoutParams
                            2 -> rightJoystickView!!.layoutParams as RelativeLayout.LayoutParams
                            else -> null
                        }
                        // Half the stick size, by integer division, so subtracting it from the
                        // touch point puts the stick's centre under the finger; a 200x200 stick
                        // touched at (350, 80) gets margins (250, 0), because y is clamped at zero
                        // instead of going negative.
                        val joystickWidth = layoutParams!!.width / 2
                        val joystickHeight = layoutParams.height / 2

                        val x = if (centerPoint.x.toDouble() >= joystickWidth) ( centerPoint.x.toDouble() - joystickWidth) else 0.0
                        val y = if (centerPoint.y.toDouble() >= joystickHeight) ( centerPoint.y.toDouble() - joystickHeight) else 0.0
                        layoutParams.leftMargin = x.toInt()
                        layoutParams.topMargin = y.toInt()
                        when (type) {
                            1 -> leftJoystickView?.setLayoutParams(layoutParams)
                            2 -> rightJoystickView?.setLayoutParams(layoutParams)
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {

                    }

                    MotionEvent.ACTION_UP -> {
                        val layoutParams = when (type) {
                            1 -> leftJoystickView!!.layoutParams as RelativeLayout.LayoutParams
                            2 -> rightJoystickView!!.layoutParams as RelativeLayout.LayoutParams
                            else -> null
                        }
                        // Restores the margins saved when the stick was built, wherever the finger
                        // was lifted.
                        layoutParams?.leftMargin = if (type == 1) leftOriLeftMargin else rightOriLeftMargin
                        layoutParams?.topMargin = if (type == 1) leftOriTopMargin else rightOriTopMargin
                        when (type) {
                            1 -> {
                                leftJoystickView?.setLayoutParams(layoutParams)
                            }
                            2 -> {
                                rightJoystickView?.setLayoutParams(layoutParams)
                            }
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                    }
                }

                // Every action, including MOVE and CANCEL which change no layout here, is
                // forwarded to the stick after any repositioning; true marks the left stick.
                when (type) {
                    1 -> leftJoystickView?.linkageJoystickViewExtend(event, centerPoint, true)
                    2 -> rightJoystickView?.linkageJoystickViewExtend(event, centerPoint, false)
                }
            }
        })
        hotJoystickArea?.addView(hotJoystickViewAll, leftViewParams)
    }

    /**
     * Half-width area (weight 1 of 2) that always drives the left stick.
     */
    private fun addHotJoystickLeftArea(context: Context) {
        hotJoystickViewLeft= HotJoystickView(context)
        val leftViewParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        hotJoystickViewLeft?.setHotJoystickCallback(object : HotJoystaickCallback {
            override fun onTouchHotJoystickEvent(hotJoystickTag: String, event: MotionEvent, centerPoint: HandlerPoint) {
                if (leftJoystickView == null) {
                    return
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val layoutParams = leftJoystickView!!.layoutParams as RelativeLayout.LayoutParams
                        val joystickWidth = layoutParams.width / 2
                        val joystickHeight = layoutParams.height / 2
                        // This area's touch coordinates map straight to margins with no offset,
                        // unlike the right-half area.
                        val x = if (centerPoint.x.toDouble() >= joystickWidth) ( centerPoint.x.toDouble() - joystickWidth) else 0.0
                        val y = if (centerPoint.y.toDouble() >= joystickHeight) ( centerPoint.y.toDouble() - joystickHeight) else 0.0
                        layoutParams.leftMargin = x.toInt()
                        layoutParams.topMargin = y.toInt()

                        leftJoystickView?.setLayoutParams(layoutParams)
                    }

                    MotionEvent.ACTION_MOVE -> {

                    }

                    MotionEvent.ACTION_UP -> {
                        val layoutParams = leftJoystickView!!.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.leftMargin = leftOriLeftMargin
                        layoutParams.topMargin = leftOriTopMargin
                        leftJoystickView?.layoutParams = layoutParams
                    }
                    MotionEvent.ACTION_CANCEL -> {
                    }
                }
                leftJoystickView?.linkageJoystickViewExtend(event, centerPoint, true)
            }
        })
        hotJoystickArea?.addView(hotJoystickViewLeft, leftViewParams)
    }

    /**
     * Half-width area for the right stick; in stickMoveType 1 the caller adds a left area first
     * when the row is empty, so this one lands in the right half.
     */
    private fun addHotJoystickRightArea(context: Context) {
        hotJoystickViewRight = HotJoystickView(context)
        hotJoystickViewRight!!.setBackgroundColor(context.resources.getColor(R.color.com_color_00000000))
        val leftViewParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)

        hotJoystickViewRight?.setHotJoystickCallback(object : HotJoystaickCallback {
            override fun onTouchHotJoystickEvent(hotJoystickTag: String, event: MotionEvent, centerPoint: HandlerPoint) {
                if (rightJoystickView == null) {
                    return
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val layoutParams = rightJoystickView!!.layoutParams as RelativeLayout.LayoutParams
                        val joystickWidth = layoutParams.width / 2
                        val joystickHeight = layoutParams.height / 2
                        // x is made an Int here so it can be added to the integer half-width; with
                        // a 2400 px screen, a 200 px stick and a touch at local x 300, the left
                        // margin becomes 1200 + 200 = 1400.
                        val x = (if (centerPoint.x.toDouble() >= joystickWidth) ( centerPoint.x.toDouble() - joystickWidth) else 0.0).toInt()
                        val y = if (centerPoint.y.toDouble() >= joystickHeight) ( centerPoint.y.toDouble() - joystickHeight) else 0.0
                        // the right hot area starts at the middle of the screen
                        layoutParams.leftMargin = screenWidth / 2 + x
                        layoutParams.topMargin = y.toInt()
                        rightJoystickView?.setLayoutParams(layoutParams)
                    }

                    MotionEvent.ACTION_MOVE -> {

                    }

                    MotionEvent.ACTION_UP -> {
                        val layoutParams = rightJoystickView!!.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.leftMargin = rightOriLeftMargin
                        layoutParams.topMargin = rightOriTopMargin
                        rightJoystickView?.layoutParams = layoutParams
                    }
                    MotionEvent.ACTION_CANCEL -> {
                    }
                }
                // Forwarded for every action with false, which marks the right stick.
                rightJoystickView?.linkageJoystickViewExtend(event, centerPoint, false)
            }
        })
        hotJoystickArea?.addView(hotJoystickViewRight, leftViewParams)
    }




    /**
     * Maps one stick's deflection onto gamePads[0]: leftOrRight true writes LX/LY and false writes
     * RX/RY, while the other stick's axes keep their last values.
     */
    internal fun transVirtualJoystick(
        stickX: Double = 0.0,
        stickY: Double = 0.0,
        sensitivity: Double = 0.0,
        leftOrRight: Boolean = true,
    ) {
        when (leftOrRight) {
            true -> {
                // A zero sensitivity centres the stick instead of scaling.
                if (sensitivity == 0.0) {
                    HandlerUtility.gamePads[0].LX = 0
                    HandlerUtility.gamePads[0].LY = 0
                } else {
                    // Positive values scale by 32767 and negative ones by 32768, matching the
                    // uneven range of a signed 16-bit axis; a product outside ±1.5 gives 0.
                    // Example: stickX 0.5 with sensitivity 1.2 gives 0.6, so LX = 19660.
                    val scaledX = stickX * sensitivity
                    HandlerUtility.gamePads[0].LX = when {
                        scaledX in 0.0..1.5 -> (32767f * scaledX).toInt()
                        scaledX in -1.5..0.0 -> (32768f * scaledX).toInt()
                        else -> 0
                    }
                    val scaledY = stickY * sensitivity
                    // Y is inverted: scaledY 0.5 gives LY = -16384 and -0.5 gives 16383, as toInt
                    // truncates 16383.5.
                    HandlerUtility.gamePads[0].LY = when {
                        scaledY in 0.0..1.5 -> (-32768f * scaledY).toInt()
                        scaledY in -1.5..0.0 -> (-32767f * scaledY).toInt()
                        else -> 0
                    }
                }
            }

            false -> {
                if (sensitivity == 0.0) {
                    HandlerUtility.gamePads[0].RX = 0
                    HandlerUtility.gamePads[0].RY = 0
                } else {
                    // Same mapping as the left branch, written to the right-stick axes.
                    val scaledX = stickX * sensitivity
                    HandlerUtility.gamePads[0].RX = when {
                        scaledX in 0.0..1.5 -> (32767f * scaledX).toInt()
                        scaledX in -1.5..0.0 -> (32768f * scaledX).toInt()
                        else -> 0
                    }
                    val scaledY = stickY * sensitivity
                    HandlerUtility.gamePads[0].RY = when {
                        scaledY in 0.0..1.5 -> (-32768f * scaledY).toInt()
                        scaledY in -1.5..0.0 -> (-32767f * scaledY).toInt()
                        else -> 0
                    }
                }
            }
            else -> {}
        }
        // The full pad state goes out on each call, so buttons, triggers and both sticks are
        // reported together even though only one stick changed.
        onValueChanged(
            wButtons = HandlerUtility.gamePads[0].wButtons, l2 = HandlerUtility.gamePads[0].L2, r2 = HandlerUtility.gamePads[0].R2
            ,lx = HandlerUtility.gamePads[0].LX
            ,ly = HandlerUtility.gamePads[0].LY
            ,rx = HandlerUtility.gamePads[0].RX
            ,ry = HandlerUtility.gamePads[0].RY
        )
    }

    /**
     * 热区
     */
    fun showHotJoystickArea(context: Context): View {

        // Must run before the sticks are built: it stores the screen size and creates the empty
        // row whose two weight units the hot areas share.
        val screenWHInfo = ComDeviceUtils.getScreenWH(context)
        screenWidth = screenWHInfo.get(0)
        screenHeight = screenWHInfo.get(1)

        hotJoystickArea = LinearLayout(context)
        val leftViewParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        hotJoystickArea!!.setLayoutParams(leftViewParams)
        hotJoystickArea!!.weightSum = 2f
        hotJoystickArea!!.orientation = LinearLayout.HORIZONTAL
        hotJoystickArea!!.setBackgroundColor(context.resources.getColor(R.color.com_color_00000000))
        return hotJoystickArea!!
    }

    /**
     * 左右摇杆
     */
    fun showJoystickViewLeftRightMove(context: Context, stickMoveType: Int, leftPadName: String, longScreenNew: Int, dataParamsHandler: HandlerButtonParams, screenW: Double, screenH: Double, nativeMax: Double): View {
        // Builds one stick from its button config and registers it with this manager; the side
        // depends only on whether the config name equals leftPadName.
        val sensitivityValue = HandlerNativeParamsUtils.getHandleStickSensitivity()
        val padOrButton = dataParamsHandler.name
        // True means this config is the left stick.
        val isSticks = padOrButton == leftPadName
        val layoutParams: RelativeLayout.LayoutParams
        val joystickViewMove = HandlerJoystickViewMove(context, isSticks)
        joystickViewMove.setTextColor(Color.WHITE)
        joystickViewMove.text = dataParamsHandler.name
        joystickViewMove.gravity = Gravity.CENTER
        joystickViewMove.tag = dataParamsHandler.name

        val width: Double
        val height: Double
        val leftMargin: Double
        val topMargin: Double

        // longScreenNew 0 selects the default_* layout and any other value the saved one. Sizes
        // are fractions times nativeMax and positions are centre fractions of the screen, so width
        // 0.2, nativeMax 1000, position_x 0.15 and screenW 2400 give a 200 px stick with
        // leftMargin 360 - 100 = 260.
        if (longScreenNew == 0) {
            width = dataParamsHandler.default_width * nativeMax
            height = dataParamsHandler.default_height * nativeMax
            leftMargin = dataParamsHandler.default_position_x * screenW - width / 2
            topMargin = dataParamsHandler.default_position_y * screenH - height / 2
            joystickViewMove.visibility = if (dataParamsHandler.default_visible == 1) View.VISIBLE else View.GONE
            joystickViewMove.alpha = dataParamsHandler.default_alpha
        } else {
            width = nativeMax * dataParamsHandler.width
            height = nativeMax * dataParamsHandler.height
            leftMargin = dataParamsHandler.position_x * screenW - width / 2
            topMargin = dataParamsHandler.position_y * screenH - height / 2
            joystickViewMove.visibility = if (dataParamsHandler.visible == 1) View.VISIBLE else View.GONE
            joystickViewMove.alpha = dataParamsHandler.alpha
        }
        // Replaces the name shown above with a side label; the tag keeps the config name.
        joystickViewMove.text = if (dataParamsHandler.name == leftPadName) "L" else "R"
        layoutParams = RelativeLayout.LayoutParams(width.toInt(), height.toInt())
        layoutParams.leftMargin = leftMargin.toInt()
        layoutParams.topMargin = topMargin.toInt()
        joystickViewMove.layoutParams = layoutParams

        // Margins are saved for the ACTION_UP restore, and hot areas are added only for a visible
        // stick.
        if (isSticks) {
            leftOriLeftMargin = layoutParams.leftMargin
            leftOriTopMargin = layoutParams.topMargin
            if (joystickViewMove.visibility == View.VISIBLE) {
                // stickMoveType 1 gives the left stick the left half, 2 gives it the whole row,
                // and any other value adds no hot area for it.
                when (stickMoveType) {
                    1 -> addHotJoystickLeftArea(context)
                    2 -> addHotJoystickAllArea(context, 1)
                    else -> {}
                }
            }

        } else {
            rightOriLeftMargin = layoutParams.leftMargin
            rightOriTopMargin = layoutParams.topMargin
            if (joystickViewMove.visibility == View.VISIBLE) {
                // Type 1 gives the right stick the right half, adding the left half first when the
                // row is still empty so the right area is not the first child; type 3 gives it the
                // whole row.
                when (stickMoveType) {
                    1 -> {
                        if (hotJoystickArea != null && hotJoystickArea!!.childCount == 0) {
                            addHotJoystickLeftArea(context)
                        }
                        addHotJoystickRightArea(context)
                    }
                    3 -> addHotJoystickAllArea(context, 2)
                    else -> {}
                }
            }
        }

        // Movement is scaled by the view's scale times the stick sensitivity, which was read once
        // when this stick was built, and then routed to the left or right axes by name.
        joystickViewMove.setOnJoystickCallback( object : JoystickViewEventCallback {
            override fun onValueChanged(rawX: Double, rawY: Double, scale: Double, barIndex: Int) {
                if (dataParamsHandler.name == null) {
                    return
                }
                val transSensitivity = scale * sensitivityValue
                transVirtualJoystick(rawX, rawY, transSensitivity, dataParamsHandler.name == leftPadName)
            }

            override fun onBarClick(index: Int) {

            }

        }, 50)
        // Stores the view in the slot the hot-area callbacks read; this runs after the hot areas
        // are added, which works because they only read the slot when touched.
        if (joystickViewMove.text != null && joystickViewMove.text == "L") {
            leftJoystickView = joystickViewMove
        } else {
            rightJoystickView = joystickViewMove
        }
        return joystickViewMove
    }
}
