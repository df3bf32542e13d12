/*
 * A touch layer that listens to its own touches and reduces each MotionEvent to per-pointer
 * callbacks on one observer. Each callback gives the action, pointer id, position, pressure and
 * wall-clock time. Extra fingers are reported with the same down and up codes as the first one and
 * are told apart only by pointer id.
 */
package com.lorranex.cloudgame.handler.view.touch

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.lorranex.cloudgame.handler.view.HandlerBaseButtonView

class HandlerTouchView : HandlerBaseButtonView , View.OnTouchListener{

    /**
     * Each constructor calls initialize(), so the listener is attached however the view is
     * created.
     */
    constructor(context: Context) : super(context){
        initialize()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        initialize()
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initialize()
    }

    /**
     * This stays null until setOnTouchMoveEvent is called, and until then every event is dropped.
     */
    private var handlerTouchEventObserver: HandlerTouchEventObserver? = null
    private fun initialize() {
        setOnTouchListener(this)
    }
    override fun handleItemChanged() {

    }
    @SuppressLint("MissingPermission")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null || v == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // actionIndex names the one pointer whose state changed in this event.
                val index = event.actionIndex
                val pointerId = event.getPointerId(index)
                handlerTouchEventObserver?.onTouchEvent(
                    MotionEvent.ACTION_DOWN,
                    pointerId,
                    event.getX(index),
                    event.getY(index),
                    event.getPressure(index).toDouble(),
                    System.currentTimeMillis()
                )
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                val index = event.actionIndex
                val pointerId = event.getPointerId(index)
                handlerTouchEventObserver?.onTouchEvent(
                    MotionEvent.ACTION_UP,
                    pointerId,
                    event.getX(index),
                    event.getY(index),
                    event.getPressure(index).toDouble(),
                    System.currentTimeMillis()
                )
            }
            MotionEvent.ACTION_MOVE-> {
                // A move event carries every pointer that is still down, so each one is reported
                // even if it did not move.
                for (index in 0 until event.pointerCount) {
                    val pointerId = event.getPointerId(index)
                    handlerTouchEventObserver?.onTouchEvent(
                        MotionEvent.ACTION_MOVE,
                        pointerId,
                        event.getX(index),
                        event.getY(index),
                        event.getPressure(index).toDouble(),
                        System.currentTimeMillis()
                    )
                }
            }
        }
        // Returning false lets the event continue to the view's own onTouchEvent. ACTION_CANCEL
        // and other actions match no branch and are not reported.
        return false
    }
    fun setOnTouchMoveEvent(eventObserverHandler: HandlerTouchEventObserver) {
        this.handlerTouchEventObserver = eventObserverHandler
    }
}
