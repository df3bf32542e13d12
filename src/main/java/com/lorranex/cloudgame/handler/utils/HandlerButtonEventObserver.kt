/*
 * Callback contract for gamepad input: button press or release, plus button bits with trigger and
 * stick values, all defaulting to zero.
 */
package com.lorranex.cloudgame.handler.utils

/**
 * 手柄触发
 * */
interface HandlerButtonEventObserver {
    fun onButtonEvent(wButtons: Int = 0, action: Int = 0)

    fun onValueChanged(
        wButtons: Int = 0, l2: Int = 0, r2: Int = 0, lx: Int = 0, ly: Int = 0, rx: Int = 0, ry: Int = 0
    )

}
