package com.lorranex.cloudgame.handler

import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.view.HandlerKeyboardArrowJoystickView
import java.util.concurrent.Executors

/**
 * Only the left-hand instance sends input, and a button with a null name sends nothing.
 */
class HandlerShowButtonsViewPutActionButton11Listener(
    private val dataParamsHandler: HandlerButtonParams,
    private val isLeft: Boolean,
) : HandlerKeyboardArrowJoystickView.OnJoystickMoveListener {

    companion object {
        private val sendExecutor = Executors.newSingleThreadExecutor()

        fun sendArrowJoystickInput(keyType: Int, code: Int) {
            synchronized(Unit) {
                HandlerEventDataManager.keycodeArrowJoystickInput(keyType, code)
            }
        }
    }

    override fun onValueChanged(angle: Int, power: Int, direction: Int) {
        if (dataParamsHandler.name == null) {
            return
        }
        if (isLeft) {
            // Each move is queued, in order, on one background thread, so the callback returns without waiting for the send.
            // Angle and power go in as keyType and code.
            sendExecutor.execute { sendArrowJoystickInput(angle, power) }
        }
    }

    override fun onBarClick(keyType: Int) {
    }
}
