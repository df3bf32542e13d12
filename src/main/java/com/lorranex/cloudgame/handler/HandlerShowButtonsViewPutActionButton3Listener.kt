/*
 * Turns joystick moves into virtual stick data: direction is scaled by the sensitivity, and the
 * last flag is true only for a button named GAMEPAD_LEFT_STICK.
 */
package com.lorranex.cloudgame.handler

import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.view.HandlerJoystickView

class HandlerShowButtonsViewPutActionButton3Listener(
    private val dataParamsHandler: HandlerButtonParams,
    private val sensitivityValue: Float,
) : HandlerJoystickView.OnJoystickMoveListener {

    override fun onValueChanged(angle: Double, power: Double, direction: Double, type: Int) {
        // Buttons without a name send nothing.
        if (dataParamsHandler.name == null) {
            return
        }

        // For example, direction 0.5 with sensitivity 2.0 gives 1.0.
        val offsetPercent = direction * sensitivityValue
        HandlerEventDataManager.actionVirtualJoystickData(
            angle,
            power,
            offsetPercent,
            dataParamsHandler.name == "GAMEPAD_LEFT_STICK"
        )
    }

    override fun onBarClick(btnType: Int) {
    }
}
