/*
 * A side menu bar that slides sideways to hide all but its left icon and, while hidden, can be
 * dragged up and down after a long press. Touch events drive it. ACTION_DOWN records the start
 * point and time. Later events check for a 500 ms stationary hold while the bar is collapsed,
 * ACTION_MOVE moves Y within bounds cached in onLayout, and ACTION_UP treats a nearly stationary
 * touch as a tap that toggles the slide. The slide is a translationX ObjectAnimator guarded by
 * isAnimEnd; isExpand flips only when it ends, and then the icon spins and OnExplainChanged
 * receives the new state.
 */
package com.lorranex.cloudgame.game.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import com.lorranex.cloudgame.AppResourceIds
import com.lorranex.cloudgame.common.utils.ComDeviceUtils
import java.util.Calendar
import kotlin.math.abs

/**
 * Must be inflated from XML with a child of id show_status_view, because mLeftView is bound only
 * in onFinishInflate. Without it, onLayout, touch handling and the icon animation throw
 * UninitializedPropertyAccessException.
 */
class GameHorizontalStatusMenuView : RelativeLayout {
    // 左图标
    private lateinit var mLeftView: ImageView

   /**
    * True while the full bar is shown; init starts it true.
    */
   private var isExpand = false
  /**
   * False only while a slide animation runs.
   */
  private  var isAnimEnd = false
    private var explainChanged: OnExplainChanged? = null

    private var screenWidth = 0
    private var screenHeight = 0
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * The icon width plus its left margin form the strip that stays visible when the bar is
     * collapsed.
     */
    private var viewLeftWidth = 0
    private var viewLeftMarginLeft = 0
    private var viewMarginTop = 0
    /**
     * Despite the name, this holds the largest Y allowed while dragging; onLayout computes it.
     */
    private var viewMarginBottom = 0

    /**
     * Time of the last ACTION_DOWN, which starts the long-press interval.
     */
    private var lastDownTime: Long = 0

    //长按的标志位
    private var mIsLongPressed = false

    //上一次点的落点y值
    private var mLastPointY = 0f

    //down的点的Y坐标
    private var mStartPointY = 0f
    //down的点的X坐标
    private var mStartPointX = 0f

    //最近一次触摸事件的时间
    private var eventTime: Long = 0
    private var mContext: Context? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    /**
     * Converts each dp corner value to pixels and repeats it for the x and y radius, giving the
     * eight values GradientDrawable.setCornerRadii takes.
     */
    private fun getCornerRadii(
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float
    ): FloatArray {
        val radii = floatArrayOf(
            ComDeviceUtils.dip2px(context, topLeft).toFloat(),
            ComDeviceUtils.dip2px(context, topLeft).toFloat(),
            ComDeviceUtils.dip2px(context, topRight).toFloat(),
            ComDeviceUtils.dip2px(context, topRight).toFloat(),
            ComDeviceUtils.dip2px(context, bottomLeft).toFloat(),
            ComDeviceUtils.dip2px(context, bottomLeft).toFloat(),
            ComDeviceUtils.dip2px(context, bottomRight).toFloat(),
            ComDeviceUtils.dip2px(context, bottomRight).toFloat()
        )
        return radii
    }

    /**
     * Both constructors go through here. The screen size is read only once, so later display-size
     * changes are not picked up.
     */
    private fun init(context: Context, attrs: AttributeSet? = null) {
        mContext = context
        isExpand = true
        isAnimEnd = true
        screenWidth = ComDeviceUtils.getScreenWH(context)[0]
        screenHeight = ComDeviceUtils.getScreenWH(context)[1]
    }

    @SuppressLint("ResourceAsColor")
    private fun setMenuBackground() {
        val drawable = GradientDrawable()
        drawable.setColor(resources.getColor(AppResourceIds.color.jz_ui_overlay))
        drawable.setCornerRadii(getCornerRadii(2f, 0f, 2f, 0f)) // 设置四个角的弧度
        background = drawable
    }

    /**
     * 展开或收缩动画
     */
    private fun showExpandContractAnimator() {
        // Ignored while a slide is running, so rapid taps cannot start overlapping animations.
        if (!isAnimEnd) return
        // Collapsing slides right by the bar width minus the icon and its margin. For example,
        // width 300, icon 40 and margin 10 give translationX 250, leaving 50 px visible. Expanding
        // animates back to 0.
        var moveOrigin =
            if (isExpand) (viewWidth - viewLeftWidth - viewLeftMarginLeft).toFloat() else 0f
        // The expanded background is restored before the bar slides back in, because collapsing
        // clears it.
        if (!isExpand) {
            setBackgroundResource(AppResourceIds.drawable.game_status_menu_bar_expand_bg)
        }
        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(this, "translationX", moveOrigin)
        animator.duration = 500
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isAnimEnd = false
            }

            override fun onAnimationEnd(animation: Animator) {
                // State flips only here, so a cancelled slide leaves isExpand unchanged and the
                // next trigger tries the same direction again.
                isExpand = !isExpand
                isAnimEnd = true
                (explainChanged?.onChange(isExpand))
                if (isExpand) {
                    showIconRotateAnimator()
                } else {
                    showIconRotateAnimator()
                    background = null
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                isAnimEnd = true
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * 图标旋转动画
     */
    private fun showIconRotateAnimator() {
        // Half-turn around the icon's centre. Repeat count 1 plays it twice at 500 ms each, and
        // without fill-after the icon ends in its original orientation.
        val rotateAnimation = RotateAnimation(
            0f, 180f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.setInterpolator(LinearInterpolator()) //不停顿
        rotateAnimation.setRepeatCount(1) //设置重复次数
        rotateAnimation.setDuration(500)
        mLeftView.startAnimation(rotateAnimation)
    }

    fun actStatusAnimator() {
        showExpandContractAnimator()
    }

    /**
     * 长按判断函数
     *
     * @param longPressTime 长按的毫秒
     */
    fun isLongPressed(
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float,
        startTime: Long,
        endTime: Long,
        longPressTime: Long
    ): Boolean {
        // Counts as a long press when both axes moved at most 10 px and at least longPressTime ms
        // passed. For example, down at (100,200) at 0 ms and now at (105,198) at 600 ms, with a
        // limit of 500, gives true.
        val xMoveDistance: Float = endX - startX
        val yMoveDistance: Float = endY - startY
        val time: Long = endTime - startTime

        //只能在原地坐标系不变的情况下进行长按
        if (Math.abs(xMoveDistance) <= 10 && Math.abs(yMoveDistance) <= 10 && time >= longPressTime) {
            return true
        }
        return false
    }

    fun onExplainChanged(explainChanged: OnExplainChanged) {
        this.explainChanged = explainChanged
    }

    interface OnExplainChanged {
        fun onChange(isExpand: Boolean)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mLeftView = findViewById(AppResourceIds.id.show_status_view)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Cached after every layout because the slide distance and the drag limits depend on these
        // sizes.
        viewHeight = measuredHeight
        viewWidth = measuredWidth
        viewLeftWidth = mLeftView.measuredWidth

        val mlp = mLeftView.layoutParams as? MarginLayoutParams
        viewLeftMarginLeft = mlp?.leftMargin ?: 0
        var ll = layoutParams as? MarginLayoutParams
        viewMarginTop = ll?.topMargin ?: 0
        // Used as the upper limit for Y. For example, screen 1920, top margin 100 and height 200
        // give 1620.
        viewMarginBottom = screenHeight - viewMarginTop - viewHeight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        // Throws on a null event. Raw screen coordinates are used because setY moves this view,
        // which would shift view-relative coordinates.
        var eventY = event!!.rawY
        val eventX = event.rawX
        // While collapsed, each non-down event checks whether the finger has stayed within 10 px
        // for 500 ms since the down. Once a long press is found, the flag stays set until
        // ACTION_UP, and the icon gets the fold background.
        if(!isExpand && !mIsLongPressed && event.action != MotionEvent.ACTION_DOWN) {
            eventTime = Calendar.getInstance().getTimeInMillis()
            mIsLongPressed = isLongPressed(mStartPointX, mStartPointY, eventX, eventY, lastDownTime, eventTime, 500)
            if(mIsLongPressed) {
                mLeftView.setBackgroundResource(AppResourceIds.drawable.game_status_menu_bar_fold_bg)
            }
        }
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // 长按，则改变坐标
                if(mIsLongPressed && !isExpand) {
                    // Moves of 5 px or less are skipped without updating mLastPointY, so slow
                    // drags build up until they pass the threshold.
                    if(abs(eventY - mLastPointY) > 5) {
                        var topY = eventY - mLastPointY + getY()
                        // The new Y is clamped between the bar's top margin and the limit computed
                        // in onLayout.
                        if(topY < ((getLayoutParams() as? MarginLayoutParams)?.topMargin ?: 0))  {
                            topY = ((getLayoutParams() as? MarginLayoutParams)?.topMargin ?: 0).toFloat()
                        } else if(topY > viewMarginBottom) {
                            topY = viewMarginBottom.toFloat()
                        }
                        setY(topY)
                        mLastPointY = eventY
                    }
                }

            }
            MotionEvent.ACTION_DOWN -> {
                lastDownTime = Calendar.getInstance().getTimeInMillis()
                mLastPointY = event.rawY
                // 先获取startX,startY
                mStartPointY = event.rawY
                mStartPointX = event.rawX
            }
            MotionEvent.ACTION_UP -> {
                // A touch that ends within 5 px of its down point toggles the bar, and this
                // includes a long press that never moved.
                if (abs(eventX - mStartPointX) <= 5 && abs(eventY - mStartPointY) <= 5) {
                    showExpandContractAnimator()
                }

                if(mIsLongPressed) {
                    mIsLongPressed = false
                    mLeftView.setBackground(null)
                }


            }

        }

        // Consumes every event so this view keeps receiving the MOVE and UP events of the gesture.
        return true
    }

    /**
     * Only collapses the bar; unlike actStatusAnimator, it does nothing when the bar is already
     * collapsed.
     */
    fun slideMenuBarView() {
        if (isExpand) {
            showExpandContractAnimator()
        }
    }

}
