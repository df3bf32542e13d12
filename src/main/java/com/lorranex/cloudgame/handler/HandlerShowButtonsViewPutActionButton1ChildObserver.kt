/*
 * Forwards every button event straight to onKeycodeEvent, and every joystick position change to
 * the event package's onValueChanged, which is imported under another name so it does not clash
 * with this override.
 */
package com.lorranex.cloudgame.handler

import com.lorranex.cloudgame.handler.event.onKeycodeEvent
import com.lorranex.cloudgame.handler.event.onValueChanged as sendValueChanged
import com.lorranex.cloudgame.handler.utils.HandlerButtonEventObserver

class HandlerShowButtonsViewPutActionButton1ChildObserver : HandlerButtonEventObserver {
    override fun onButtonEvent(keycode: Int, action: Int) {
        onKeycodeEvent(keycode, action)
    }

    override fun onValueChanged(
        oldPosX: Int,
        oldPosY: Int,
        newPosX: Int,
        newPosY: Int,
        degree: Int,
        distance: Int,
        direction: Int
    ) {
        // The leading parameter keeps its default value
        sendValueChanged(0, oldPosX, oldPosY, newPosX, newPosY, degree, distance, direction)
    }
}
