package com.lorranex.cloudgame.handler.view.joystick

/**
 * Stick moves of a joystick view: x and y in -1..1, scale the deflection, index the direction.
 */
interface JoystickViewEventCallback {
    fun onValueChanged(x: Double, y: Double, scale: Double, index: Int)

    fun onBarClick(index: Int)
}
