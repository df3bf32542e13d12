package com.lorranex.cloudgame.handler

import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.view.HandlerKeyboardJoystickView
import java.util.concurrent.Executors

/**
 * Only the left-hand instance sends input, and a button with a null name sends nothing.
 */
class HandlerShowButtonsViewPutActionButton9Listener(
    private val dataParamsHandler: HandlerButtonParams,
    private val isLeft: Boolean
) :
    HandlerKeyboardJoystickView.OnJoystickMoveListener {

    companion object {
        private val inputExecutor = Executors.newSingleThreadExecutor()

        fun sendJoystickInput(keyType: Int, code: Int) {
            HandlerEventDataManager.keycodeJoystickInput(keyType, code)
        }
    }

    override fun onValueChanged(angle: Int, power: Int, direction: Int) {
        if (dataParamsHandler.name == null) {
            return
        }
        if (isLeft) {
            // Each move is queued on one background thread, so the callback returns at once and
            // moves are sent in order. Angle and power go in as keyType and code.
            inputExecutor.execute { sendJoystickInput(angle, power) }
        }
    }

    override fun onBarClick(keyType: Int) {
    }
}
