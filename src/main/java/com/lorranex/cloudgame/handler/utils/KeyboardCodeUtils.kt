package com.lorranex.cloudgame.handler.utils

/**
 * Windows virtual-key codes of the keys the keyboard sticks and cross-pads send.
 */
object KeyboardCodeUtils {
    const val KEY_VK_LEFT = 37
    const val KEY_VK_UP = 38
    const val KEY_VK_RIGHT = 39
    const val KEY_VK_DOWN = 40
    const val KEY_CODE_A = 65
    const val KEY_CODE_D = 68
    const val KEY_CODE_S = 83
    const val KEY_CODE_W = 87
}
