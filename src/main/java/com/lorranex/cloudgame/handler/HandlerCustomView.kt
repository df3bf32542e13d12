/*
 * A TextView that the user can drag around inside a RelativeLayout by rewriting its margins, and
 * that slides back inside the screen bounds when released. onTouch passes every action to
 * onActionEvent first. On ACTION_DOWN it records the touch point and the view size, on ACTION_MOVE
 * it shifts the margins by the raw finger delta, and on ACTION_UP it calls handlerActionUp to
 * clamp and animate. The caller must set scrWidth and scrHeight before dragging, and the parent
 * must supply RelativeLayout.LayoutParams, or the casts throw.
 */
package com.lorranex.cloudgame.handler

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

import com.lorranex.cloudgame.handler.utils.HandlerFloatTypeEvaluator

@SuppressLint("AppCompatCustomView")
class HandlerCustomView : TextView, View.OnTouchListener {
    /**
     * Raw screen coordinates of the last processed touch point; each move resets them, so every
     * delta is measured from the previous event only.
     */
    private var touchStartX = 0
    private var touchStartY = 0
    /**
     * Screen bounds used for clamping and for deriving the right and bottom margins; nothing in
     * this class sets them.
     */
    var scrWidth = 0
    var scrHeight = 0
    /**
     * Captured on ACTION_DOWN and reused by MOVE and UP, so a drag keeps the size the view had
     * when it started.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    var centerX = 0f
    var centerY = 0f
    /**
     * Receives the unmasked event.action, including any pointer-index bits.
     */
    var onActionEvent: OnActionEvent? = null

    interface OnActionEvent {
        fun setOnActionEvent(action: Int)
    }

    /**
     * Every constructor ends in initView, so the view always acts as its own touch listener.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Clamps the current margins into [0, scr - view] and animates to that point. Example: with
     * scrWidth 1080, viewWidth 200 and leftMargin 950, endX becomes 880; with leftMargin -30, endX
     * becomes 0. If the view is already inside the bounds, start equals end and the animation
     * changes nothing.
     */
    private fun handlerActionUp() {
        val layoutParams = layoutParams as RelativeLayout.LayoutParams
        var endX = layoutParams.leftMargin
        var endY = layoutParams.topMargin
        if (endX < 0 || endX > scrWidth - viewWidth) {
            endX = if (endX < 0) 0 else scrWidth - viewWidth
        }
        if (endY < 0 || endY > scrHeight - viewHeight) {
            endY = if (endY < 0) 0 else scrHeight - viewHeight
        }
        val pointBeginPos = Point(layoutParams.leftMargin, layoutParams.topMargin)
        val pointEndPos = Point(endX, endY)
        val animator =
            ValueAnimator.ofObject(HandlerFloatTypeEvaluator(), pointBeginPos, pointEndPos)
        animator.interpolator = LinearInterpolator()
        // 设置动画
        animator.addUpdateListener { animation ->
            val animatedPosition = animation.animatedValue as Point
            // Re-reads layoutParams on each frame instead of reusing the captured object, then
            // recomputes the right and bottom margins so all four stay consistent with the
            // position.
            val relayoutParams =
                this.layoutParams as RelativeLayout.LayoutParams
            relayoutParams.leftMargin = animatedPosition.x
            relayoutParams.rightMargin = scrWidth - animatedPosition.x - relayoutParams.width
            relayoutParams.topMargin = animatedPosition.y
            relayoutParams.bottomMargin =
                scrHeight - animatedPosition.y - relayoutParams.height
            this.setLayoutParams(relayoutParams)
        }
        // A repeat count of 0 runs the animation exactly once.
        animator.repeatCount = 0
        animator.start()
    }

    private fun initView() {
        this.setOnTouchListener(this)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null || v == null) {
            return false
        }
        onActionEvent?.setOnActionEvent(event.action)
        // Masking removes the pointer index, so pointer-specific variants fall into else and are
        // ignored.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                handlerActionUp()
            }

            MotionEvent.ACTION_DOWN -> {
                // Raw coordinates are screen-based, so they do not shift as the view itself moves
                // under the finger.
                touchStartX = event.rawX.toInt()
                touchStartY = event.rawY.toInt()
                viewWidth = v.width
                viewHeight = v.height
            }

            MotionEvent.ACTION_MOVE -> {
                val touchMovedX = event.rawX.toInt()
                val touchMovedY = event.rawY.toInt()
                val deltaX = touchMovedX - touchStartX
                val deltaY = touchMovedY - touchStartY
                // The new position starts from the current layout left/top, not the margin.
                // Example: left 100 and a finger move of +15 give leftMargin 115.
                val newLeftX = left + deltaX
                val newTopY = top + deltaY
                val rightMargin = scrWidth - newLeftX - viewWidth
                val bottomMargin = scrHeight - newTopY - viewHeight
                val layoutParams = layoutParams as RelativeLayout.LayoutParams
                layoutParams.leftMargin = newLeftX
                layoutParams.topMargin = newTopY
                layoutParams.bottomMargin = bottomMargin
                layoutParams.rightMargin = rightMargin
                // Pinning width and height stops the changed margins from stretching or squeezing
                // the view.
                layoutParams.width = viewWidth
                layoutParams.height = viewHeight
                this.width = viewWidth
                this.height = viewHeight
                this.setLayoutParams(layoutParams)
                touchStartX = touchMovedX
                touchStartY = touchMovedY
            }

            else -> {
            }
        }
        // The event is never consumed, so default handling still runs after this listener.
        return false
    }
}
