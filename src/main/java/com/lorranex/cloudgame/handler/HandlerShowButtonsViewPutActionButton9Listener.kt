package com.lorranex.cloudgame.handler

import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.view.HandlerKeyboardJoystickView

/**
 * Only the left-hand instance sends input, and a button with a null name sends nothing.
 */
class HandlerShowButtonsViewPutActionButton9Listener(
    private val dataParamsHandler: HandlerButtonParams,
    private val isLeft: Boolean
) :
    HandlerKeyboardJoystickView.OnJoystickMoveListener {

    companion object {
        fun sendJoystickInput(keyType: Int, code: Int) {
            HandlerEventDataManager.keycodeJoystickInput(keyType, code)
        }
    }

    override fun onValueChanged(angle: Int, power: Int, direction: Int) {
        if (dataParamsHandler.name == null) {
            return
        }
        if (isLeft) {
            // Each move starts a new thread, so the callback returns at once. Angle and power go
            // in as keyType and code.
            val job = Thread { sendJoystickInput(angle, power) }
            job.start()
        }
    }

    override fun onBarClick(keyType: Int) {
    }
}
