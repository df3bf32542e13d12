/*
 * Helpers for gamepad and screen input. One snaps an angle to one of eight unit directions. One
 * reads a joystick axis with the device's dead zone applied. One gets the display's full pixel
 * size.
 */
package com.lorranex.cloudgame.handler.utils

import android.content.Context
import android.graphics.Point
import android.view.InputDevice
import android.view.MotionEvent
import android.view.WindowManager

import com.lorranex.cloudgame.handler.entity.HandlerGamePallEntity

/**
 * Snaps the angle into sectors bounded at ±22, ±68, ±112 and ±157 and gives X and Y values of -1,
 * 0 or 1. For example, 45 falls in [22,68) and gives (1,1), and -90 gives (-1,0). Anything below
 * -157 or at 157 and above gives (0,-1). The first test takes -22 into the straight (0,1) sector.
 */
fun getGameLxLys(angle: Int): HandlerGamePallEntity {
    val mHandlerGamePallEntity = HandlerGamePallEntity()
    if (angle < 22 && angle >= -22) {
        mHandlerGamePallEntity.AXIS_Y = 1.0f
        mHandlerGamePallEntity.AXIS_X = 0.0f
        return mHandlerGamePallEntity
    }

    if (angle < 157 && angle >= -157) {
        if (22 <= angle && angle < 68) {
            mHandlerGamePallEntity.AXIS_X = 1.0f
            mHandlerGamePallEntity.AXIS_Y = 1.0f
            return mHandlerGamePallEntity
        }

        if (68 <= angle && angle < 112) {
            mHandlerGamePallEntity.AXIS_X = 1.0f
            mHandlerGamePallEntity.AXIS_Y = 0.0f
            return mHandlerGamePallEntity
        }

        if (112 <= angle && angle < 157) {
            mHandlerGamePallEntity.AXIS_X = 1.0f
            mHandlerGamePallEntity.AXIS_Y = -1.0f
            return mHandlerGamePallEntity
        }

        if (angle < -22 && angle >= -68) {
            mHandlerGamePallEntity.AXIS_X = -1.0f
            mHandlerGamePallEntity.AXIS_Y = 1.0f
            return mHandlerGamePallEntity
        }

        if (angle < -68 && angle >= -112) {
            mHandlerGamePallEntity.AXIS_X = -1.0f
            mHandlerGamePallEntity.AXIS_Y = 0.0f
            return mHandlerGamePallEntity
        }

        if (angle < -112 && angle >= -157) {
            mHandlerGamePallEntity.AXIS_X = -1.0f
            mHandlerGamePallEntity.AXIS_Y = -1.0f
        }
    } else {
        mHandlerGamePallEntity.AXIS_Y = -1.0f
        mHandlerGamePallEntity.AXIS_X = 0.0f
    }

    return mHandlerGamePallEntity
}

/**
 * A negative historyPos reads the current sample, and any other value reads that batched
 * historical sample. The result is 0 when the device reports no range for the axis and source, or
 * when the value's magnitude is not above flat. For example, with flat 0.1, a value of 0.05 gives
 * 0 and a value of -0.3 gives -0.3.
 */
fun getCenteredAxis(event: MotionEvent, device: InputDevice, axis: Int, historyPos: Int): Float {
    val range = device.getMotionRange(axis, event.source)
    if (range != null) {
        val flat = range.flat
        val value = if (historyPos < 0) {
            event.getAxisValue(axis)
        } else {
            event.getHistoricalAxisValue(axis, historyPos)
        }

        if (Math.abs(value) > flat) {
            return value
        }
    }
    return 0f
}


/**
 * getRealSize gives the whole default display in pixels, without subtracting system bars.
 */
fun getScreenSizeOfDevice(context: Context): Point {
    val point = Point()
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getRealSize(point)
    return point
}
