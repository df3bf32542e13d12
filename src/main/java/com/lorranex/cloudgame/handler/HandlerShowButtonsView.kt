/*
 * Builds an on-screen game pad inside this layout from a JSON layout description, and turns
 * physical gamepad keys, joystick axes, keyboard keys and mouse events into calls to the imported
 * onValueChanged, onKeycodeEvent, onVirMouseClickEvent and onMouseRollerEvent functions. Per-pad
 * state lives in the shared HandlerUtility.gamePads records: each input handler mutates one record
 * and then reports all of its fields at once. putGamePadView must run after gamePadContent has
 * been laid out. It resets every pad record, adds a mouse or joystick touch layer chosen by
 * padType, and then places each button through putButtonView, which dispatches on key_type. The
 * mouse, touch and joystick managers are created lazily on first use and kept for the life of the
 * view.
 */
package com.lorranex.cloudgame.handler

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.InputDevice
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.common.utils.ComDeviceUtils
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import com.lorranex.cloudgame.handler.event.onKeycodeEvent
import com.lorranex.cloudgame.handler.event.onMouseRollerEvent
import com.lorranex.cloudgame.handler.event.onValueChanged
import com.lorranex.cloudgame.handler.event.onVirMouseClickEvent
import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.model.HandlerDataModel
import com.lorranex.cloudgame.handler.sp.HandlerNativeParamsUtils
import com.lorranex.cloudgame.handler.utils.HandlerGamePadInfo
import com.lorranex.cloudgame.handler.utils.HandlerTextViewUtils
import com.lorranex.cloudgame.handler.utils.HandlerUtility
import com.lorranex.cloudgame.handler.utils.getCenteredAxis
import com.lorranex.cloudgame.handler.view.HandlerGameButtonView
import com.lorranex.cloudgame.handler.view.HandlerGameMouseRollerView
import com.lorranex.cloudgame.handler.view.HandlerGameMouseView
import com.lorranex.cloudgame.handler.view.HandlerJoystickView
import com.lorranex.cloudgame.handler.view.HandlerKeyboardArrowJoystickView
import com.lorranex.cloudgame.handler.view.HandlerKeyboardJoystickView
import com.lorranex.cloudgame.handler.view.joystick.touch.JoystickTouchViewMoveManager
import com.lorranex.cloudgame.handler.view.lockview.HandlerGamePadLockManager
import com.lorranex.cloudgame.handler.view.mouse.HandlerMouseTouchManager
import com.lorranex.cloudgame.handler.view.shizi.HandlerShiZiManager
import com.lorranex.cloudgame.handler.view.touch.HandlerTouchManager
import kotlin.jvm.internal.Ref

/**
 * All three constructors only forward to RelativeLayout. Setup happens in the init block, so every
 * construction path inflates the pad layout and creates the lock manager.
 */
class HandlerShowButtonsView : RelativeLayout {

    companion object {
        /**
         * This value is shared by every instance and overwritten by each putGamePadView call from
         * model.pad_type. The value 2 selects the mouse touch layer and pointer; any other value
         * selects the joystick hot area.
         */
        var padType = 0
    }

    /**
     * Copied from model.id in putGamePadView. When it is 0, every put function uses the default_*
     * size, position, visibility and alpha fields; any other value makes them use the customised
     * fields. It is also passed to setViewDataParams, the cross-key manager and the touch joystick
     * manager.
     */
    private var gamePadId = 0;
    /**
     * Assigned in initView during construction, so it is ready before any button is placed. It is
     * internal so that lock listeners holding this view, such as ButtonLockListener, can call
     * showGamePadUnLockView on it.
     */
    internal lateinit var gamePadLockManager: HandlerGamePadLockManager

    /**
     * This manager is created on the first call to switchJoyStickModel, sensitivityValueChanged,
     * putGamePadView with a padType other than 2, or a type-3 button. Later calls reuse the same
     * instance.
     */
    private val joystickTouchHotManager: JoystickTouchViewMoveManager by lazy {
        JoystickTouchViewMoveManager(context)
    }

    /**
     * The root view is captured when the manager is first used, not when this view is
     * constructed.
     */
    private val handMouseManager: HandlerMouseTouchManager by lazy(HandlerShowButtonsViewHandMouseManagerProvider(this))


    /**
     * Created lazily and read only by putGamePadTouchView. The touch view it returns is added as
     * the sole child of gamePadContent.
     */
    private val handTouchManager: HandlerTouchManager by lazy(HandlerShowButtonsViewHandTouchManagerProvider(this))


    private var leftJoystickView: HandlerJoystickView? = null

    /**
     * inflate is called with attachToRoot true, so it returns the root it was given; this field
     * therefore ends up holding this view itself. The inflated children are attached under it,
     * which is why findViewById can reach game_pad_content.
     */
    private var inflatedRootView: ViewGroup? = null
    /**
     * Every put function reads its width and height with !!, so buttons can only be placed while
     * this is non-null. It stays null only if the inflated layout has no game_pad_content view.
     */
    var gamePadContent: RelativeLayout? = null

    /**
     * 是否显示按键描述文字
     */
    private var isShowPadDes: Boolean = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Property initializers and init blocks run in declaration order. This block must stay below
     * the inflatedRootView and isShowPadDes declarations; otherwise their initializers would run
     * after initView and reset inflatedRootView to null.
     */
    init {
        initView()
    }

    /**
     * 初始化
     */
    private fun initView() {
        // This guard keeps the layout from being inflated a second time if initView is ever called
        // again on the same view.
        if (inflatedRootView == null) {
            inflatedRootView =
                LayoutInflater.from(context).inflate(R.layout.handler_game_pad_button_view, this, true) as ViewGroup
        }
        gamePadContent = inflatedRootView?.findViewById(R.id.game_pad_content)
        // A new lock manager is created for each view, so lock overlays shown by one instance are
        // tracked apart from any other instance.
        gamePadLockManager = HandlerGamePadLockManager()
    }

    /**
     * The lock is held on this view, so concurrent handleKey calls update a pad's button mask one
     * at a time. Returns false only when the key code maps to 0, meaning no pad bit is assigned to
     * it.
     */
    @Synchronized
    private fun handleGamePad(
            gamePadIndex: Int = 0,
            keyCode: Int,
            action: Int,
            hasAxis: Boolean = false,
            x: Int = 0,
            y: Int = 0
    ): Boolean {
        //找到对应手柄
        val info = HandlerUtility.gamePads[gamePadIndex]
        // The mapped value is either a single bit of the wButtons mask or one of the trigger codes
        // 1025 and 1026; a result of 0 means the key is ignored.
        val mapCode = HandlerUtility.gamePadMap[keyCode]

        if (mapCode == 0) return false

        //是否按下
        val isPressed = (action == KeyEvent.ACTION_DOWN)

        // A press (ACTION_DOWN) ORs the mapped bit into wButtons, and any other action clears it.
        // For example, with wButtons 0b0101, releasing code 4 gives 0b0001, and pressing code 8
        // then gives 0b1001.
        when (mapCode) {
            1, 2, 4, 8 -> {
                info.wButtons = if (isPressed) {
                    info.wButtons or mapCode
                } else {
                    info.wButtons and mapCode.inv()
                }
            }
            // 左扳机
            1025 -> info.L2 = if (isPressed) 0xff else 0x00
            // 右扳机
            1026 -> info.R2 = if (isPressed) 0xff else 0x00
            128 -> {
                if (hasAxis) {
                    // This converts a 0..255 coordinate centred on 128 into a signed stick value,
                    // with Y inverted. x=255 gives 127*256=32512; x=0 gives -32768; y=0 gives
                    // 128*256=32768, which min clamps to 0x7FFF=32767. Only the upper end is
                    // clamped.
                    info.RX = Math.min(0x7FFF, (x - 128) * 256)
                    info.RY = Math.min(0x7FFF, (128 - y) * 256)
                }

                info.wButtons = if (isPressed) {
                    info.wButtons or mapCode
                } else {
                    info.wButtons and mapCode.inv()
                }
            }
            64 -> {
                if (hasAxis) {
                    // The same 0..255 to signed conversion is applied to the left stick when an
                    // axis is supplied. handleKey never passes hasAxis, so in the calls shown only
                    // the button bit below changes.
                    info.LX = Math.min(0x7FFF, (x - 128) * 256)
                    info.LY = Math.min(0x7FFF, (128 - y) * 256)
                }

                if (hasAxis) {
                    info.RX = Math.min(0x7FFF, (x - 128) * 256)
                    info.RY = Math.min(0x7FFF, (128 - y) * 256)
                }

                info.wButtons = if (isPressed) {
                    info.wButtons or mapCode
                } else {
                    info.wButtons and mapCode.inv()
                }
            }
            else -> info.wButtons = if (isPressed) {
                info.wButtons or mapCode
            } else {
                info.wButtons and mapCode.inv()
            }
        }
        //修改手柄数据
        onValueChanged(gamePadIndex, info.wButtons, info.L2, info.R2, info.LX, info.LY, info.RX, info.RY)

        // Returns true once the updated state of the whole pad has been reported, whether the
        // action was a press or a release.
        return true
    }

    // Reads the axes of the given gamepad and updates its state.
    // If historyPos >= 0 the values of that history position are used.
    private fun processJoystickInput(gamePadIndex: Int, info: HandlerGamePadInfo, event: MotionEvent, historyPos: Int): Int {
        // A pad record with no bound device is left untouched, nothing is reported, and 0 is
        // returned to the caller.
        val device = info.m_Device ?: return 0

        // Get values for the axes of interest
        val axisHatX = getCenteredAxis(event, device, MotionEvent.AXIS_HAT_X, historyPos)
        val axisHatY = getCenteredAxis(event, device, MotionEvent.AXIS_HAT_Y, historyPos)
        // The four d-pad bits are cleared before the hat is read. A centred hat therefore releases
        // any direction held by the previous sample, while all other button bits are kept.
        info.wButtons = info.wButtons and ((0x0F).inv())
        // 方向键：1 上，2 下，4 左，8 右
        when {
            // Only exact hat combinations set bits; diagonals set two bits. For example, hat (-1,
            // -1) ORs in 1|4 = 5 (up and left). Any other value pair leaves the four bits cleared.
            axisHatX == 0.0f && axisHatY == -1.0f -> info.wButtons = info.wButtons or 1
            axisHatX == 0.0f && axisHatY == 1.0f -> info.wButtons = info.wButtons or 2
            axisHatX == -1.0f && axisHatY == 0.0f -> info.wButtons = info.wButtons or 4
            axisHatX == 1.0f && axisHatY == 0.0f -> info.wButtons = info.wButtons or 8
            axisHatX == -1.0f && axisHatY == -1.0f -> info.wButtons = info.wButtons or 1 or 4
            axisHatX == 1.0f && axisHatY == -1.0f -> info.wButtons = info.wButtons or 1 or 8
            axisHatX == -1.0f && axisHatY == 1.0f -> info.wButtons = info.wButtons or 2 or 4
            axisHatX == 1.0f && axisHatY == 1.0f -> info.wButtons = info.wButtons or 2 or 8
        }

        // Trigger values in 0..1 are scaled to 0..255 and truncated, so 0.5 gives 127 and 1.0
        // gives 255. Values outside that range give 0. Modes 1 and 2 may overwrite both triggers
        // further down.
        info.L2 = getCenteredAxis(event, device, MotionEvent.AXIS_BRAKE, historyPos).run {
            if (this in 0.0..1.0) {
                (this * 255).toInt()
            } else {
                0
            }
        }

        info.R2 = getCenteredAxis(event, device, MotionEvent.AXIS_GAS, historyPos).run {
            if (this in 0.0..1.0) {
                (this * 255).toInt()
            } else {
                0
            }
        }

        // Positive values are scaled by 32767 and negative values by 32768, so each side reaches
        // its full short range. For example, 0.5 gives 16383 and -1.0 gives -32768. A value of 0.0
        // matches the first range and gives 0.
        info.LX = getCenteredAxis(event, device, MotionEvent.AXIS_X, historyPos).run {
            when {
                (this in 0.0..1.0) -> (this * Short.MAX_VALUE).toInt()
                (this in (-1.0..0.0)) -> (this * (-Short.MIN_VALUE)).toInt()
                else -> 0
            }
        }

        // The Y axis is inverted here, so a stick pushed down (positive axis) gives a negative
        // value. For example, 0.5 times -32768 gives -16384, and -1.0 times -32767 gives 32767.
        info.LY = getCenteredAxis(event, device, MotionEvent.AXIS_Y, historyPos).run {
            when {
                (this in 0.0..1.0) -> (this * Short.MIN_VALUE).toInt()
                (this in (-1.0..0.0)) -> (this * (Short.MIN_VALUE + 1)).toInt()
                else -> 0
            }
        }

        // m_mode chooses which raw axes feed the right stick and triggers. Mode 2 and mode 1
        // depend on per-device flags, and every other mode value uses the fallback that picks Z or
        // RX.
        when (info.m_mode) {
            2 -> {
                // Mode 2 reads the right stick from Z and RZ, with the same sign and scaling rules
                // as the left stick.
                info.RX = getCenteredAxis(event, device, MotionEvent.AXIS_Z, historyPos).run {
                    when {
                        (this in 0.0..1.0) -> (this * Short.MAX_VALUE).toInt()
                        (this in (-1.0..0.0)) -> (this * (-Short.MIN_VALUE)).toInt()
                        else -> 0
                    }
                }

                info.RY = getCenteredAxis(event, device, MotionEvent.AXIS_RZ, historyPos).run {
                    when {
                        (this in 0.0..1.0) -> (this * Short.MIN_VALUE).toInt()
                        (this in (-1.0..0.0)) -> (this * (Short.MIN_VALUE + 1)).toInt()
                        else -> 0
                    }
                }

                // Unless m_dropGasBrake is set, this replaces the trigger values computed above.
                // Gas is the larger of AXIS_GAS and AXIS_THROTTLE, so a device reporting either
                // axis still drives it. The values are not range-checked here: a negative reading
                // gives a negative trigger value.
                if (!info.m_dropGasBrake) {
                    val left = getCenteredAxis(event, device, MotionEvent.AXIS_BRAKE, historyPos)
                    val right = getCenteredAxis(event, device, MotionEvent.AXIS_GAS, historyPos)
                    val rxy = getCenteredAxis(event, device, MotionEvent.AXIS_THROTTLE, historyPos)
                    val gas = Math.max(right, rxy)

                    // m_brakeOnLeft decides which side gets which value. When true, brake goes to
                    // L2 and gas to R2; when false, the two are swapped. For example, brake 0.4
                    // and gas 1.0 with the flag set give L2=102 and R2=255.
                    if (info.m_brakeOnLeft) {
                        info.L2 = (255 * left).toInt()
                        info.R2 = (255 * gas).toInt()
                    } else {
                        info.L2 = (255 * gas).toInt()
                        info.R2 = (255 * left).toInt()
                    }
                }
            }

            1 -> {
                // With m_hasLTRT, the right stick comes from Z and RZ, and the triggers come from
                // the dedicated LTRIGGER and RTRIGGER axes scaled by 255.
                if (info.m_hasLTRT) {
                    info.RX = getCenteredAxis(event, device, MotionEvent.AXIS_Z, historyPos).run {
                        when {
                            (this in 0.0..1.0) -> (this * Short.MAX_VALUE).toInt()
                            (this in (-1.0..0.0)) -> (this * (-Short.MIN_VALUE)).toInt()
                            else -> 0
                        }
                    }

                    info.RY = getCenteredAxis(event, device, MotionEvent.AXIS_RZ, historyPos).run {
                        when {
                            (this in 0.0..1.0) -> (this * Short.MIN_VALUE).toInt()
                            (this in (-1.0..0.0)) -> (this * (Short.MIN_VALUE + 1)).toInt()
                            else -> 0
                        }
                    }


                    val left = getCenteredAxis(event, device, MotionEvent.AXIS_LTRIGGER, historyPos)
                    val right = getCenteredAxis(event, device, MotionEvent.AXIS_RTRIGGER, historyPos)
                    info.L2 = (255 * left).toInt()
                    info.R2 = (255 * right).toInt()
                }

                // With m_hasRXRYRZ, the right stick comes from RX and RY. If both flags are set,
                // this block runs second, so its stick and trigger values are the ones reported.
                if (info.m_hasRXRYRZ) {
                    info.RX = getCenteredAxis(event, device, MotionEvent.AXIS_RX, historyPos).run {
                        when {
                            (this in 0.0..1.0) -> (this * Short.MAX_VALUE).toInt()
                            (this in (-1.0..0.0)) -> (this * (-Short.MIN_VALUE)).toInt()
                            else -> 0
                        }
                    }

                    info.RY = getCenteredAxis(event, device, MotionEvent.AXIS_RY, historyPos).run {
                        when {
                            (this in 0.0..1.0) -> (this * Short.MIN_VALUE).toInt()
                            (this in (-1.0..0.0)) -> (this * (Short.MIN_VALUE + 1)).toInt()
                            else -> 0
                        }
                    }


                    // Z and RZ are treated here as triggers at rest at -1 and are moved into
                    // 0..254. -1 gives 0, 0 gives 127, and 1 gives (2*127)=254.
                    val left = (getCenteredAxis(event, device, MotionEvent.AXIS_Z, historyPos) + 1.0f) * 127
                    val right = (getCenteredAxis(event, device, MotionEvent.AXIS_RZ, historyPos) + 1.0f) * 127
                    info.L2 = left.toInt()
                    info.R2 = right.toInt()
                }
            }

            else -> {
                // The right-stick X value comes from whichever of Z and RX has the larger
                // magnitude, and a tie goes to RX. For example, Z=0.2 and RX=-0.6 selects -0.6,
                // giving RX=(-0.6*32768) truncated to -19660.
                var rz = getCenteredAxis(event, device, MotionEvent.AXIS_Z, historyPos)
                val rrz = getCenteredAxis(event, device, MotionEvent.AXIS_RX, historyPos)
                if (!(Math.abs(rz) > Math.abs(rrz))) {
                    rz = rrz
                }

                info.RX = rz.run {
                    when {
                        (this in 0.0..1.0) -> (this * Short.MAX_VALUE).toInt()
                        (this in (-1.0..0.0)) -> (this * (-Short.MIN_VALUE)).toInt()
                        else -> 0
                    }
                }

                info.RY = getCenteredAxis(event, device, MotionEvent.AXIS_RZ, historyPos).run {
                    when {
                        (this in 0.0..1.0) -> (this * Short.MIN_VALUE).toInt()
                        (this in (-1.0..0.0)) -> (this * (Short.MIN_VALUE + 1)).toInt()
                        else -> 0
                    }
                }
            }
        }

        // Every sample, including each historical one passed in by onGamePadMotionEvent, produces
        // one report of the full pad state.
        onValueChanged(gamePadIndex, info.wButtons, info.L2, info.R2, info.LX, info.LY, info.RX, info.RY)
        return 1
    }

    private fun processMouseClick(key: Int, isPressed: Int) {
        // The pointer coordinate sent is the stored pointer value minus 1, raised to at least the
        // absolute stored offset. For example, PX=0 with offset -5 gives max(-1, 5)=5, and PX=300
        // with offset 5 gives 299.
        val pointerPX = (HandlerNativeParamsUtils.getHandGameMosePointerPX() - 1).coerceAtLeast(Math.abs(HandlerNativeParamsUtils.getHandGameMosePointerOffsetPX()))
        val pointerPY = (HandlerNativeParamsUtils.getHandGameMosePointerPY() - 1).coerceAtLeast(Math.abs(HandlerNativeParamsUtils.getHandGameMosePointerOffsetPY()))
        val pointerVX = HandlerNativeParamsUtils.getHandGameMosePointerVX()
        val pointerVY = HandlerNativeParamsUtils.getHandGameMosePointerVY()
        Log.e("onMouseClick", "pointerPX: $pointerPX pointerPY: $pointerPY pointerVX: $pointerVX pointerVY: $pointerVY");
        // The button code and pressed flag pass straight through, using the mapping in the comment
        // below. The fifth argument is always 0 in this view.
        onVirMouseClickEvent(pointerPX, pointerPY, pointerVX, pointerVY, 0, key, isPressed)

    }

    // 鼠标按键：1 左键，0 右键，-1 中键；状态：1 按下，0 抬起
    private fun processMouseInput(event: MotionEvent): Int {
        // Button press and release are identified from actionMasked and actionButton. Only
        // primary, secondary and tertiary buttons are forwarded; any other button returns 0, so
        // the caller sees the event as unhandled.
        if (event.actionMasked == MotionEvent.ACTION_BUTTON_PRESS) {
            when (event.actionButton) {
                MotionEvent.BUTTON_PRIMARY -> {
                    Log.e("onGenericMotionEvent", "BUTTON_PRIMARY: PRESS")
                    processMouseClick(1, 1)
                    return 1
                }

                MotionEvent.BUTTON_SECONDARY -> {
                    Log.e("onGenericMotionEvent", "BUTTON_SECONDARY: PRESS")
                    processMouseClick(0, 1)
                    return 1
                }

                MotionEvent.BUTTON_TERTIARY -> {
                    Log.e("onGenericMotionEvent", "BUTTON_TERTIARY: PRESS")
                    processMouseClick(-1, 1)
                    return 1
                }

                else -> {
                    Log.e("onGenericMotionEvent", "PRESS:" + event.actionButton)
                    return 0
                }
            }
        } else if (event.actionMasked == MotionEvent.ACTION_BUTTON_RELEASE) {
            when (event.actionButton) {
                MotionEvent.BUTTON_PRIMARY -> {
                    Log.e("onGenericMotionEvent", "BUTTON_PRIMARY: RELEASE")
                    processMouseClick(1, 0)
                    return 1
                }

                MotionEvent.BUTTON_SECONDARY -> {
                    Log.e("onGenericMotionEvent", "BUTTON_SECONDARY: RELEASE")
                    processMouseClick(0, 0)
                    return 1
                }

                MotionEvent.BUTTON_TERTIARY -> {
                    Log.e("onGenericMotionEvent", "BUTTON_TERTIARY: RELEASE")
                    processMouseClick(-1, 0)
                    return 1
                }

                else -> {
                    Log.e("onGenericMotionEvent", "RELEASE:" + event.actionButton)
                    return 0
                }
            }
        } else {
            // This uses the full action value rather than actionMasked. Only hover moves and
            // vertical scrolls are handled; every other pointer action falls through to return 0.
            when (event.action) {
                MotionEvent.ACTION_HOVER_MOVE -> {
                    // Move the mouse pointer to the event position
                    actBLEMouseMove(event.x, event.y)
                    return 1
                }
                MotionEvent.ACTION_SCROLL -> {
                    // Send the mouse scroll event
                    val value = event.getAxisValue(MotionEvent.AXIS_VSCROLL)
                    if (value < 0) {
                        Log.e("onGenericMotionEvent", "ACTION_SCROLL: down")
                    } else {
                        Log.e("onGenericMotionEvent", "ACTION_SCROLL: up")
                    }
                    // The scroll amount is truncated toward zero, so a fractional wheel value such
                    // as 0.5 sends 0 while -1.0 sends -1. The first argument of onMouseRollerEvent
                    // is always 0 here.
                    val scroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL).toInt()
                    Log.e("onGenericMotionEvent", "ACTION_SCROLL" + scroll)
                    onMouseRollerEvent(0, scroll)
                    return 1
                }
            }
        }
        return 0;
    }

/*************************公用方法*************************/

    /**
     * 根据按键类型放置控件
     */
    private fun putButtonView(
            params: HandlerButtonParams, screenWidth: Double,
            screenHeight: Double
    ) {
        // The two sizes passed in are the pad-to-design ratios from putGamePadView. The smaller
        // ratio becomes the uniform size factor, so buttons keep their proportions. For example,
        // ratios 1.25 and 1.0 give scale 1.0.
        val scale: Double
        if (screenWidth > screenHeight) {
            scale = screenHeight //以高度为基准
        } else {
            scale = screenWidth
        }

        // key_type selects the builder. Types with no branch here, such as 8, 13 or 14, add no
        // view and raise no error.
        when (params.key_type) {
            1 -> putActionButton1(params, screenWidth, screenHeight, scale)
            2 -> putActionButton2(
                    params, screenWidth,
                    screenHeight, scale
            )
            // Key type 3 is placed through the touch joystick manager rather than as a
            // HandlerJoystickView.
            3 -> putActionButton13(
                params, screenWidth, screenHeight,
                scale
            )
            4 -> putActionButton4(
                    params, screenWidth, screenHeight,
                    scale
            )
            5 -> putActionButton5(
                    params, screenWidth, screenHeight,
                    scale
            )
            6 -> putActionButton6(
                    params, screenWidth, screenHeight,
                    scale
            )
            7 -> putActionButton7(
                    params, screenWidth, screenHeight,
                    scale
            )

            9 -> putActionButton9(
                    params, screenWidth, screenHeight,
                    scale
            )
            10 -> putActionButton10(
                screenWidth = screenWidth,
                screenHeight = screenHeight,
                params = params,
                scale = scale
            )


            11 -> putActionButton11(
                params, screenWidth, screenHeight,
                scale
            )


            12 -> putActionButton12(
                params, screenWidth, screenHeight,
                scale
            )

            15 -> putActionButton15(
                params, screenWidth, screenHeight,
                scale
            )

        }


    }

    /*************************控件模块*************************/

    /**
     * 更新handler游戏手柄摇杆
     */
    fun switchJoyStickModel() {
        // This forwards to the hot joystick manager and creates that manager if it does not exist
        // yet.
        joystickTouchHotManager.switchJoyStickModel()
    }

    /**
     * 更新handler游戏手柄灵敏度
     */
    fun sensitivityValueChanged() {
        // Like switchJoyStickModel, this forwards to the same lazily created manager.
        joystickTouchHotManager.sensitivityValueChanged()
    }

    /**
     * 游戏pad事件处理，按压，抬起事件
     *
     * @param keyEvent  事件
     * @return  事件返回值
     */
    fun handleKey(keyEvent: KeyEvent?): Boolean {
        // Returns true when the key was consumed. Gamepad buttons go to handleGamePad, keys from
        // keyboard or button-class sources go to onKeycodeEvent, and DEL from other sources is
        // sent as key code 8.
        if (keyEvent == null) {
            return false
        }

        // The corrected key code is used both for the gamepad range test and as the value sent to
        // onKeycodeEvent. Only the DEL test below reads the raw keyCode.
        val keyCode = HandlerUtility.getCorrectKeyCode(keyEvent)
        val action = keyEvent.action
        // These two ranges cover the standard gamepad buttons A through MODE and the generic
        // BUTTON_1 through BUTTON_16.
        if (keyCode in KeyEvent.KEYCODE_BUTTON_A..KeyEvent.KEYCODE_BUTTON_MODE || keyCode in KeyEvent.KEYCODE_BUTTON_1..KeyEvent.KEYCODE_BUTTON_16) {
            val gamePadIndex = HandlerUtility.getGamePadUserIndex(keyEvent.device)
            // A device with no assigned pad slot is not consumed, so the event can continue to
            // other handlers.
            if (gamePadIndex == -1)
                return false

            return handleGamePad(gamePadIndex, keyCode, action)
        } else if (keyEvent.source and (InputDevice.SOURCE_CLASS_BUTTON or InputDevice.SOURCE_KEYBOARD) != 0) {
            when (action) {
                KeyEvent.ACTION_DOWN -> onKeycodeEvent(keyCode, 1)
                KeyEvent.ACTION_UP -> onKeycodeEvent(keyCode, 0)
            }
            return true
        } else if (keyEvent.keyCode == KeyEvent.KEYCODE_DEL) {
            // 删除键以键码 8 发送
            when (action) {
                KeyEvent.ACTION_DOWN -> onKeycodeEvent(8, 1)
                KeyEvent.ACTION_UP -> onKeycodeEvent(8, 0)
            }
            // This branch is reached only for DEL from a source that carries neither the keyboard
            // nor the button class bits.
            return true
        }
        return false
    }

    /**
     * 游戏pad移动事件处理，摇杆
     *
     * @param motionEvent  事件
     * @return  事件返回值
     */
    fun onGamePadMotionEvent(motionEvent: MotionEvent?): Int {
        if (motionEvent == null)
            return 0

        // Only ACTION_MOVE from joystick-class sources reads axes. Other joystick actions fall
        // through to the pointer test and, failing that, return 0.
        if (motionEvent.source and InputDevice.SOURCE_CLASS_JOYSTICK!=0 && motionEvent.action==MotionEvent.ACTION_MOVE) {
            val gamePadIndex = HandlerUtility.getGamePadUserIndex(motionEvent.device)
            if (gamePadIndex == -1)
                // An unknown device returns -1 here, whereas unhandled events elsewhere return 0.
                // Callers can tell the two cases apart.
                return -1
            // Process all historical movement samples in the batch
            val historySize = motionEvent.getHistorySize()

            // Process the movements starting from the
            // earliest historical position in the batch
            for (i in 0 until historySize) {
                // Process the event at historical position i
                val pad = HandlerUtility.gamePads[gamePadIndex]
                // Batched historical samples are replayed oldest first, each with its own index.
                // The pad therefore reports every intermediate position before the current one.
                processJoystickInput(gamePadIndex, pad, motionEvent, i)
            }
            val pad = HandlerUtility.gamePads[gamePadIndex]
            // The current sample is read with history position -1 and processed last, so the final
            // reported state matches the newest values. Its 1 or 0 result becomes the return
            // value.
            return processJoystickInput(gamePadIndex, pad, motionEvent, -1)
        } else if (motionEvent.source and InputDevice.SOURCE_CLASS_POINTER != 0) {
            // Mouse-like pointer sources go to button, hover and scroll handling, and its 1 or 0
            // result is returned unchanged.
            return processMouseInput(motionEvent)
        }

        return 0;
    }


    /**
     * 放置按键pad布局
     */
    fun putGamePadView(screenOrientation: String, data: String?) {

        // Every pad record is reset before the guard checks. A call with null or empty data
        // therefore still clears pad state, even though it leaves the existing views in place.
        for (p in HandlerUtility.gamePads)
            p.clear()
        if (gamePadContent == null) {
            return
        }
        if (data == null) {
            return
        }
        if (data.isEmpty()) {
            return
        }
        // Existing buttons, lock overlays and touch layers are removed, so each call rebuilds the
        // pad from scratch.
        gamePadContent?.removeAllViews()

        var model = ComGsonUtils.GsonToBean(
                data,
                HandlerDataModel::class.java
        )

        // This must be set before any button is placed, because every put function reads gamePadId
        // to choose between default and customised fields.
        gamePadId = model.id
        //实时分辨率输入
        var gamePadWidth = gamePadContent!!.width
        var gamePadHeight = gamePadContent!!.height
        var screenWidth = ComDeviceUtils.getScreenWH(context)[0]
        var screenHeight = ComDeviceUtils.getScreenWH(context)[1]

        // The measured sides are swapped when they disagree with the requested orientation. For
        // example, content measured 1080x2400 under "GameLandscape" becomes width 2400 and height
        // 1080, so positions are computed against the landscape layout.
        if (screenOrientation == "GameLandscape") {
            if (gamePadContent!!.width < gamePadContent!!.height) {
                gamePadWidth = gamePadContent!!.height
                gamePadHeight = gamePadContent!!.width
            }
        } else if (screenOrientation == "GamePortrait") {
            if (gamePadContent!!.width > gamePadContent!!.height) {
                gamePadWidth = gamePadContent!!.height
                gamePadHeight = gamePadContent!!.width
            }
        } else {
            // For any other orientation string, the device screen size decides whether the pad
            // should be treated as landscape or portrait.
            if (screenWidth > screenHeight) {
                if (gamePadContent!!.width < gamePadContent!!.height) {
                    gamePadWidth = gamePadContent!!.height
                    gamePadHeight = gamePadContent!!.width
                }
            } else {
                if (gamePadContent!!.width > gamePadContent!!.height) {
                    gamePadWidth = gamePadContent!!.height
                    gamePadHeight = gamePadContent!!.width
                }
            }
        }
        ComLoggerUtils.getInstance()
            .EShort("tag_gamepad_params", "--------gamePadWidth:$gamePadWidth------gamePadHeight:$gamePadHeight--")
        padType = model.pad_type
        ComLoggerUtils.getInstance().EShort(
            "tag_gamepad_info",
            "--------padType:$padType--------"
        )
        ComLoggerUtils.getInstance().EShort(
            "tag_gamepad_info",
            "--------gamePadData:$data--------"
        )
        // Ratios of real pad size to the layout's design size. For example, 2400 over a design
        // width of 1920 gives 1.25. Button positions are multiplied by these ratios, and sizes by
        // the smaller of the two.
        val screenWidthRatio = gamePadWidth.toDouble() / model.default_screen_width
        val screenHeightRatio = gamePadHeight.toDouble() / model.default_screen_height

        // 添加触摸层
        if (padType == 2) {
            // Touch layers are added before any button, so later buttons are drawn above them and
            // receive touches first where they overlap.
            gamePadContent?.addView(handMouseManager.actGetHandlerMouseView())
            gamePadContent?.addView(handMouseManager.actGetHandlerMousePointView())
            handMouseManager.actHandlerMousePointViewStatus()
        } else {
            val hotView = joystickTouchHotManager.showHotJoystickArea()
            gamePadContent?.addView(hotView)
        }
        // Read before the buttons are placed, because types 1 and 5 consult it to decide whether
        // to show their description text.
        this.isShowPadDes = HandlerNativeParamsUtils.getHandGameKeysDes()

        val subList = model.buttons
        if (null != subList) {
            for (param in subList) {
                // A null entry in buttons throws here. Buttons are added in list order, so later
                // entries are drawn above earlier ones.
                putButtonView(param!!, screenWidthRatio, screenHeightRatio)
            }
        }
    }

    /**
     * 放置按键pad触摸布局
     */
    fun putGamePadTouchView() {
        // Like putGamePadView, this resets all pad records. It then leaves only the touch
        // manager's view in the content, with no buttons.
        for (p in HandlerUtility.gamePads){
            p.clear()
        }
        gamePadContent?.removeAllViews()
        // 添加触摸层
        gamePadContent?.addView(handTouchManager.actGetHandlerTouchView())
    }

    /*************************鼠标控件*************************/
    /**
     * 鼠标按键
     */
    private fun putActionButton6(
            params: HandlerButtonParams, screenWidth: Double,
            screenHeight: Double, scale: Double
    ) {
        val param = params
        // The holder exists before the layout params do. The lock listener is built with it and
        // later reads element, which by then holds the params computed by setViewDataParams.
        val layoutParams = Ref.ObjectRef<LayoutParams?>()
        var button = HandlerGameMouseView(context)
        button.setTextColor(Color.WHITE)
        button.handlerButtonDataParam = param

        // Styles 6, 7 and 8 pick the left, middle and right mouse drawables; any other style keeps
        // the view's default background.
        when (param.style) {
            6 -> {
                //鼠标左键
                button.setBackgroundResource(R.drawable.handler_mouse_left_selector_button)
            }

            7 -> {
                //鼠标中键
                button.setBackgroundResource(R.drawable.handler_mouse_middle_selector_button)
            }

            8 -> {
                //鼠标右键
                button.setBackgroundResource(R.drawable.handler_mouse_right_selector_button)
            }
        }

        // The mouse view gets the content's real pixel size, separate from the ratios used for
        // placement.
        val realHeight = gamePadContent!!.height
        val realWidth = gamePadContent!!.width
        button.scrHeight = realHeight
        button.scrWidth = realWidth
        button.setEventListener(HandlerShowButtonsViewPutActionButton6ChildObserver())
        button.eventLockListener(HandlerShowButtonsViewPutActionButton6LockListener(param, button, this, layoutParams))
        button.rotation = param.angle
        // Unlike types 1, 4 and 5, the size, position and layout params for this view are computed
        // inside setViewDataParams. The returned params are stored so the lock listener and lock
        // view can use them.
        layoutParams.element = button.setViewDataParams(gamePadId, screenWidth, screenHeight, scale)
        button.text = ""
        gamePadContent?.addView(button)

        //锁定view
        if (param.operation == 3 && param.visible == 1) {
            // A lock overlay is shown only for buttons whose operation is 3 and whose customised
            // visibility is 1. The same condition is repeated in types 1, 4 and 5.
            var id = param.id
            gamePadLockManager.showGamePadUnLockView(
                context,
                id.toString(),
                gamePadContent,
                layoutParams.element
            )
        }
    }

    /**
     * 滚轮
     */
    private fun putActionButton7(
            params: HandlerButtonParams, screenWidth: Double,
            screenHeight: Double, scale: Double
    ) {
        val param = params
        val button = HandlerGameMouseRollerView(context)
        button.setTextColor(Color.WHITE)
        button.handlerButtonDataParam = param
        // Style 4 selects the wheel-up drawable and style 5 the wheel-down drawable. No lock
        // listener or lock overlay is attached to wheel views.
        when (param.style) {
            4 -> {
                //滚轮上滚
                button.setBackgroundResource(R.drawable.handler_mouse_wheel_up_selector)
            }
            5 -> {
                //滚轮下滚
                button.setBackgroundResource(R.drawable.handler_mouse_wheel_down_selector)
            }
        }

        val realHeight = gamePadContent!!.height
        val realWidth = gamePadContent!!.width
        button.scrHeight = realHeight
        button.scrWidth = realWidth
        button.setEventListener(HandlerShowButtonsViewPutActionButton7ChildObserver())
        button.rotation = param.angle
        // The returned layout params are not kept, since nothing here needs them after placement.
        button.setViewDataParams(gamePadId, screenWidth, screenHeight, scale)
        button.text = ""

        gamePadContent?.addView(button)
    }

    /**
     * 基础按钮
     */
    private fun putActionButton1(
            params: HandlerButtonParams,
            screenWidth: Double,
            screenHeight: Double,
            scale: Double
    ) {
        val param = params
        val layoutParams = Ref.ObjectRef<LayoutParams?>()
        val button = HandlerGameButtonView(context)
        button.setTextColor(Color.WHITE)
        button.text = param.display_name
        button.gravity = Gravity.CENTER
        button.tag = param.name
        // This starting alpha is overwritten below by default_alpha or alpha.
        button.alpha = 0.8f
        button.handlerButtonDataParam = param
        button.setEventListener(HandlerShowButtonsViewPutActionButton1ChildObserver())
        button.eventLockListener(HandlerShowButtonsViewPutActionButton1ChildLockListener(param, button, this, layoutParams))
        button.rotation = param.angle
        // Style 1 uses the plain button drawable and style 2 the start-button drawable. Style 3
        // rotates the view 180 degrees beyond the configured angle, and style 4 makes the label
        // fully transparent. Any other style keeps the base background.
        when (param.style) {
            1 -> {
                //按钮本身数据(样式)
                button.setBackgroundResource(R.drawable.handler_selector_button)
            }
            2 -> {
                //start按钮等
                button.setBackgroundResource(R.drawable.handler_selector_start_button)
            }
            3 -> {
                //方向键样式，旋转180度
                button.setBackgroundResource(R.drawable.handler_selector_button_style_2)
                button.rotation = param.angle + 180
            }
            4 -> {
                //键码按钮，文字透明
                button.setTextColor(Color.argb(0, 255, 255, 255))
                button.setBackgroundResource(R.drawable.handler_selector_button_keycode)
            }
        }

        var leftTopX: Double
        var leftTopY: Double
        var btnWidth: Double
        var btnHeight: Double
        // The centre position is scaled by each axis ratio, and the size by the shared scale; the
        // centre is then turned into a top-left corner. For example, default_position_x 960 with
        // ratio 1.25 gives centre 1200, and width 100 at scale 1.0 gives left margin 1150.
        if (gamePadId == 0) {
            btnWidth = param.default_width * scale
            btnHeight = param.default_height * scale
            leftTopX =
                param.default_position_x * screenWidth - btnWidth / 2
            leftTopY =
                param.default_position_y * screenHeight -
                        btnHeight / 2
            // For types 1, 4 and 5, only the value 2 hides the button and any other value shows
            // it. Types 9 and 11 instead show the view only for 1.
            if (param.default_visible == 2) {
                button.visibility = GONE
            } else {
                button.visibility = VISIBLE
            }
            button.alpha = params.default_alpha
        } else {
            btnWidth = param.width * scale
            btnHeight = param.height * scale
            leftTopX = (param.position_x * screenWidth -
                    btnWidth / 2)
            leftTopY = (param.position_y * screenHeight -
                    btnHeight / 2)
            if (param.visible == 2) {
                button.visibility = GONE
            } else {
                button.visibility = VISIBLE
            }
            button.alpha = params.alpha
        }

        // The computed margins and size are truncated to whole pixels when stored in the layout
        // params.
        layoutParams.element = LayoutParams(
                btnWidth.toInt(),
                btnHeight.toInt()
        )
        layoutParams.element?.leftMargin = leftTopX.toInt()
        layoutParams.element?.topMargin = leftTopY.toInt()
        var textSize = 18f

        // Labels of more than one character use 12 and single characters use 18. An empty
        // display_name also gets 18.
        if (param.display_name.length > 1) {
            textSize = 12f
        } else {
            textSize = 18f
        }
        if (params.width != 0f && gamePadId != 0) {
            // In a customised layout, the size grows in proportion to the width change, which
            // works out to textSize * width / default_width. For example, width 150 with default
            // 100 turns 12 into 18.
            textSize = (params.width / params.default_width - 1) * textSize + textSize
        }
        button.textSize = textSize

        button.layoutParams = layoutParams.element
        gamePadContent?.addView(button)

        if (isShowPadDes) {
            // When display_text differs from display_name, the button shows display_text, and
            // display_name on a new line is passed as the part to style separately. That part gets
            // a size 2 dp larger than maxTextSize and its own colour.
            if (params.display_name != params.display_text) {
                button.setLineSpacing(6f, 1f)
                button.text = params.display_text
                // The content, and the 15, 4 and 10 dp values, are converted to pixels before
                // being passed in. The result becomes the base size for the styled text.
                var maxTextSize = HandlerTextViewUtils.getTextSizeZoomByContent(
                    button, button.text.toString(), ComDeviceUtils.dip2px(button.context, 15f),
                        ComDeviceUtils.dip2px(
                                button.context,
                                4f
                        ), ComDeviceUtils.dip2px(
                        button.context,
                        10f
                )
                )
                // Builds the string "\n" followed by display_name, which is joined into the
                // separately styled part of the label.
                var textSpecialList: List<String> = ArrayList()
                textSpecialList = textSpecialList.plusElement("\n") as MutableList<String>
                textSpecialList = textSpecialList.plusElement(params.display_name) as MutableList<String>

                HandlerTextViewUtils.setTextViewMulStyle(
                    button, params.display_text.toString(),
                        maxTextSize,
                        button.context.resources.getColor(R.color.com_color_FFFFFF),
                        textSpecialList.joinToString(""),
                        (maxTextSize + ComDeviceUtils.dip2px(
                                button.context,
                                2f
                        )),
                        button.context.resources.getColor(R.color.handler_color_BBEBFF)
                )
            }
        }
        //锁定view
        if (param.operation == 3 && param.visible == 1) {
            var id = param.id
            gamePadLockManager.showGamePadUnLockView(context, id.toString(), gamePadContent, layoutParams.element)
        }
    }

    /**
     * 摇杆
     */
    private fun putActionButton3(
            params: HandlerButtonParams, screenWidth: Double,
            screenHeight: Double, scale: Double
    ) {
        val stickSensitivity = HandlerNativeParamsUtils.getHandleStickSensitivity()
        val param = params
        val ifLeft = param.name == "GAMEPAD_LEFT_STICK"
        val button = HandlerJoystickView(
            context,
            ifLeft
        )
        button.setTextColor(Color.WHITE)
        button.text = param.name
        button.gravity = Gravity.CENTER
        button.tag = param.name
        var width = 0.0
        var height = 0.0
        var leftX = 0.0
        var topY = 0.0
        if (gamePadId == 0) {
            width = param.default_width * scale
            height = param.default_height * scale
            leftX =
                param.default_position_x * screenWidth -
                        width / 2
            topY =
                param.default_position_y * screenHeight -
                        height / 2
            if (param.default_visible == 1) {
                button.visibility = VISIBLE
            } else {
                button.visibility = GONE
            }
            button.alpha = params.default_alpha
        } else {
            width = param.width * scale
            height = param.height * scale
            leftX = (param.position_x * screenWidth -
                    width / 2)
            topY = (param.position_y * screenHeight -
                    height / 2)
            if (param.visible == 1) {
                button.visibility = VISIBLE
            } else {
                button.visibility = GONE
            }
            button.alpha = params.alpha
        }
        if (param.name == "GAMEPAD_LEFT_STICK") {
            button.text = "L"
        } else if (param.name == "GAMEPAD_RIGHT_STICK") {
            button.text = "R"
        }

        val layoutParams = LayoutParams(
                width.toInt(),
                height.toInt()
        )
        layoutParams.leftMargin = leftX.toInt()
        layoutParams.topMargin = topY.toInt()

        button.layoutParams = layoutParams

        button.setOnJoystickMoveListener(
            HandlerShowButtonsViewPutActionButton3Listener(params, stickSensitivity),
            50L
        )

        if (button.text != null && button.text == "L") {
            leftJoystickView = button
            gamePadContent?.addView(button)
        } else {
            gamePadContent?.addView(button)
        }
    }

    /**
     * 键盘摇杆
     */
    private fun putActionButton9(
            params: HandlerButtonParams, screenWidth: Double,
            screenHeight: Double, scale: Double
    ) {
        val param = params
        // Only the name OP_KEY_VK_STICK makes this a left keyboard stick; every other name builds
        // the non-left variant.
        val ifLeft = param.name == "OP_KEY_VK_STICK"
        val button = HandlerKeyboardJoystickView(
            context,
            ifLeft
        )
        button.setTextColor(Color.WHITE)
        button.text = param.name
        button.gravity = Gravity.CENTER
        button.tag = param.name
        button.handlerButtonDataParam = param
        var width = 0.0
        var height = 0.0
        var leftX = 0.0
        var topY = 0.0
        if (gamePadId == 0) {
            width = param.default_width * scale
            height = param.default_height * scale
            leftX = (param.default_position_x * screenWidth -
                    width / 2)
            topY = (param.default_position_y * screenHeight -
                    height / 2)
            // Unlike types 1, 4 and 5, the stick is shown only when the visibility value is 1; any
            // other value, including 0, hides it.
            if (param.default_visible == 1) {
                button.visibility = VISIBLE
            } else {
                button.visibility = GONE
            }

            button.alpha = params.default_alpha
        } else {
            width = param.width * scale
            height = param.height * scale
            leftX = (param.position_x * screenWidth -
                    width / 2)
            topY = (param.position_y * screenHeight -
                    height / 2)
            if (param.visible == 1) {
                button.visibility = VISIBLE
            } else {
                button.visibility = GONE
            }
            button.alpha = params.alpha
        }

        val layoutParams = LayoutParams(
                width.toInt(),
                height.toInt()
        )
        layoutParams.leftMargin = leftX.toInt()
        layoutParams.topMargin = topY.toInt()
        button.layoutParams = layoutParams
        // The listener receives the button params and the left flag, so it can tell which stick
        // moved.
        button.setOnJoystickMoveListener(
                HandlerShowButtonsViewPutActionButton9Listener(params, ifLeft),
                50L
        )
        gamePadContent?.addView(button)
    }

    /**
     * 键盘方向键
     */
    private fun putActionButton11(params: HandlerButtonParams, screenWidth: Double,
                                  screenHeight: Double, scale: Double) {
        val param = params
        // Only the name KEYBOARD_DIRECTION_JOYSTICK sets the flag passed to the arrow view; any
        // other name builds the view with false.
        val isWasd = param.name == "KEYBOARD_DIRECTION_JOYSTICK"
        val button = HandlerKeyboardArrowJoystickView(context, isWasd)
        button.setTextColor(Color.WHITE)
        button.text = param.name
        button.gravity = Gravity.CENTER
        button.tag = param.name
        button.handlerButtonDataParam = param

        var width = 0.0
        var height = 0.0
        var leftX = 0.0
        var topY = 0.0
        if (gamePadId == 0) {
            width = param.default_width * scale
            height = param.default_height * scale
            leftX= (param.default_position_x * screenWidth - width/2)
            topY = (param.default_position_y * screenHeight - height/2)
            if (param.default_visible == 1) {
                button.visibility = VISIBLE
            } else {
                button.visibility = GONE
            }

            button.alpha = params.default_alpha
        } else {
            width = param.width * scale
            height = param.height * scale
            leftX= (param.position_x * screenWidth - width/2)
            topY = (param.position_y * screenHeight - height /2)
            if (param.visible == 1) {
                button.visibility = VISIBLE
            } else {
                button.visibility = GONE
            }
            button.alpha = params.alpha
        }

        val layoutParams = LayoutParams(
                width.toInt(),
                height.toInt()
        )
        layoutParams.leftMargin = leftX.toInt()
        layoutParams.topMargin = topY.toInt()

        button.layoutParams = layoutParams
        // As with type 9, the listener gets the params and the same name-derived flag.
        button.setOnJoystickMoveListener(HandlerShowButtonsViewPutActionButton11Listener(params,isWasd),50)
        gamePadContent?.addView(button)
    }


    /**
     * 按钮
     */
    private fun putActionButton4(params: HandlerButtonParams, screenWidth: Double,
                                 screenHeight: Double, scale: Double) {
        val param = params
        val layoutParams = Ref.ObjectRef<LayoutParams?>()
        val button = HandlerGameButtonView(context)
        button.setTextColor(Color.WHITE)
        button.text = param.display_name
        button.gravity = Gravity.CENTER
        button.tag = param.name
        button.alpha = 0.8f
        button.handlerButtonDataParam = param
        // Type 4 always uses this one drawable, ignores style, and never shows a description line.
        button.setBackgroundResource(R.drawable.handler_selector_button_style_1)
        button.setEventListener(HandlerShowButtonsViewPutActionButton4ChildObserver());
        // This lock listener takes its arguments in the order button, view, params, holder, unlike
        // the type-1 and type-5 listeners.
        button.eventLockListener(HandlerShowButtonsViewPutActionButton4ChildLockListener(button, this, param, layoutParams))

        button.rotation = param.angle
        var leftTopX = 0.0
        var leftTopY = 0.0
        var btnWidth = 0.0
        var btnHeight = 0.0
        if (gamePadId == 0) {
            btnWidth = param.default_width * scale
            btnHeight = param.default_height * scale
            leftTopX= (param.default_position_x * screenWidth -btnWidth / 2)
            leftTopY = (param.default_position_y * screenHeight -btnHeight / 2)

            if (param.default_visible == 2) {
                button.visibility = GONE
            } else {
                button.visibility = VISIBLE
            }
            button.alpha = params.default_alpha
        } else {
            btnWidth = (param.width * scale)
            btnHeight = (param.height * scale)
            leftTopX= (param.position_x * screenWidth - btnWidth / 2)
            leftTopY = ((param.position_y * screenHeight - btnHeight / 2))

            if (param.visible == 2) {
                button.visibility = GONE
            } else {
                button.visibility = VISIBLE
            }

            button.alpha = params.alpha
        }

        layoutParams.element = LayoutParams(
                btnWidth.toInt(),
                btnHeight.toInt()
        )
        layoutParams.element?.leftMargin = leftTopX.toInt()
        layoutParams.element?.topMargin = leftTopY.toInt()
        var textSize = 18f
        if (param.display_name.length > 1) {
            textSize = 12f
        } else {
            textSize = 18f
        }
        // The proportional text scaling applies only when the layout is customised and a width is
        // set, the same as in type 1.
        if (params.width != 0f && gamePadId != 0) {
            textSize = (params.width / params.default_width - 1) * textSize + textSize
        }
        button.textSize = textSize
        button.layoutParams = layoutParams.element
        gamePadContent?.addView(button)
        //锁定view
        if (param.operation == 3 && param.visible == 1) {
            var id = param.id
            gamePadLockManager.showGamePadUnLockView(context, id.toString(), gamePadContent, layoutParams.element)
        }
    }

    /**
     * 触屏按钮
     */
    private fun putActionButton5(
            params: HandlerButtonParams, screenWidth: Double,
            screenHeight: Double, scale: Double
    ) {
        val param = params
        val layoutParams = Ref.ObjectRef<LayoutParams?>()
        val button = HandlerGameButtonView(context)
        button.setTextColor(Color.WHITE)
        button.text = param.display_name
        button.gravity = Gravity.CENTER
        button.tag = param.name
        button.alpha = 0.8f
        button.handlerButtonDataParam = param
        button.setBackgroundResource(R.drawable.handler_selector_button)
        // Here the lock listener is registered before the event listener; both share the holder
        // filled in below.
        button.eventLockListener(HandlerShowButtonsViewPutActionButton5ChildLockListener(param, button, this, layoutParams))
        button.setEventListener(HandlerShowButtonsViewPutActionButton5ChildObserver())
        button.rotation = param.angle
        // Only styles 1 and 2 change the background; any other style keeps the plain button
        // drawable set above.
        when (param.style) {
            1 -> {
                //按钮本身数据(样式)
                button.setBackgroundResource(R.drawable.handler_selector_button)
            }

            2 -> {
                //start按钮等
                button.setBackgroundResource(R.drawable.handler_selector_start_button)
            }
        }

        var leftTopX: Double
        var leftTopY: Double
        var btnWidth: Double
        var btnHeight: Double

        if (gamePadId == 0) {
            btnWidth = param.default_width * scale
            btnHeight = param.default_height * scale
            leftTopX =
                param.default_position_x * screenWidth -
                        btnWidth / 2
            leftTopY =
                param.default_position_y * screenHeight -
                        btnHeight / 2
            if (param.default_visible == 2) {
                button.visibility = GONE
            } else {
                button.visibility = VISIBLE
            }

            button.alpha = params.default_alpha
        } else {
            btnWidth = param.width * scale
            btnHeight = param.height * scale
            leftTopX = ((param.position_x * screenWidth) -
                    (btnWidth / 2))
            leftTopY = (param.position_y * screenHeight -
                    btnHeight / 2)
            if (param.visible == 2) {
                button.visibility = GONE
            } else {
                button.visibility = VISIBLE
            }
            button.alpha = params.alpha
        }

        layoutParams.element = LayoutParams(
                btnWidth.toInt(),
                btnHeight.toInt()
        )
        layoutParams.element?.leftMargin = leftTopX.toInt()
        layoutParams.element?.topMargin = leftTopY.toInt()
        var textSize = 18f
        if (param.display_name.length > 1) {
            textSize = 12f
        } else {
            textSize = 18f
        }
        // Like types 1 and 4, this scales only in customised layouts with a width set.
        val sizeRate = if (param.width != 0f && gamePadId != 0) {
            (param.width / param.default_width - 1) * textSize + textSize
        } else {
            textSize
        }
        // The computed size is applied before the optional description text, which sets its own
        // sizes through HandlerTextViewUtils.
        button.textSize = sizeRate
        button.layoutParams = layoutParams.element
        gamePadContent?.addView(button)

        if (isShowPadDes) {
            if (params.display_name != params.display_text) {
                button.setLineSpacing(6f, 1f)
                button.text = params.display_text
                var maxTextSize = HandlerTextViewUtils.getTextSizeZoomByContent(
                    button, button.text.toString(), ComDeviceUtils.dip2px(button.context, 15f),
                        ComDeviceUtils.dip2px(
                                button.context,
                                4f
                        ), ComDeviceUtils.dip2px(
                        button.context,
                        10f
                )
                )
                var textSpecialList: List<String> = ArrayList()
                textSpecialList = textSpecialList.plusElement("\n") as MutableList<String>
                textSpecialList = textSpecialList.plusElement(params.display_name) as MutableList<String>
                HandlerTextViewUtils.setTextViewMulStyle(
                    button, params.display_text.toString(),
                        maxTextSize,
                        button.context.resources.getColor(R.color.com_color_FFFFFF),
                        textSpecialList.joinToString(""),
                        (maxTextSize + ComDeviceUtils.dip2px(
                                button.context,
                                2f
                        )),
                        button.context.resources.getColor(R.color.handler_color_BBEBFF)
                )
            }
        }
        //锁定view
        if (param.operation == 3 && param.visible == 1) {
            var id = param.id
            gamePadLockManager.showGamePadUnLockView(context, id.toString(), gamePadContent, layoutParams.element)
        }
    }

    /**
     * 十字键（键盘，类型 2）
     */
    private fun putActionButton12(
            params: HandlerButtonParams, screenWidth: Double,
            screenHeight: Double, scale: Double
    ) {
        // Building is delegated to the cross-key manager with keyboard variant 2, and the manager
        // adds the views to gamePadContent itself.
        HandlerShiZiManager.instance.handlerShiZiViewByKeyBoard(context, gamePadContent, gamePadId, params, screenWidth, screenHeight, scale, 2)

    }


    /**
     * 十字键（键盘，类型 3）
     */
    private fun putActionButton15(
            params: HandlerButtonParams, screenWidth: Double,
            screenHeight: Double, scale: Double
    ) {
        // This is the same delegation as type 12, but with keyboard variant 3.
        HandlerShiZiManager.instance.handlerShiZiViewByKeyBoard(context, gamePadContent, gamePadId, params, screenWidth, screenHeight, scale, 3)
    }

    /**
     * 触屏摇杆
     */
    private fun putActionButton13(
            params: HandlerButtonParams, screenWidth: Double,
            screenHeight: Double, scale: Double
    ) {

        // The manager builds the view and decides its size and place. The left variant is chosen
        // only when the name is GAMEPAD_LEFT_STICK.
        val button =
                joystickTouchHotManager?.showJoystickViewLeftRightMove(params.name == "GAMEPAD_LEFT_STICK", gamePadId, params, screenWidth, screenHeight, scale)
        gamePadContent?.addView(button)
    }

    /**
     * 十字键（键盘，类型 1）
     */
    private fun putActionButton10(
            params: HandlerButtonParams, screenWidth: Double,
            screenHeight: Double, scale: Double
    ) {
        // This is the same delegation as types 12 and 15, but with keyboard variant 1.
        HandlerShiZiManager.instance.handlerShiZiViewByKeyBoard(context, gamePadContent, gamePadId, params, screenWidth, screenHeight, scale, 1)
    }


    /**
     * 手柄十字键
     */
    private fun putActionButton2(
            params: HandlerButtonParams, screenWidth: Double,
            screenHeight: Double, scale: Double
    ) {
        // Gamepad cross keys use the manager's gamepad builder, which takes no variant argument.
        HandlerShiZiManager.instance.handlerShiZiViewByGamePad(context, gamePadContent, gamePadId, params, screenWidth, screenHeight, scale)
    }

    /**
     * 鼠标移动
     */
    fun actBLEMouseMove(x: Float, y: Float) {
        // Touching handMouseManager creates the mouse manager on the first call, even if
        // putGamePadView has not added a mouse layer.
        if (handMouseManager != null) {
            handMouseManager.actBLEMouseMove(x, y)
        }
    }

    /**
     * 处理鼠标光标位置，并回传光标位置
     */
    fun actHandlerMousePointerByCallback(x: Float, y: Float) {
        // This forwards to the mouse manager; like the other mouse methods below, it creates the
        // manager on first use.
        handMouseManager.actMousePointerLocationByCallback(x, y)
    }

    /**
     * 校正鼠标光标位置
     */
    fun correctHandlerMousePointer(x: Float, y: Float) {
        // This forwards the corrected pointer coordinates to the same mouse manager.
        handMouseManager.actCorrectHandlerMousePointer(x, y)
    }

    /**
     * 鼠标光标样式设置
     */
    fun setHandlerMousePointerStatus() {
        // This is the same call putGamePadView makes after adding the mouse layers.
        handMouseManager.actHandlerMousePointViewStatus()
    }

    /**
     * 鼠标光标样式设置,根据java设置到jni
     */
    fun setHandlerMousePointerStatusByJNI(pointerStatus: String) {
        // The status string is passed to the mouse manager unchanged.
        handMouseManager.actMousePointerStatusByJNI(pointerStatus)
    }

    class ButtonEventListener : OnClickListener {
        override fun onClick(v: View?) {

        }
    }

    class MouseEventListener : OnClickListener {
        override fun onClick(v: View?) {

        }
    }

    /**
     * A long-click listener that shows the unlock overlay for a locked button. It holds the button
     * params, the owning pad view and the shared layout-params holder, so it can place the overlay
     * with params filled in after the listener was created.
     */
    class ButtonLockListener(
            params: HandlerButtonParams?,
            button: View?,
            context: HandlerShowButtonsView,
            layoutParams: Ref.ObjectRef<RelativeLayout.LayoutParams?>?
    ):OnLongClickListener {

        val mParams = params
        val mButton = button
        val mContext = context
        val mLayoutParams = layoutParams

        /**
         * A null params object leaves the long click unconsumed. Otherwise it shows the lock
         * overlay only when operation is 3 and visible is 1.
         */
        override fun onLongClick(v: View?): Boolean {
            val params = mParams ?: return false
            ComLoggerUtils.getInstance().EShort("tag_handle_lock", "mParams：${params.name} mParams是否可见:${params.visible} 是否锁定操作：${params.operation}")
            if (params.operation == 3) {
                //锁定
                if (params.visible == 1){
                    mContext.gamePadLockManager.showGamePadUnLockView(mContext.context, params.id.toString(), mContext.gamePadContent, mLayoutParams?.element)
                }
            }
            // Always returns false, so the long click is never consumed, even after the overlay is
            // shown.
            return false
        }


    }

}
