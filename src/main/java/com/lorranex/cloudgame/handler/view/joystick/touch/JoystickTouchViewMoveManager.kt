/*
 * Places the on-screen left and right analog sticks of a touch gamepad and builds invisible hot
 * zones that let a stick jump under the finger or be driven by dragging. showHotJoystickArea
 * creates a horizontal container with weight sum 2. showJoystickViewLeftRightMove then builds each
 * stick view, records its home margins and, for stored stick modes 2, 3 or 4, fills that container
 * with half-width or full-width zones. Hot-zone touches move the chosen stick's layout margins and
 * forward the event to that stick. Deflections from sticks or the drag zone go through
 * transVirtualJoystick into gamePads[0], which is then reported whole through onValueChanged.
 * switchJoyStickModel rebuilds the zones for a new mode, and showHotJoystickArea must run first or
 * no zone is ever attached.
 */
package com.lorranex.cloudgame.handler.view.joystick.touch

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.common.utils.ComDeviceUtils
import com.lorranex.cloudgame.handler.event.onValueChanged
import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.sp.HandlerNativeParamsUtils
import com.lorranex.cloudgame.handler.utils.HandlerPoint
import com.lorranex.cloudgame.handler.utils.HandlerUtility
import com.lorranex.cloudgame.handler.view.joystick.HandlerJoystickViewMove
import com.lorranex.cloudgame.handler.view.joystick.JoystickViewEventCallback
import com.lorranex.cloudgame.handler.view.joystick.hot.HotJoystaickCallback
import com.lorranex.cloudgame.handler.view.joystick.hot.HotJoystickView

/**
 * Keeps the stick views and zone views in fields because the zone callbacks are closures created
 * before or after the sticks exist; they read these fields at touch time.
 */
class JoystickTouchViewMoveManager(private val mContext: Context) {
    /**
     * Created only by showHotJoystickArea; until then the safe calls skip every addView and
     * removeView, so zones built earlier are never shown.
     */
    private var hotJoystickArea: LinearLayout? = null

    /**
     * 热区虚拟摇杆
     */
    private var hotJoystickViewAll: HotJoystickView? = null
    private var hotJoystickViewLeft: HotJoystickView? = null
    private var hotJoystickViewRight: HotJoystickView? = null
    /**
     * Used only in mode 4; it does not move a stick view but turns drags straight into stick
     * values.
     */
    private var hotJoystickDragViewAll: HotJoystickTouchView? = null

    /**
     * 左右摇杆
     */
    private var rightJoystickView: HandlerJoystickViewMove? = null
    private var leftJoystickView: HandlerJoystickViewMove? = null

    /**
     * 左右摇杆 原始的参数
     */
    private var leftOriLeftMargin = 0
    /**
     * Captured in showJoystickViewLeftRightMove when each stick is built and written back on
     * ACTION_UP, so a stick that followed the finger returns home.
     */
    private var leftOriTopMargin = 0
    private var rightOriLeftMargin = 0
    private var rightOriTopMargin = 0

    /**
     * Filled by showHotJoystickArea; the right half-zone adds screenWidth / 2 to its stick's left
     * margin, so the offset is 0 if that method has not run.
     */
    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * Multiplier for drag-mode deflection, loaded from stored settings by init;
     * sensitivityValueChanged must be called again after the setting changes.
     */
    private var dragSensitivityValue = 1.0f

    init {
        sensitivityValueChanged()
    }

    /**
     * 添加热区,支持左右摇杆上下拖动模式
     */
    private fun addHotJoystickAllArea(actionType: Int) { //1 左手游戏 2 右手游戏
        // Weight 2 of a weight sum of 2 makes this one zone fill the whole container, so a touch
        // anywhere drives the stick chosen by actionType.
        hotJoystickViewAll = HotJoystickView(mContext)
        hotJoystickViewAll!!.setBackgroundColor(mContext.resources.getColor(R.color.com_color_00000000))
        val weightParam = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f)
        hotJoystickViewAll?.setHotJoystickCallback(object : HotJoystaickCallback {
            override fun onTouchHotJoystickEvent(hotJoystickTag: String, event: MotionEvent, centerPoint: HandlerPoint) {
                // actionType 1 checks the left stick and any other value the right one; returning
                // here keeps the later !! casts from running against a missing view.
                if (if (actionType == 1) leftJoystickView == null else rightJoystickView == null) {
                    return
                }

                var jParam: RelativeLayout.LayoutParams? = null
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        when (actionType) {
                            1 -> {
                                jParam = leftJoystickView?.layoutParams as RelativeLayout.LayoutParams
                            }

                            2 -> {
                                jParam = rightJoystickView?.layoutParams as RelativeLayout.LayoutParams
                            }
                        }
                        // Centres the stick on the touch point, floored at 0. E.g. stick width 200
                        // and touch x 350 gives leftMargin 350 - 100 = 250; touch x 60 is below
                        // 100, so leftMargin is 0 and the stick stays on screen.
                        if (centerPoint.x.toDouble() < jParam!!.width / 2) {
                            //左
                            jParam.leftMargin = 0
                        } else {
                            jParam.leftMargin = (centerPoint.x.toDouble() - jParam.width / 2).toInt()
                        }

                        if (centerPoint.y.toDouble() < jParam.height / 2) {
                            // 上
                            jParam.topMargin = 0
                        } else {
                            jParam.topMargin = (centerPoint.y.toDouble() - jParam.height / 2).toInt()
                        }

                        when (actionType) {
                            1 -> {
                                leftJoystickView?.layoutParams = jParam
                            }

                            2 -> {
                                rightJoystickView?.layoutParams = jParam
                            }
                        }
                    }

                    // On release the stick view is put back at stored margins before UP is
                    // forwarded, so the final event is delivered with the stick at home.
                    MotionEvent.ACTION_UP -> {
                        when (actionType) {
                            1 -> {
                                jParam = leftJoystickView!!.layoutParams as RelativeLayout.LayoutParams
                            }

                            2 -> {
                                jParam = rightJoystickView!!.layoutParams as RelativeLayout.LayoutParams
                            }
                        }
                        jParam?.leftMargin = rightOriLeftMargin
                        jParam?.topMargin = rightOriTopMargin
                        when (actionType) {
                            1 -> {
                                leftJoystickView?.layoutParams = jParam
                                leftJoystickView?.linkageJoystickViewExtend(event, centerPoint, true)
                            }

                            2 -> {
                                rightJoystickView?.layoutParams = jParam
                                rightJoystickView?.linkageJoystickViewExtend(event, centerPoint, false)
                            }
                        }
                    }
                }
                // DOWN and MOVE events are forwarded here after any repositioning. UP was already
                // forwarded in its branch, so it is excluded to avoid a second call.
                if (event.action != MotionEvent.ACTION_UP) when (actionType) {
                    1 -> {
                        leftJoystickView?.linkageJoystickViewExtend(event, centerPoint, true)
                    }

                    2 -> {
                        rightJoystickView?.linkageJoystickViewExtend(event, centerPoint, false)
                    }
                }
            }
        })
        hotJoystickArea?.addView(hotJoystickViewAll, weightParam)
    }

    /**
     * 添加热区,支持左右摇杆上下拖动模式
     */
    private fun addHotJoystickAllDragArea(actionType: Int) { //1 左手游戏 2 右手游戏
        // Drag mode hides the right stick view because its values now come from the drag zone;
        // switchJoyStickModel makes it visible again before picking a mode.
        if (rightJoystickView != null) {
            rightJoystickView!!.setVisibility(View.GONE)
        }
        hotJoystickDragViewAll = HotJoystickTouchView(mContext)
        hotJoystickDragViewAll!!.setBackgroundColor(mContext.resources.getColor(R.color.com_color_00000000))
        val weightParam = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f)
        hotJoystickDragViewAll?.setHotJoystickCallback(object : HotJoystickTouchCallback {
            override fun onValueChanged(x: Double, y: Double, scale: Double, index: Int) {
                // Deflection is scaled by the stored drag sensitivity. actionType 1 feeds the left
                // stick and any other value the right.
                val scaleNew = scale * dragSensitivityValue
                transVirtualJoystick(x, y, scaleNew, if (actionType == 1) true else false)
            }

            // Taps and raw touch events are ignored in drag mode; only onValueChanged has an
            // effect.
            override fun onBarClick(index: Int) {
            }

            override fun onTouchHotJoystickEvent(hotJoystickTag: String, event: MotionEvent, centerPoint: HandlerPoint) {

            }
        })
        hotJoystickArea?.addView(hotJoystickDragViewAll, weightParam)
    }

    private fun addHotJoystickLeftArea() {
        // Half-width zone (weight 1 of 2). It is added before the right zone, so it takes the left
        // half of the horizontal container.
        hotJoystickViewLeft = HotJoystickView(mContext)
        val weightParam = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        hotJoystickViewLeft?.setHotJoystickCallback(object : HotJoystaickCallback {
            override fun onTouchHotJoystickEvent(hotJoystickTag: String, event: MotionEvent, centerPoint: HandlerPoint) {
                if (leftJoystickView == null) {
                    return
                }
                var jParam: RelativeLayout.LayoutParams? = null
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        jParam = leftJoystickView!!.layoutParams as RelativeLayout.LayoutParams
                        // Same centring rule as the full zone, floored at 0 on the left and top
                        // edges.
                        if (centerPoint.x.toDouble() < jParam.width / 2) {
                            //左
                            jParam.leftMargin = 0
                        } else {
                            jParam.leftMargin = (centerPoint.x.toDouble() - jParam.width / 2).toInt()
                        }

                        if (centerPoint.y.toDouble() < jParam.height / 2) {
                            // 上
                            jParam.topMargin = 0
                        } else {
                            jParam.topMargin = (centerPoint.y.toDouble() - jParam.height / 2).toInt()
                        }
                        leftJoystickView?.layoutParams = jParam
                    }

                    MotionEvent.ACTION_UP -> {
                        jParam = leftJoystickView!!.layoutParams as RelativeLayout.LayoutParams
                        jParam.leftMargin = leftOriLeftMargin
                        jParam.topMargin = leftOriTopMargin
                        leftJoystickView?.layoutParams = jParam
                    }
                }
                // Every event, including UP, is forwarded after repositioning; the final true
                // marks the left stick.
                leftJoystickView?.linkageJoystickViewExtend(event, centerPoint, true)
            }
        })
        hotJoystickArea?.addView(hotJoystickViewLeft, weightParam)
    }

    private fun addHotJoystickRightArea() {
        // Removes any earlier right zone first, so calling this again does not leave two right
        // zones in the container.
        hotJoystickArea?.removeView(hotJoystickViewRight)
        hotJoystickViewRight = HotJoystickView(mContext)
        hotJoystickViewRight!!.setBackgroundColor(mContext.resources.getColor(R.color.com_color_00000000))
        val weightParam = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        hotJoystickViewRight?.setHotJoystickCallback(object : HotJoystaickCallback {
            override fun onTouchHotJoystickEvent(hotJoystickTag: String, event: MotionEvent, centerPoint: HandlerPoint) {
                if (rightJoystickView == null) {
                    return
                }
                var jParam: RelativeLayout.LayoutParams? = null
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        jParam = rightJoystickView!!.layoutParams as RelativeLayout.LayoutParams
                        // Margins are shifted by half the screen width so the stick lands in the
                        // right half. E.g. screenWidth 2000, stick width 200 and touch x 300 give
                        // 1000 + 200 = 1200; touch x below 100 gives 1000.
                        if (centerPoint.x.toDouble() < jParam.width / 2) {
                            //左
                            jParam.leftMargin = screenWidth / 2 + 0
                        } else {
                            jParam.leftMargin = screenWidth / 2 + (centerPoint.x.toDouble() - jParam.width / 2).toInt()
                        }

                        if (centerPoint.y.toDouble() < jParam.height / 2) {
                            // 上
                            jParam.topMargin = 0
                        } else {
                            jParam.topMargin = (centerPoint.y.toDouble() - jParam.height / 2).toInt()
                        }

                        rightJoystickView?.layoutParams = jParam
                    }

                    MotionEvent.ACTION_UP -> {
                        jParam = rightJoystickView!!.layoutParams as RelativeLayout.LayoutParams
                        jParam.leftMargin = rightOriLeftMargin
                        jParam.topMargin = rightOriTopMargin
                        rightJoystickView?.layoutParams = jParam
                    }
                }
                // Forwards every event after repositioning; false marks the right stick.
                rightJoystickView?.linkageJoystickViewExtend(event, centerPoint, false)
            }
        })
        hotJoystickArea?.addView(hotJoystickViewRight, weightParam)
    }

    /**
     * 计算当前的x,y,换算到dinput的 lx, ly 里面
     *
     * @param x
     * @param y
     * @param isLeft
     */
    fun transVirtualJoystick(x: Double = 0.0, y: Double = 0.0, scale: Double = 0.0, isLeft: Boolean = true) {
        // Maps a deflection times scale onto pad 0's stick axes. Positive values use 32767 and
        // negative ones 32768, so 1.0 gives 32767 and -1.0 gives -32768. For example, x = 0.5 and
        // scale = 1 gives LX = 16383 (16383.5 truncated), and x = -0.5 gives -16384. Y is
        // inverted, so y = 0.5 gives LY = -16384. The product is clamped to ±1 first, so values
        // stay within the 16-bit range and full deflection is kept. A
        // scale of 0 re-centres both axes of the chosen stick.
        if (isLeft) {
            if (scale == 0.0) {
                HandlerUtility.gamePads[0].LX = 0
                HandlerUtility.gamePads[0].LY = 0
            } else {
                // The value is clamped before the sign test, so the 1.5 bounds are never reached;
                // only a NaN product fails both tests and falls to 0.
                val LX = (x * scale).coerceIn(-1.0, 1.0)
                HandlerUtility.gamePads[0].LX = if (0 <= LX && LX <= 1.5) {
                    (32767 * LX).toInt()
                } else if (-1.5 <= LX && LX <= 0) {
                    (32768 * LX).toInt()
                } else {
                    0
                } //填写处理好的数值==
                // For positive values the factor is -32768, so y = 1 gives LY = -32768 and y = -1
                // gives 32767.
                val LY = (y * scale).coerceIn(-1.0, 1.0)
                HandlerUtility.gamePads[0].LY = if (0 <= LY && LY <= 1.5) {
                    (-32768 * LY).toInt()
                } else if (-1.5 <= LY && LY <= 0) {
                    (-32767 * LY).toInt()
                } else {
                    0
                } //填写处理好的数值==
            }
        } else if (!isLeft) {
            // This condition always holds when reached; the right stick gets the same mapping into
            // RX and RY.
            if (scale == 0.0) {
                HandlerUtility.gamePads[0].RX = 0
                HandlerUtility.gamePads[0].RY = 0
            } else {
                val RX = (x * scale).coerceIn(-1.0, 1.0)
                HandlerUtility.gamePads[0].RX = if (0 <= RX && RX <= 1.5) {
                    (32767 * RX).toInt()
                } else if (-1.5 <= RX && RX <= 0) {
                    (32768 * RX).toInt()
                } else {
                    0
                } //填写处理好的数值==
                val RY = (y * scale).coerceIn(-1.0, 1.0)
                HandlerUtility.gamePads[0].RY = if (0 <= RY && RY <= 1.5) {
                    (-32768 * RY).toInt()
                } else if (-1.5 <= RY && RY <= 0) {
                    (-32767 * RY).toInt()
                } else {
                    0
                } //填写处理好的数值==
            }
        }

        // Passes pad index 0 with its buttons, triggers and all four axes, so the other stick's
        // last values are resent unchanged with each update.
        onValueChanged(
            0,
            HandlerUtility.gamePads[0].wButtons,
            HandlerUtility.gamePads[0].L2,
            HandlerUtility.gamePads[0].R2,
            HandlerUtility.gamePads[0].LX,
            HandlerUtility.gamePads[0].LY,
            HandlerUtility.gamePads[0].RX,
            HandlerUtility.gamePads[0].RY
        )
    }

    fun sensitivityValueChanged() {
        dragSensitivityValue = HandlerNativeParamsUtils.getHandleStickDragSensitivity()
    }

    fun showHotJoystickArea(): View {
        // Records screen size for the right zone's offset before any zone can be added.
        val wh = ComDeviceUtils.getScreenWH(mContext)
        screenWidth = wh[0]
        screenHeight = wh[1]
        // Each call makes a new container; zones attached to an earlier container stay there and
        // are not moved over.
        hotJoystickArea = LinearLayout(mContext)
        val rlLParam1 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        hotJoystickArea!!.layoutParams = rlLParam1
        // A weight sum of 2 lets two weight-1 zones split the width or one weight-2 zone fill it.
        hotJoystickArea!!.weightSum = 2f
        hotJoystickArea!!.orientation = LinearLayout.HORIZONTAL
        hotJoystickArea!!.setBackgroundColor(mContext.resources.getColor(R.color.com_color_00000000))
        return hotJoystickArea!!
    }

    /**
     * 显示左右移动的虚拟摇杆组件
     *
     * @param isLeft 是否是左摇杆 或者右摇杆
     */
    fun showJoystickViewLeftRightMove(isLeft: Boolean, model: Int, dataParamsHandler: HandlerButtonParams, screenWidth: Double, screenHeight: Double, systemButtons: Double): View {
        //灵敏度
        val stickSensitivity = HandlerNativeParamsUtils.getHandleStickSensitivity()
        //创建控件
        val vTextView = HandlerJoystickViewMove(mContext, isLeft)
        vTextView.setTextColor(Color.WHITE)
        vTextView.text = dataParamsHandler.name
        vTextView.gravity = Gravity.CENTER
        vTextView.tag = dataParamsHandler.name
        //配置参数
        var width: Double
        var height: Double
        var x: Double
        var y: Double
        // Model 0 uses the default layout values and any other model the saved ones. Both scale
        // the size by systemButtons and turn a screen-fraction centre into a top-left corner. E.g.
        // position_x 0.2 on a 2000 px width with width 300 gives x = 400 - 150 = 250.
        if (model == 0) {
            width = dataParamsHandler.default_width * systemButtons
            height = dataParamsHandler.default_height * systemButtons
            x = dataParamsHandler.default_position_x * screenWidth - width / 2
            y = dataParamsHandler.default_position_y * screenHeight - height / 2
            vTextView.visibility = if (dataParamsHandler.default_visible == 1) View.VISIBLE else View.GONE
            vTextView.alpha = dataParamsHandler.default_alpha
        } else {
            width = systemButtons * dataParamsHandler.width
            height = systemButtons * dataParamsHandler.height
            x = dataParamsHandler.position_x * screenWidth - width / 2
            y = dataParamsHandler.position_y * screenHeight - height / 2
            vTextView.visibility = if (dataParamsHandler.visible == 1) View.VISIBLE else View.GONE
            vTextView.alpha = dataParamsHandler.alpha
        }

        if (isLeft) {
            // Replaces the name set above with L or R; the end of this method picks the field to
            // store the view in by this text.
            vTextView.text = "L"
        } else {
            vTextView.text = "R"
        }
        //添加到界面上
        val rlParams = RelativeLayout.LayoutParams(width.toInt(), height.toInt())
        rlParams.leftMargin = x.toInt()
        rlParams.topMargin = y.toInt()
        vTextView.layoutParams = rlParams
        // Read once per build; the hot zones and the mode 4 hiding below both follow this value.
        val currentGameJoyStickModel = HandlerNativeParamsUtils.getHandGameJoyStickModel()


        // Only visible sticks get zones. In mode 2 the left stick adds the left half-zone, and the
        // right stick adds it too when the container is still empty, so the left half is filled
        // even if only the right stick is visible.
        if (isLeft) {
            leftOriLeftMargin = rlParams.leftMargin
            leftOriTopMargin = rlParams.topMargin
            if (vTextView.visibility == View.VISIBLE) {
                if (currentGameJoyStickModel == 2) { //双手动态拖动模式,拖动哪个热区就显示哪个动态摇杆
                    addHotJoystickLeftArea()
                }
            }
        } else {
            rightOriLeftMargin = rlParams.leftMargin
            rightOriTopMargin = rlParams.topMargin
            if (vTextView.visibility == View.VISIBLE) {
                when (currentGameJoyStickModel) { //双手动态拖动模式,拖动哪个热区就显示哪个动态摇杆
                    2 -> {
                        if (hotJoystickArea != null && hotJoystickArea!!.childCount == 0) {
                            addHotJoystickLeftArea()
                        }
                        addHotJoystickRightArea()
                    }

                    // Modes 3 and 4 attach their full-width zone only while building the right
                    // stick, and always with actionType 2.
                    3 -> {
                        addHotJoystickAllArea(2)
                    }

                    4 -> {
                        addHotJoystickAllDragArea(2)
                    }
                }

            }
        }
        // Deflection is scaled by the stick sensitivity read at the top of this method, so a later
        // change to that setting takes effect only after the view is rebuilt.
        vTextView.setOnJoystickCallback(object : JoystickViewEventCallback {
            override fun onValueChanged(x: Double, y: Double, scale: Double, index: Int) {
                // A null name drops every update from this stick.
                if (dataParamsHandler.name == null) {
                    return
                }
                val scaleNew = scale * stickSensitivity
                transVirtualJoystick(x, y, scaleNew, isLeft)
            }

            override fun onBarClick(index: Int) {
            }
        }, 50)

        // Stores the view in the field chosen by its L or R text. The zone callbacks created above
        // read these fields at touch time, so assigning them after the zones are added still
        // works.
        if (vTextView.text != null && vTextView.text == "L") {
            leftJoystickView = vTextView
            return leftJoystickView!!
        } else {
            rightJoystickView = vTextView
            // When this stick is built in mode 4, rightJoystickView is still unset while the drag
            // zone is added, so the view has to be hidden here instead.
            if (currentGameJoyStickModel == 4) { //全部拖动的时候默认不显示右边的摇杆所以这里需要隐藏
                rightJoystickView!!.visibility = View.GONE
            }
            return rightJoystickView!!
        }
    }

    /**
     * 设置之后立刻生效
     */
    fun switchJoyStickModel() {
        // Clears every zone and shows the right stick again before adding zones for the new mode.
        // Modes other than 2, 3 and 4 leave no zones, and without a container the new zones are
        // created but never attached.
        val handGameJoyStickModel = HandlerNativeParamsUtils.getHandGameJoyStickModel()
        if (hotJoystickArea != null) {
            hotJoystickArea!!.removeAllViews()
        }
        if (rightJoystickView != null) {
            rightJoystickView!!.visibility = View.VISIBLE
        }
        when (handGameJoyStickModel) {
            2 -> {
                // Left is added before right so it takes the left half of the container.
                addHotJoystickLeftArea()
                addHotJoystickRightArea()
            }

            3 -> {
                addHotJoystickAllArea(2)
            }

            4 -> {
                addHotJoystickAllDragArea(2)
            }

            else -> {}
        }
    }
}
