/*
 * An on-screen stick that turns touch drags into an angle, power and direction, which it pushes to
 * a listener. A background thread repeats the current values at a fixed interval while the stick
 * is held. Subclasses change only the background drawable.
 */
package com.lorranex.cloudgame.handler.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.sqrt

/**
 * A stick that drives keyboard keys (W/A/S/D for the left one). While it is held it reports, every
 * loop interval, its angle in degrees (0 up, 90 right, ±180 down, -90 left), its power 0..100 and
 * its direction 1..8 (0 centred); on release it reports 0, 0, 0.
 */
open class HandlerKeyboardJoystickView(context: Context, protected val isLeft: Boolean) : AppCompatTextView(context), Runnable {
    var handlerButtonDataParam: HandlerButtonParams? = null
    private var listener: OnJoystickMoveListener? = null
    /**
     * In milliseconds, used by Thread.sleep in run. A new value is read on the next sleep.
     */
    private var loopInterval = 100L
    /**
     * A Thread cannot be started twice, so each press makes a new one. Interrupting this first,
     * unstarted thread does nothing.
     */
    private var thread = Thread(this)
    private var touchX = 0f
    private var touchY = 0f
    private var angle = 0
    private var power = 0
    private var direction = 0
    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(160, 255, 255, 255) }

    init {
        // Calls an open method from the superclass init, so an override runs before its own
        // class's fields are set. It must only return a constant.
        setBackgroundResource(backgroundResource())
    }

    protected open fun backgroundResource() = R.drawable.handler_handler_keyboard_joystick_select_bk_left

    fun setOnJoystickMoveListener(listener: OnJoystickMoveListener, loopInterval: Long = 100) {
        this.listener = listener
        this.loopInterval = loopInterval
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The knob is a third of half the smaller side. For example, a 300×200 view gives a knob
        // radius of about 33.3.
        val radius = min(width, height) / 2f
        val x = if (power == 0) width / 2f else touchX
        val y = if (power == 0) height / 2f else touchY
        canvas.drawCircle(x, y, radius / 3f, knobPaint)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false leaves a null event unconsumed.
        if (event == null) return false
        val radius = min(width, height) / 2.0
        val dx = event.x - width / 2.0
        val dy = event.y - height / 2.0
        val distance = sqrt(dx * dx + dy * dy)
        // The knob stays inside the stick: a touch beyond the edge is pulled back along its ray.
        val scale = if (distance > radius && distance > 0) radius / distance else 1.0
        touchX = (width / 2.0 + dx * scale).toFloat()
        touchY = (height / 2.0 + dy * scale).toFloat()
        when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                thread.interrupt()
                angle = 0
                power = 0
                direction = 0
                listener?.onValueChanged(0, 0, 0)
            }
            else -> {
                // Example in a 200×200 view: a touch at (300,100) gives dx 200, distance 200 and
                // scale 0.5. The knob is drawn at (200,100), with angle 90, power 100 and
                // direction 3.
                angle = Math.toDegrees(atan2(dx, -dy)).toInt()
                power = if (radius > 0) (100 * min(distance, radius) / radius).toInt() else 0
                // Adding 22 centres each 45° sector. Angles from -22 to 22 give 1 (up), 23 to 67
                // give 2, and so on clockwise, with -90 giving 7.
                direction = if (power == 0) 0 else (((angle + 360 + 22) % 360) / 45) + 1
                // The repeat loop starts only on ACTION_DOWN with a listener set, so a listener
                // set during a press waits for the next press.
                if (event.actionMasked == MotionEvent.ACTION_DOWN && listener != null) {
                    if (thread.isAlive) thread.interrupt()
                    thread = Thread(this)
                    thread.start()
                }
                listener?.onValueChanged(angle, power, direction)
            }
        }
        invalidate()
        return true
    }

    override fun onDetachedFromWindow() {
        thread.interrupt()
        super.onDetachedFromWindow()
    }

    override fun run() {
        // Thread.interrupted clears the flag, and an interrupt during sleep breaks out of the loop
        // instead, so either path ends the loop.
        while (!Thread.interrupted()) {
            // The values are read inside the posted block, that is on the UI thread, when it runs.
            post { listener?.onValueChanged(angle, power, direction) }
            try {
                Thread.sleep(loopInterval)
            } catch (e: InterruptedException) {
                break
            }
        }
    }

    interface OnJoystickMoveListener {
        fun onValueChanged(angle: Int, power: Int, direction: Int)

        fun onBarClick(keyType: Int)
    }
}
