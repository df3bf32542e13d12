package com.lorranex.cloudgame.handler.utils

import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent

/**
 * Physical and virtual pad state: up to four pads (slot 0 is also the on-screen pad), the map from
 * Android gamepad key codes to XInput button bits (1025/1026 for the L2/R2 triggers) and the held
 * state of the keyboard direction keys.
 */
object HandlerUtility {
    val gamePads = Array(4) { HandlerGamePadInfo().apply { userIndex = it } }

    val gamePadMap = IntArray(KeyEvent.getMaxKeyCode() + 1).apply {
        this[KeyEvent.KEYCODE_DPAD_UP] = 0x0001
        this[KeyEvent.KEYCODE_DPAD_DOWN] = 0x0002
        this[KeyEvent.KEYCODE_DPAD_LEFT] = 0x0004
        this[KeyEvent.KEYCODE_DPAD_RIGHT] = 0x0008
        this[KeyEvent.KEYCODE_BUTTON_START] = 0x0010
        this[KeyEvent.KEYCODE_BUTTON_SELECT] = 0x0020
        this[KeyEvent.KEYCODE_BUTTON_THUMBL] = 0x0040
        this[KeyEvent.KEYCODE_BUTTON_THUMBR] = 0x0080
        this[KeyEvent.KEYCODE_BUTTON_L1] = 0x0100
        this[KeyEvent.KEYCODE_BUTTON_R1] = 0x0200
        this[KeyEvent.KEYCODE_BUTTON_MODE] = 0x0400
        this[KeyEvent.KEYCODE_BUTTON_A] = 0x1000
        this[KeyEvent.KEYCODE_BUTTON_B] = 0x2000
        this[KeyEvent.KEYCODE_BUTTON_X] = 0x4000
        this[KeyEvent.KEYCODE_BUTTON_Y] = 0x8000
        this[KeyEvent.KEYCODE_BUTTON_L2] = 1025
        this[KeyEvent.KEYCODE_BUTTON_R2] = 1026
    }

    var keyBoardKeyCodeAction = HandlerKeyBoardKeycode()

    fun getCorrectKeyCode(keyEvent: KeyEvent): Int = keyEvent.keyCode

    /**
     * The pad slot of a device: the slot it already has, else the first free one, which is bound to
     * it. -1 for no device or when all slots are taken.
     */
    fun getGamePadUserIndex(device: InputDevice?): Int {
        if (device == null) return -1
        gamePads.firstOrNull { it.m_Device?.id == device.id }?.let { return it.userIndex }
        val pad = gamePads.firstOrNull { it.m_Device == null } ?: return -1
        pad.m_Device = device
        pad.m_hasLTRT = device.getMotionRange(MotionEvent.AXIS_LTRIGGER) != null
        pad.m_hasRXRYRZ = device.getMotionRange(MotionEvent.AXIS_RX) != null &&
            device.getMotionRange(MotionEvent.AXIS_RY) != null
        pad.m_mode = when {
            pad.m_hasLTRT || pad.m_hasRXRYRZ -> 1
            device.getMotionRange(MotionEvent.AXIS_GAS) != null || device.getMotionRange(MotionEvent.AXIS_BRAKE) != null -> 2
            else -> 0
        }
        return pad.userIndex
    }
}
