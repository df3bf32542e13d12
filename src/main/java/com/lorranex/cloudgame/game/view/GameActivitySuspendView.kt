/*
 * A RelativeLayout that the user can drag vertically and tap. Its touch listener records the press
 * time and position on ACTION_DOWN and moves the view's y by the finger's vertical travel on
 * ACTION_MOVE. On ACTION_UP it calls the registered OnClickEvent when the press was short and not
 * too soon after the last accepted click. onLayout works out the lower drag limit from the screen
 * height read once in init, so dragging depends on a layout pass having run.
 */
package com.lorranex.cloudgame.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.lorranex.cloudgame.AppResourceIds
import com.lorranex.cloudgame.common.utils.ComDeviceUtils
import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import java.util.Calendar

class GameActivitySuspendView : RelativeLayout {


    private var mContext: Context? = null
    private var screenWidth = 0
    private var screenHeight = 0


    //创建接口
    interface OnClickEvent {
        fun onClick()
    }

    //创建接口变量
    private var clickEventListener: OnClickEvent? = null
    /**
     * Milliseconds: a press released sooner than this after ACTION_DOWN counts as a tap.
     */
    private val TOUCH_TIME_THRESHOLD = 150

    private var mLastTouchDownTime: Long = 0

    private var mPrevX = 0f
    private var mPrevY = 0f

    private var viewHeight = 0
    private var viewWidth = 0
    private var viewLeftWidth = 0
    private var viewLeftMarginLeft = 0
    private var viewMarginTop = 0
    private var viewMarginBottom = 0


    private lateinit var mLeftView: ImageView

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }


    private fun init(mContext: Context, attrs: AttributeSet? = null) {
        this.mContext = mContext

        screenWidth = ComDeviceUtils.getScreenWH(mContext)[0]
        screenHeight = ComDeviceUtils.getScreenWH(mContext)[1]


        setOnTouchListener(::handleTouch)
    }


    /**
     * Returns false so the view's own touch handling still runs. Under Android dispatch, the later
     * MOVE and UP events of a gesture reach this listener only if the view's onTouchEvent claims
     * the DOWN, for example because the view is clickable.
     */
    private fun handleTouch(view: View, motionEvent: MotionEvent?): Boolean {
        when (motionEvent?.action) {
            MotionEvent.ACTION_DOWN -> {
                ComLoggerUtils.getInstance().EShort("TouchListener", "MotionEvent.ACTION_DOWN")

                mLastTouchDownTime = Calendar.getInstance().getTimeInMillis()

                mPrevX = motionEvent!!.rawX
                mPrevY = motionEvent.rawY

            }
            MotionEvent.ACTION_MOVE -> {
                ComLoggerUtils.getInstance().EShort("TouchListener", "MotionEvent.ACTION_MOVE")
                var mNowY = this.y
                var movedY = mNowY
                // The new y is the current y plus the finger's vertical travel since the last
                // event, clamped between the layout top margin and viewMarginBottom. For example,
                // a screen height of 2000, a top margin of 100 and a view height of 200 give a
                // range of 100 to 1700.
                movedY = motionEvent.rawY - mPrevY + movedY

                if (movedY < ((this.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)) {
                    movedY = ((this.layoutParams as? MarginLayoutParams)?.topMargin ?: 0).toFloat();
                } else if (movedY > viewMarginBottom) {
                    movedY = viewMarginBottom.toFloat()
                }

                this.y = movedY
                mPrevX = motionEvent.rawX
                mPrevY = motionEvent.rawY
            }
            MotionEvent.ACTION_UP -> {
                ComLoggerUtils.getInstance().EShort("TouchListener", "MotionEvent.ACTION_UP")
                // isOnClickEvent runs first, so isFastDoubleClick, which updates lastClickTime, is
                // reached only for short presses.
                if (isOnClickEvent() && !isFastDoubleClick()) {
                    if (clickEventListener != null) {
                        clickEventListener?.onClick()
                    }
                }
            }
        }
        return false
    }

    private var lastClickTime: Long = 0L

    /**
     * A click within 500 ms of the last accepted one is rejected without moving lastClickTime, so
     * a burst of taps is timed from the first accepted tap.
     */
    private fun isFastDoubleClick(): Boolean {
        val curClickTime = System.currentTimeMillis()
        if (curClickTime - lastClickTime < 500L) {
            return true
        }
        lastClickTime = curClickTime
        return false
    }


    private fun isOnClickEvent(): Boolean {
        return System.currentTimeMillis() - mLastTouchDownTime < TOUCH_TIME_THRESHOLD
    }


    fun clickEventListener(listener: OnClickEvent) {
        this.clickEventListener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mLeftView = findViewById(AppResourceIds.id.iv_flash_sale_icon)
    }

    protected override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        viewHeight = getMeasuredHeight()
        viewWidth = getMeasuredWidth()

        // mLeftView is set only in onFinishInflate, so reading it here expects the view to have
        // been inflated from a layout.
        viewLeftWidth = mLeftView?.measuredWidth?:0
        viewLeftMarginLeft = (mLeftView?.layoutParams as? MarginLayoutParams)?.leftMargin?:0

        //计算可移动的范围
        viewMarginTop = (layoutParams as? MarginLayoutParams)?.topMargin?:0
        viewMarginBottom = screenHeight - viewMarginTop - viewHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
