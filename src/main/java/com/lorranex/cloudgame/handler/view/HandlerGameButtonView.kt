/*
 * An on-screen gamepad button that turns touches into button state for a
 * HandlerButtonEventObserver. Each press or release goes through transButtonEvent. Depending on
 * HandlerShowButtonsView.padType, it either edits the shared HandlerUtility.gamePads[0] and
 * reports the full snapshot, or forwards the raw code. A press also starts a HandlerRxTimerUtils
 * interval whose doNext re-sends the press until release. handlerButtonDataParam.operation can add
 * dragging while held, or a lock toggle that keeps the press active and records it in a stored
 * bitmask. handlerButtonDataParam must be assigned before any touch, and touches are ignored until
 * setEventListener is called.
 */
package com.lorranex.cloudgame.handler.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnTouchListener
import android.widget.RelativeLayout
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.handler.HandlerShowButtonsView
import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.sp.HandlerNativeParamsUtils
import com.lorranex.cloudgame.handler.utils.HandlerButtonEventObserver
import com.lorranex.cloudgame.handler.utils.HandlerRxTimerUtils
import com.lorranex.cloudgame.handler.utils.HandlerRxTimerUtils.IHandlerRxNext
import com.lorranex.cloudgame.handler.utils.HandlerUtility

class HandlerGameButtonView : HandlerBaseButtonView, OnClickListener,
    OnTouchListener,  IHandlerRxNext{

    /**
     * These two values are passed to the timer's interval call, timeout first and period second,
     * when a press starts.
     */
    private var GameEventPeriod : Long = 50
    private var mGameLongPressTimeOut : Long = 500
    /**
     * The screen size is used to turn the dragged button's right and bottom edges into margins; it
     * stays 0 unless a caller sets it.
     */
    var scrWidth: Int = 0
    var scrHeight: Int = 0

    /**
     * This is true while a lock tap holds the button; while it is true, touches neither send a new
     * press nor release the held one.
     */
    private var viewPressState = false

    /**
     * 按下屏幕的x轴坐标
     */
    private var touchStartX = 0

    /**
     * 按下屏幕的y轴坐标
     */
    private var touchStartY = 0

    /**
     * Position and size are captured on ACTION_DOWN so the drag can be undone on ACTION_UP.
     */
    private var positionX: Int = 0
    private var positionY: Int = 0
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    private var mHandlerRxTimerUtils: HandlerRxTimerUtils? = null
    private val vibrator: Vibrator by lazy {
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    private var eventObserverHandler: HandlerButtonEventObserver? = null
    lateinit var handlerButtonDataParam : HandlerButtonParams
    private var lockListener: OnLockListener? = null


    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize()
    }

    /**
     * The button moves by having its margins rewritten, so its layout params must be
     * RelativeLayout.LayoutParams or the cast throws.
     */
    private fun actionMove(event: MotionEvent) {
        val action = event.action
        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.rawX.toInt()
                touchStartY = event.rawY.toInt()
                positionX = left
                positionY = top
                viewWidth = width
                viewHeight = height
            }
            MotionEvent.ACTION_MOVE -> {
                val nowX = event.rawX.toInt()
                val nowY = event.rawY.toInt()
                // The deltas are measured from the previous event, because touchStartX/Y are reset
                // after each move. For example, raw x going 100, 104, 107 shifts left by 4 and
                // then by 3.
                val movedX = nowX - touchStartX
                val movedY = nowY - touchStartY

                //计算按钮最新位置
                var l = left + movedX
                var t = top + movedY
                var r = l + width
                var b = t + height

                //计算按钮最新的右下边距
                val right = scrWidth - r
                val bottom = scrHeight - b
                //获取布局属性
                val layoutParams = layoutParams as RelativeLayout.LayoutParams
                layoutParams.leftMargin = l
                layoutParams.topMargin = t
                layoutParams.bottomMargin = bottom
                layoutParams.rightMargin = right

                //更新布局参数
                setLayoutParams(layoutParams)

                //更新记录值
                touchStartX = event.rawX.toInt()
                touchStartY = event.rawY.toInt()
            }
            MotionEvent.ACTION_UP -> {
                //手指释放后将按钮恢复到按下时的位置
                val left = positionX
                val top = positionY
                val right = scrWidth - (positionX + viewWidth)
                val bottom = scrHeight - (positionY + viewHeight)
                val targetParams = layoutParams as RelativeLayout.LayoutParams
                targetParams.leftMargin = left
                targetParams.topMargin = top
                targetParams.bottomMargin = bottom
                targetParams.rightMargin = right
                layoutParams = targetParams
            }
            else -> {
            }
        }
    }


    private fun initialize() {
        setOnClickListener(this)
        setOnTouchListener(this)
        mHandlerRxTimerUtils = HandlerRxTimerUtils()
    }

    override fun handleItemChanged() {
    }


    /**
     * Code 0 means no key and is dropped. The value uses pressed-is-zero: 0 becomes buttonValue 1
     * (pressed), and anything else becomes 0 (released).
     */
    private fun transButtonEvent(code: Int, value: Int) {
        if (code == 0) {
            return
        }
        val buttonValue = if (value == 0) 1 else 0
        var padType = HandlerShowButtonsView.padType;
        if(padType == 0 || padType == 1){
            when (code) {
                // Codes 1025 and 1026 set L2 and R2 to 0xFF or 0x00 instead of touching bits in
                // wButtons.
                1025 -> {
                    if (buttonValue == 1) {
                        HandlerUtility.gamePads[0].L2 = 0xFF
                    } else {
                        HandlerUtility.gamePads[0].L2 = 0x00
                    }
                }

                1026 -> {
                    if (buttonValue == 1) {
                        HandlerUtility.gamePads[0].R2 = 0xFF
                    } else {
                        HandlerUtility.gamePads[0].R2 = 0x00
                    }
                }

                else -> {
                    // Other codes act as bitmasks: a press ORs the code into wButtons and a
                    // release clears those bits, so several buttons can be held at once.
                    if (buttonValue == 1) {
                        HandlerUtility.gamePads[0].wButtons =
                            HandlerUtility.gamePads[0].wButtons or (code)
                    } else {
                        HandlerUtility.gamePads[0].wButtons =
                            HandlerUtility.gamePads[0].wButtons and (code.inv())
                    }
                }
            }
            // The observer receives the whole pad snapshot, sticks included, not just the changed
            // button.
            if (eventObserverHandler != null) {
                eventObserverHandler!!.onValueChanged(
                    HandlerUtility.gamePads[0].wButtons,
                    HandlerUtility.gamePads[0].L2.toInt(),
                    HandlerUtility.gamePads[0].R2.toInt(),
                    HandlerUtility.gamePads[0].LX,
                    HandlerUtility.gamePads[0].LY,
                    HandlerUtility.gamePads[0].RX,
                    HandlerUtility.gamePads[0].RY
                )
            }
        }else if(padType == 2){
            // padType 2 bypasses the shared pad state and passes the code and press state straight
            // through; any other padType sends nothing.
            eventObserverHandler?.onButtonEvent(code, buttonValue)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if(event != null && v != null){
            // Mouse touches are not handled here, so only finger input acts as a press.
            if (event.isFromSource(InputDevice.SOURCE_MOUSE)) {
                return false
            }
            if (eventObserverHandler == null) {
                return false
            }
            val value = if (HandlerShowButtonsView.padType == 1 && handlerButtonDataParam.key_type == 1) {
                handlerButtonDataParam.value  //虚拟鼠标按键
            } else {
                handlerButtonDataParam.code
            }
            // The action is compared unmasked, so pointer-down and pointer-up events from extra
            // fingers match no branch.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if(!viewPressState){
                        transButtonEvent(value,0)
                    }
                    if (ComSPHelper.getComGameShack()) {
                        try {
                            vibrator.vibrate(20)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // 按下按钮，启动计时器
                    if (handlerButtonDataParam.key_type != 5 && !mHandlerRxTimerUtils?.checkRunning()!!) {
                        mHandlerRxTimerUtils?.interval(
                            mGameLongPressTimeOut,
                            GameEventPeriod,
                            this
                        )
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if(!viewPressState){
                        mHandlerRxTimerUtils?.cancle()
                        transButtonEvent(value,1)
                    }
                }
            }

            when(handlerButtonDataParam.operation){
                1->{  //正常

                }
                2->{  //移动
                    actionMove(event)
                }
                3->{  //锁定
                    // The lock toggle runs after the press handling above. On the first tap the
                    // press is sent, then viewPressState is set, so the following ACTION_UP
                    // neither releases nor stops the repeat. On the second tap nothing is sent on
                    // down, the state is cleared, and its ACTION_UP releases.
                    if(event.action == MotionEvent.ACTION_DOWN){
                        viewPressState = !viewPressState
                        val lockValue = HandlerNativeParamsUtils.getGamePadButtonLockStatus()
                        // The stored lock status is a bitmask: locking ORs in this button's value
                        // and unlocking clears its bits. For example, lockValue 0x3 with value 0x4
                        // gives 0x7, and unlocking returns it to 0x3.
                        val sData = if(viewPressState){
                            value or lockValue
                        }else{
                            lockValue and value.inv()
                        }
                        HandlerNativeParamsUtils.putGamePadButtonLockStatus(sData)
                        lockListener?.onLock(viewPressState)
                    }
                }
            }

        }
        // Returning false lets the view's own touch handling run as well, which delivers clicks to
        // the empty onClick.
        return false
    }

    /**
     * This timer callback re-sends the press, choosing the code the same way onTouch does, while
     * the game module is not exiting. On exit, or on any exception, it stops the timer instead.
     */
    override fun doNext() {
        if(!HandlerNativeParamsUtils.getGameModuleExitStatus()){
            try{
                var keyValue = handlerButtonDataParam.code
                if(HandlerShowButtonsView.padType == 1 && handlerButtonDataParam.key_type == 1){
                    keyValue =  handlerButtonDataParam.value
                }
                transButtonEvent(keyValue,0)
            }catch (e  : Exception){
                mHandlerRxTimerUtils?.cancle()
            }
        }else{
            mHandlerRxTimerUtils?.cancle()
        }

    }

    fun setEventListener(eventObserverHandler: HandlerButtonEventObserver) {
        this.eventObserverHandler = eventObserverHandler
    }

    interface OnLockListener{
        fun onLock(status : Boolean)
    }

    fun eventLockListener(lockListener: OnLockListener) {
        this.lockListener = lockListener
    }

    override fun onClick(v: View) {
    }

    /**
     * Generic motion from a mouse is reported as not handled and skips the default handling.
     */
    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        if (event.isFromSource(InputDevice.SOURCE_MOUSE)) {
            // 拦截所有来自鼠标的事件（忽略）
            return false
        }
        return super.onGenericMotionEvent(event)
    }

    /**
     * Hover enter, move and exit are reported as unhandled; other actions go to the default.
     */
    override fun onHoverEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_HOVER_ENTER, MotionEvent.ACTION_HOVER_EXIT, MotionEvent.ACTION_HOVER_MOVE -> {
                // 忽略悬停事件
                false
            }
            else -> super.onHoverEvent(event)
        }
    }

}
