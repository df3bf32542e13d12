/*
 * Reports finger movement on a control area relative to where the finger first touched. On each
 * down the touch position becomes the anchor in centerPoint. Every move and up then hands the raw
 * event and that anchor to the optional OnTouchMoveListener. Cancel and multi-pointer actions are
 * not forwarded.
 */
package com.lorranex.cloudgame.handler.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.lorranex.cloudgame.handler.utils.HandlerPoint

class HandlerHotView : HandlerBaseButtonView, View.OnClickListener, View.OnTouchListener {
    private val touchPoint: HandlerPoint by lazy { HandlerPoint() }
    /**
     * The same instance goes out on every callback and is rewritten on each down, so a listener
     * that keeps it sees it change on the next gesture.
     */
    private val centerPoint: HandlerPoint by lazy { HandlerPoint() }
    private val RAD = 57.2957795
    private var touchListener: OnTouchMoveListener? = null
    private var lastAngle = 0


    interface OnTouchMoveListener {
        fun onTouchMove(event: MotionEvent, point: HandlerPoint)
    }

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

    private fun initialize() {
        setOnClickListener(this)
        setOnTouchListener(this)
    }

    override fun onClick(v: View?) {
    }

    @SuppressLint("MissingPermission")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null || v == null) {
            return false
        }
        touchPoint.x = event.x.toDouble()
        touchPoint.y = event.y.toDouble()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                centerPoint.x = event.x.toDouble()
                centerPoint.y = event.y.toDouble()
            }

            MotionEvent.ACTION_MOVE -> {
                touchListener?.onTouchMove(event, centerPoint)
            }

            MotionEvent.ACTION_UP -> {
                touchListener?.onTouchMove(event, centerPoint)
            }
        }
        // Returning false leaves the view's normal touch and click handling in place.
        return false
    }


    fun setOnTouchMoveEvent(touchListener: OnTouchMoveListener) {
        this.touchListener = touchListener
    }

    override fun handleItemChanged() {

    }
}
