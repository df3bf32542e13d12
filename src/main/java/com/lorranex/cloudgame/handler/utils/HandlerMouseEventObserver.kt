/*
 * Callback for virtual mouse clicks at a position, and for relative moves.
 */
package com.lorranex.cloudgame.handler.utils

/**
 * 鼠标按键触发
 */
interface HandlerMouseEventObserver {
    fun onMouseClick(keycode: Int, layerX: Int, layerY: Int, offsetX: Int, offsetY: Int)

    fun onMouseMove(deltaX: Int, deltaY: Int)
}
