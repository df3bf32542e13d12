package com.lorranex.cloudgame.handler.view.mouse

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.InputDevice
import android.view.MotionEvent
import android.view.PointerIcon
import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.lorranex.cloudgame.handler.utils.HandlerPoint
import com.lorranex.cloudgame.handler.view.HandlerBaseButtonView
import io.reactivex.disposables.Disposable

class HandlerMouseTouchView : HandlerBaseButtonView, View.OnTouchListener {

    companion object {
        /**
         * Shared by every instance and read at each event, so a change applies to all views from
         * the next event on.
         */
        @JvmStatic
        var mouseDefaultValue = 1
    }
    constructor(context: Context) : super(context) {
        initHandlerMouseView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initHandlerMouseView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initHandlerMouseView(context)
    }

    private lateinit var mContext: Context
    private lateinit var mGestureDetector: GestureDetectorCompat

    // 记录触屏模式
    private var mCurrentTouchMode: Int = -1
    /**
     * Non-null marks that the start event of the current drag has been sent. Only sending the lift
     * event in sendScrollUp clears it.
     */
    private var mScrollOriginPoint: HandlerPoint? = null
    private var mPendingScrollUp: Disposable? = null
    private var mPendingUpEvent: MotionEvent? = null
    /**
     * Must be set through setHandlerMosueListener before the first event, or any callback throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMouseListener: HandlerMouseTouchListener


    private fun initHandlerMouseView(context: Context) {
        mContext = context
        mGestureDetector = GestureDetectorCompat(mContext, MyGestureDetectorListener())
        // With long press enabled, the detector stops reporting scrolls once a long press fires. A
        // finger held still before dragging would then send no moves.
        mGestureDetector.setIsLongpressEnabled(false)
        // onTouch always returns true, so this view's own onTouchEvent never receives touches.
        setOnTouchListener(this)
    }


    inner class MyGestureDetectorListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Indicate that the touch screen has been pressed down
         * @param e on down event.
         * @return boolean
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        /**
         * 当有按下屏幕和释放屏幕时候被触发
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        /**
         * @param e1 the first down motion event that started the fling.
         * @param e2 The last move motion event that triggered the current onfling
         * @param velocityX The velocity of this fling measured in pixels per second along the x-axis.
         * @param velocityY The velocity of this fling measured in pixels per second along the y-axis.
         * 在屏幕上快速滑动后松开的时候被触发
         */
        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            return false
        }

        /**
         * @param e1 down motion event that has triggered the scroll
         * @param e2 current down motion event triggered the scroll
         * @param distanceX The distance along the x axis that has been scrolled since the last call to onScroll
         * @param distanceY The distance along the y axis that has been scrolled since the last call to onScroll
         * @return boolean action
         * 拖动的时候被调用
         */
        override fun onScroll(
            e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float
        ): Boolean {
            // Drag (3) is the only mode onTouch checks. Tap modes 1 and 2 are only recorded.
            mCurrentTouchMode = 3
            if (mScrollOriginPoint == null) {
                // The first scroll reports the original down point with start=true. Later ones
                // report the current position with start=false.
                mScrollOriginPoint = HandlerPoint(e1.x.toDouble(), e1.y.toDouble())
                actMouseScrollMoveEvent(e1, true)
            } else {
                actMouseScrollMoveEvent(e2, false)
            }
            return true
        }

        /**
         * 长按时被调用
         * @param e on long press event
         */
        override fun onLongPress(e: MotionEvent) {
        }

        /**
         * @param e on show press event
         */
        override fun onShowPress(e: MotionEvent) {
        }

        /**
         * 当检测到双击事件时触发
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            mCurrentTouchMode = 2
            // Sent on the second tap's down. The double click itself follows on that tap's up in
            // onDoubleTapEvent.
            actMouseDoubleClickEvent(e, true)
            return false
        }

        // 双击屏幕
        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            mCurrentTouchMode = 2
            // This callback also receives the down and move events of the second tap; only the up
            // is forwarded.
            if (e.action == MotionEvent.ACTION_UP) {
                actMouseDoubleClickEvent(e, false)
            }
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Fires only after the double-tap timeout passes without a second tap, so single
            // clicks reach the listener with that delay.
            mCurrentTouchMode = 1
            actMouseSingleClickEvent(e)
            return false
        }

        override fun onContextClick(e: MotionEvent): Boolean {
            return false
        }
    }


    override fun onTouch(view: View?, e: MotionEvent?): Boolean {
        // Mouse-sourced touches are consumed without gesture detection. A mouse reaches the
        // listener only through hover moves.
        if (e!!.source == InputDevice.SOURCE_MOUSE) {
            return true
        }
        if (e.action == MotionEvent.ACTION_DOWN) {
            mPendingScrollUp?.dispose()
            mPendingUpEvent?.let { sendScrollUp(it) }
        }
        mGestureDetector.onTouchEvent(e)
        if (e.action == MotionEvent.ACTION_UP && mCurrentTouchMode == 3) {
            val upEvent = MotionEvent.obtain(e)
            mPendingUpEvent = upEvent
            // 拖动结束后延迟300毫秒再发送抬起事件
            Observable.timer(300L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        mPendingScrollUp = d
                    }

                    override fun onNext(t: Long) {
                        // Runs on the main thread 300 ms after lift, unless a new touch down has
                        // already sent the lift and cancelled this subscription.
                        sendScrollUp(upEvent)
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
        }
        return true
    }

    /**
     *
     * @param e MotionEvent
     * @param down 为true时发送按下事件，否则发送双击事件
     */
    private fun actMouseDoubleClickEvent(e: MotionEvent, down: Boolean) {
        if (down) mMouseListener.onMouseTouchDown(e.x, e.y, 2, mouseDefaultValue)
        else mMouseListener.onMouseTouchDoubleClick(e.x, e.y, mouseDefaultValue)
    }

    private fun sendScrollUp(upEvent: MotionEvent) {
        // Resets so the next drag sends a fresh start event.
        mPendingScrollUp = null
        mPendingUpEvent = null
        mScrollOriginPoint = null
        actMouseScrollUpEvent(upEvent, false)
        upEvent.recycle()
        mCurrentTouchMode = -1
    }

    private fun actMouseScrollMoveEvent(e: MotionEvent, start: Boolean) {
        mMouseListener.onMouseTouchMoveScroll(e.x, e.y, mouseDefaultValue, start)
    }

    private fun actMouseScrollUpEvent(e: MotionEvent, start: Boolean) {
        mMouseListener.onMouseTouchUpScroll(e.x, e.y, mouseDefaultValue, start)
    }

    private fun actMouseSingleClickEvent(e: MotionEvent) {
        // Captured so the worker thread keeps the listener set at tap time. Here the listener is
        // called off the main thread, down then click 50 ms apart, and exceptions are swallowed.
        val mouseListener = mMouseListener
        val thread = Thread {
            try {
                mouseListener.onMouseTouchDown(e.x, e.y, 1, mouseDefaultValue)
                Thread.sleep(50)
                mouseListener.onMouseTouchSingleClick(e.x, e.y, mouseDefaultValue)

            } catch (e: Exception) {
            }
        }
        thread.start()
    }

    override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
        if (event.source == InputDevice.SOURCE_MOUSE) {
            // Hides the system pointer while a mouse drives this view.
            pointerIcon = PointerIcon.getSystemIcon(mContext, PointerIcon.TYPE_NULL)
        }
        return super.dispatchGenericMotionEvent(event)
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        // Hover moves are forwarded in view coordinates and consumed.
        if (event.action == MotionEvent.ACTION_HOVER_MOVE) {
            mMouseListener.onMouseMove(event.x, event.y)
            return true
        }
        return super.onGenericMotionEvent(event)
    }

    fun setHandlerMosueListener(listener: HandlerMouseTouchListener) {
        mMouseListener = listener
    }
}
