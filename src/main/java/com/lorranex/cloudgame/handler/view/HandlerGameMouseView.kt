/*
 * Turns touches on a configurable on-screen game button into mouse-button events for a
 * HandlerMouseEventObserver, using the code and value in handlerButtonDataParam. Assign
 * handlerButtonDataParam before calling setViewDataParams or handling any touch. setViewDataParams
 * sizes, places, shows and labels the view from those params. onTouch sends press and release
 * events and may vibrate. It then acts on the params' operation: operation 2 lets the user drag
 * the view, which snaps back on release, and operation 3 toggles a lock that holds the button
 * down. doNext is the timer callback that repeats the press until the game module exits.
 */
package com.lorranex.cloudgame.handler.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat

import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.sp.HandlerNativeParamsUtils
import com.lorranex.cloudgame.handler.utils.HandlerMouseEventObserver
import com.lorranex.cloudgame.handler.utils.HandlerRxTimerUtils

class HandlerGameMouseView : HandlerBaseButtonView, View.OnClickListener, View.OnTouchListener,
    HandlerRxTimerUtils.IHandlerRxNext {
    private var eventObserverHandler: HandlerMouseEventObserver? = null
    private var lockListener: OnLockListener? = null

    interface OnLockListener {
        fun onLock(isLock: Boolean)
    }

    /**
     * Resolved on first use only, so the system service is looked up only when a vibration is
     * actually attempted.
     */
    private val vibrator: Vibrator by lazy { context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }
    /**
     * lateinit: reading it in onTouch, doNext or setViewDataParams before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var handlerButtonDataParam: HandlerButtonParams
    private var keycode = 0
    /**
     * Screen size used only by actionMove to turn a left/top position into right and bottom
     * margins; the owner sets it before any drag.
     */
    var scrWidth = 0
    /**
     * Lock state toggled by operation 3 taps; while true, onTouch sends neither press nor release
     * and does not cancel the timer.
     */
    private var viewPressState = false
    var scrHeight = 0
    /**
     * Size and position captured once at first layout by initialize; viewWidth is also refreshed
     * at the start of each drag.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    private var viewLeft = 0
    private var viewTop = 0
    /**
     * Where the view sat when a drag began; actionMove restores it on release.
     */
    private var positionX = 0
    private var positionY = 0
    private var value = 0
    private var mHandlerRxTimerUtils: HandlerRxTimerUtils? = null
    /**
     * Last raw finger position during a drag, reset after every move so each move applies only the
     * newest delta.
     */
    private var touchStartX = 0
    private var touchStartY = 0

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize()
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
        initialize()
    }


    /**
     * Drags the view by rewriting its RelativeLayout margins. For example, left 100, a 15 px move
     * to the right, scrWidth 1080 and width 80 give leftMargin 115 and rightMargin 885. The cast
     * throws ClassCastException if the layout params are of another type.
     */
    private fun actionMove(event: MotionEvent) {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.rawX.toInt()
                touchStartY = event.rawY.toInt()
                positionX = left
                positionY = top
                viewWidth = width
            }

            MotionEvent.ACTION_MOVE -> {

                val endX = event.rawX.toInt()
                val endY = event.rawY.toInt()
                val distanceX = endX - touchStartX
                val distanceY = endY - touchStartY
                // The initializers read the View's current left and top; the new locals then
                // shadow them for the margin math below.
                val left = left + distanceX
                val top = top + distanceY
                val right = scrWidth - left - width
                val bottom = scrHeight - top - height
                val params = layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = left
                params.topMargin = top
                params.bottomMargin = bottom
                params.rightMargin = right

                layoutParams = params
                touchStartX = event.rawX.toInt()
                touchStartY = event.rawY.toInt()
            }

            // On release the view returns to where the drag began, so a drag here never moves the
            // view for good.
            MotionEvent.ACTION_UP -> {
                val params = layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = positionX
                params.topMargin = positionY
                params.bottomMargin = scrHeight - positionY - viewHeight
                params.rightMargin = scrWidth - positionX - viewWidth

                layoutParams = params
            }
        }
    }

    /**
     * Registers this view as its own click and touch listener and records its first-layout
     * geometry. If the view is not laid out yet, a one-shot layout listener records it after the
     * first layout pass.
     */
    private fun initialize() {
        setOnClickListener(this)
        setOnTouchListener(this)
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            if (viewWidth == 0 || viewHeight == 0) {
                viewWidth = width
                viewHeight = height
                viewLeft = left
                viewTop = top
            }
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first, so later relayouts, such as those during a drag, never
                    // overwrite the recorded geometry.
                    v.removeOnLayoutChangeListener(this)
                    if (viewWidth == 0 || viewHeight == 0) {
                        viewWidth = width
                        viewHeight = height
                        viewLeft = this@HandlerGameMouseView.left
                        viewTop = this@HandlerGameMouseView.top
                    }
                }
            })
        }

        // Timer whose ticks call doNext; onTouch cancels it on release.
        mHandlerRxTimerUtils = HandlerRxTimerUtils()
    }

    override fun onClick(v: View?) {

    }

    /**
     * Builds, applies and returns layout params: type 0 reads the default_* fields, any other type
     * the current ones. Stored positions mark the button centre. For example, default_width 100,
     * controlRatio 1.5, default_position_x 400 and aspectRatioW 2 give width 150 and leftMargin
     * 800 − 75 = 725.
     */
    fun setViewDataParams(
        type: Int = 0,
        aspectRatioW: Double,
        aspectRatioH: Double,
        controlRatio: Double
    ): RelativeLayout.LayoutParams {
        val positionXAdapter: Double
        val positionYAdapter: Double
        val buttonWidthAdapter: Double
        val buttonHeightAdapter: Double
        if (type == 0) {
            buttonWidthAdapter = handlerButtonDataParam.default_width.toDouble() * controlRatio
            buttonHeightAdapter = handlerButtonDataParam.default_height.toDouble() * controlRatio
            positionXAdapter =
                handlerButtonDataParam.default_position_x
                    .toDouble() * aspectRatioW - buttonWidthAdapter / 2.0
            positionYAdapter =
                handlerButtonDataParam.default_position_y
                    .toDouble() * aspectRatioH - buttonHeightAdapter / 2.0
            // A visible value of 2 hides the view without reserving space; any other value shows
            // it.
            visibility =
                if (handlerButtonDataParam.default_visible == 2) View.GONE else View.VISIBLE
            alpha = handlerButtonDataParam.default_alpha
        } else {
            buttonWidthAdapter = handlerButtonDataParam.width.toDouble() * controlRatio
            buttonHeightAdapter = handlerButtonDataParam.height.toDouble() * controlRatio
            positionXAdapter =
                handlerButtonDataParam.position_x
                    .toDouble() * aspectRatioW - buttonWidthAdapter / 2.0
            positionYAdapter =
                handlerButtonDataParam.position_y
                    .toDouble() * aspectRatioH - buttonHeightAdapter / 2.0
            visibility =
                if (handlerButtonDataParam.visible == 2) View.GONE else View.VISIBLE
            alpha = handlerButtonDataParam.alpha
        }
        val mParams = RelativeLayout.LayoutParams(
            buttonWidthAdapter.toInt(),
            buttonHeightAdapter.toInt()
        )
        mParams.leftMargin = positionXAdapter.toInt()
        mParams.topMargin = positionYAdapter.toInt()
        val viewText = handlerButtonDataParam.display_name
        // Labels longer than one character start at 12, single characters at 18.
        val textSize =
            if (viewText.length > 1) {
                12f
            } else {
                18f
            }
        val widthRatio = if (type == 0) 1f else handlerButtonDataParam.width / handlerButtonDataParam.default_width
        // Equals widthRatio × textSize, so the label grows with the button: a ratio of 1.5 on a 12
        // label gives 18.
        val scaleAndOffset = (widthRatio - 1) * textSize + textSize
        text = viewText
        setTextSize(scaleAndOffset)
        tag = handlerButtonDataParam.name
        gravity = Gravity.CENTER
        layoutParams = mParams
        return mParams
    }

    /**
     * Reads code and value afresh on each call, then sends a press (last argument 1) or a release
     * (0) at coordinates 0,0. Other event types send nothing but still invalidate.
     */
    private fun transButtonEvent(view: View, eventType: Int) {
        keycode = handlerButtonDataParam.code
        value = handlerButtonDataParam.value
        when (eventType) {
            MotionEvent.ACTION_DOWN -> {
                eventObserverHandler?.onMouseClick(0, 0, keycode, value, 1)
            }

            MotionEvent.ACTION_UP -> {
                eventObserverHandler?.onMouseClick(0, 0, keycode, value, 0)
            }
        }
        invalidate()
    }

    /**
     * Repeats the press on each timer tick until the game module reports exit or sending throws,
     * then cancels the timer.
     */
    override fun doNext() {
        if (!HandlerNativeParamsUtils.getGameModuleExitStatus()) {
            try {
                // 长按 down
                transButtonEvent(this, MotionEvent.ACTION_DOWN)
            } catch (e: Exception) {
                mHandlerRxTimerUtils?.cancle()
            }
        } else {
            mHandlerRxTimerUtils?.cancle()
        }
    }

    /**
     * Compares the unmasked action, so only single-pointer down, up and cancel reach the click
     * branches. Returning false lets the view's own touch handling and click listener still run.
     */
    @SuppressLint("MissingPermission")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null || v == null) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!viewPressState) {
                    transButtonEvent(v, MotionEvent.ACTION_DOWN)
                }
                // Optional 20 ms haptic pulse governed by a stored setting; any failure is only
                // logged, and the press has already been sent.
                if (ComSPHelper.getComGameShack()) {
                    try {
                        //获取系统震动服务
                        //震动20毫秒，This method requires the caller to hold the VIBRATE permission
                        vibrator.vibrate(20)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!viewPressState) {
                    // The timer is cancelled before the release goes out, so no repeated press
                    // follows it.
                    mHandlerRxTimerUtils?.cancle()
                    transButtonEvent(v, MotionEvent.ACTION_UP)
                }
            }
        }
        // Runs after the click handling, which shapes operation 3. The first tap sends a press and
        // then locks, so its release is skipped and the button stays held. The second tap skips
        // the press, unlocks, and then sends the release.
        when (handlerButtonDataParam.operation) {
            2 -> {
                actionMove(event)
            }

            3 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    viewPressState = !viewPressState
                    lockListener?.onLock(viewPressState)
                }
            }
        }
        return false
    }

    /**
     * Receives the new lock state after every operation 3 tap.
     */
    fun eventLockListener(lockListener: OnLockListener) {
        this.lockListener = lockListener
    }

    override fun handleItemChanged() {
    }

    /**
     * Without an observer, presses and releases are dropped.
     */
    fun setEventListener(eventObserverHandler: HandlerMouseEventObserver) {
        this.eventObserverHandler = eventObserverHandler
    }
}
