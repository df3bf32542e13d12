package com.lorranex.cloudgame.handler

import com.lorranex.cloudgame.handler.event.onMouseRollerEvent
import com.lorranex.cloudgame.handler.utils.HandlerMouseEventObserver

/**
 * Turns each click from the mouse view into a roller event carrying layerY and offsetX; keycode,
 * layerX and offsetY are not passed, and onMouseMove does nothing.
 */
class HandlerShowButtonsViewPutActionButton7ChildObserver : HandlerMouseEventObserver {
    override fun onMouseClick(
        keycode: Int,
        layerX: Int,
        layerY: Int,
        offsetX: Int,
        offsetY: Int
    ) {
        onMouseRollerEvent(layerY,offsetX)
    }

    override fun onMouseMove(deltaX: Int, deltaY: Int) {
    }
}
