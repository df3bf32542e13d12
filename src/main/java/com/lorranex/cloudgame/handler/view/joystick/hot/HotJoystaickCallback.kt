package com.lorranex.cloudgame.handler.view.joystick.hot

import android.view.MotionEvent
import com.lorranex.cloudgame.handler.utils.HandlerPoint

/**
 * Touches on a joystick hot zone, with the point where the touch went down.
 */
interface HotJoystaickCallback {
    fun onTouchHotJoystickEvent(hotJoystickTag: String, event: MotionEvent, centerPoint: HandlerPoint)
}
