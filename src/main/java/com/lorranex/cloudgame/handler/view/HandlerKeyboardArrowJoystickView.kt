package com.lorranex.cloudgame.handler.view

import android.content.Context
import com.lorranex.cloudgame.R

/**
 * The keyboard stick that drives the arrow keys (or W/A/S/D when isWasd).
 */
class HandlerKeyboardArrowJoystickView(context: Context, isWasd: Boolean) : HandlerKeyboardJoystickView(context, isWasd) {

    override fun backgroundResource() = R.drawable.handler_handler_joystick_select_bk_left

    interface OnJoystickMoveListener : HandlerKeyboardJoystickView.OnJoystickMoveListener
}
