package com.lorranex.cloudgame.handler.utils

import android.view.InputDevice

/**
 * Text typed into the game's input box.
 */
class HandlerGameInputCodeInfo(var content: String = "", var contentSize: Int = 0)

/**
 * One keyboard key: its key code and action (1 down, 0 up).
 */
class HandlerGameKeycodeInfo(var wButtons: Int = 0, var action: Int = 0)

/**
 * XInput state of one pad (buttons bitmask, triggers 0..255, sticks -32768..32767) and the input
 * device bound to it, with the axis layout read from that device.
 */
class HandlerGamePadInfo {
    var userIndex = 0
    var wButtons = 0
    var L2 = 0
    var R2 = 0
    var LX = 0
    var LY = 0
    var RX = 0
    var RY = 0
    var m_Device: InputDevice? = null
    var m_mode = 0
    var m_hasLTRT = false
    var m_hasRXRYRZ = false
    var m_dropGasBrake = false
    var m_brakeOnLeft = true

    fun clear() {
        wButtons = 0
        L2 = 0
        R2 = 0
        LX = 0
        LY = 0
        RX = 0
        RY = 0
    }
}
