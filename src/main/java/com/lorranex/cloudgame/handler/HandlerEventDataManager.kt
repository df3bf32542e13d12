/*
 * Turns virtual stick, cross-pad and arrow inputs into the state of HandlerUtility.gamePads[0] and
 * reports it through onValueChanged. Stick vectors become signed axis values, cross-pad keys
 * become bits in wButtons, and keycode inputs are sorted into eight direction sectors and handed
 * to direction handlers. Every update writes to the same gamePads[0] and then reports all of its
 * fields, so each report also carries the latest values set by other calls.
 */
package com.lorranex.cloudgame.handler

import com.lorranex.cloudgame.handler.event.onValueChanged
import com.lorranex.cloudgame.handler.utils.HandlerJoystickArrowUtils
import com.lorranex.cloudgame.handler.utils.HandlerUtility
import com.lorranex.cloudgame.handler.utils.actionPowerDown
import com.lorranex.cloudgame.handler.utils.actionPowerLeft
import com.lorranex.cloudgame.handler.utils.actionPowerLeftDown
import com.lorranex.cloudgame.handler.utils.actionPowerLeftUp
import com.lorranex.cloudgame.handler.utils.actionPowerOff
import com.lorranex.cloudgame.handler.utils.actionPowerRight
import com.lorranex.cloudgame.handler.utils.actionPowerRightDown
import com.lorranex.cloudgame.handler.utils.actionPowerRightUp
import com.lorranex.cloudgame.handler.utils.actionPowerUp
import com.lorranex.cloudgame.handler.view.shizi.HandlerShiZiArrowUtils

/**
 * 数据管理
 */
object HandlerEventDataManager {
    /**
     * 处理虚拟摇杆的值
     * isLeftStick为true左摇杆 为false右摇杆
     */
    fun actionVirtualJoystickData(x: Double = 0.0, y: Double, scale: Double = 0.0, isLeftStick: Boolean = true) {
        // A scale of 0 recenters both axes of the chosen stick; isLeftStick picks LX/LY or RX/RY.
        if (isLeftStick) {
            if (scale == 0.0) {
                HandlerUtility.gamePads[0].LX = 0
                HandlerUtility.gamePads[0].LY = 0
            } else {
                // Positive products are multiplied by 32767 and negative ones by 32768, so ±1 maps
                // to 32767 and -32768; products outside ±1.5 become 0. Example: scale 0.5 and x
                // 1.0 give 16383.5, which truncates to 16383.
                var XS: Double = scale * x
                if (0 <= XS && XS <= 1.5) {
                    XS = XS * 32767.0
                } else if (-1.5 <= XS && XS <= 0) {
                    XS = XS * 32768.0
                } else {
                    XS = 0.0
                }
                HandlerUtility.gamePads[0].LX = XS.toInt()
                // The Y sign is flipped: scale 1 with y 1.0 gives -32768, and y -1.0 gives 32767.
                var YS: Double = scale * y
                if (0 <= YS && YS <= 1.5) {
                    YS = YS * -32768.0
                } else if (-1.5 <= YS && YS <= 0) {
                    YS = YS * -32767.0
                } else {
                    YS = 0.0
                }
                HandlerUtility.gamePads[0].LY = (YS).toInt()
            }
        } else if (!isLeftStick) {
            if (scale == 0.0) {
                HandlerUtility.gamePads[0].RX = 0
                HandlerUtility.gamePads[0].RY = 0
            } else {
                var XS: Double = scale * x
                if (0 <= XS && XS <= 1.5) {
                    XS = XS * 32767.0
                } else if (-1.5 <= XS && XS <= 0) {
                    XS = XS * 32768.0
                } else {
                    XS = 0.0
                }
                HandlerUtility.gamePads[0].RX = XS.toInt()
                var YS: Double = scale * y
                if (0 <= YS && YS <= 1.5) {
                    YS = YS * -32768.0
                } else if (-1.5 <= YS && YS <= 0) {
                    YS = YS * -32767.0
                } else {
                    YS = 0.0
                }
                HandlerUtility.gamePads[0].RY = (YS).toInt()
            }
        }
        // Reports every field, so the buttons and the other stick are sent unchanged.
        onValueChanged(
            wButtons = HandlerUtility.gamePads[0].wButtons,
            l2 = HandlerUtility.gamePads[0].L2,
            r2 = HandlerUtility.gamePads[0].R2,
            lx = HandlerUtility.gamePads[0].LX,
            ly = HandlerUtility.gamePads[0].LY,
            rx = HandlerUtility.gamePads[0].RX,
            ry = HandlerUtility.gamePads[0].RY
        )
    }

    /**
     * 处理虚拟十字键的按下与抬起
     */
    fun actionVirtualShiZiData(pressed: Double = 0.0, pressKey: Int, releaseKey: Int) {
        val virtualShiZiValue = getVirtualShiZiValue(pressKey)
        val virtualReleaseValue = getVirtualShiZiValue(releaseKey)

        // The release bits are always cleared first and the press bits set second, so a press that
        // shares bits with the release keeps them. Example: wButtons 0x09, release 2 (0x09) and
        // press 3 (0x01) give 0x00, then 0x01.
        if (pressed == 0.0) {
            HandlerUtility.gamePads[0].wButtons =
                HandlerUtility.gamePads[0].wButtons and virtualReleaseValue.inv()
        } else {
            HandlerUtility.gamePads[0].wButtons =
                HandlerUtility.gamePads[0].wButtons and virtualReleaseValue.inv()
            HandlerUtility.gamePads[0].wButtons =
                virtualShiZiValue or HandlerUtility.gamePads[0].wButtons
        }

        onValueChanged(
            wButtons = HandlerUtility.gamePads[0].wButtons,
            l2 = HandlerUtility.gamePads[0].L2,
            r2 = HandlerUtility.gamePads[0].R2,
            lx = HandlerUtility.gamePads[0].LX,
            ly = HandlerUtility.gamePads[0].LY,
            rx = HandlerUtility.gamePads[0].RX,
            ry = HandlerUtility.gamePads[0].RY
        )
    }

    /**
     * Negative keys and 0 give 0, 1 to 7 use the table, and anything above 7 gives 0x0A; every
     * result uses only the low four bits, so inv() in the caller clears nothing else.
     */
    private fun getVirtualShiZiValue(pVK: Int): Int {
        if (pVK < 0) {
            return 0
        }
        return when (pVK) {
            0 -> 0x00
            1 -> 0x08
            2 -> 0x09
            3 -> 0x01
            4 -> 0x05
            5 -> 0x04
            6 -> 0x06
            7 -> 0x02
            else -> 0x0A
        }
    }

    /**
     * keyCode is split into eight sectors about 45 wide across -180 to 180, with one sector
     * wrapping around ±180. Example: keyCode 90 with strength 50 calls the right action, and -170
     * calls down. A strength below 10 turns output off; keys outside every range make no call at
     * all.
     */
    fun keycodeArrowJoystickInput(keyCode: Int = 0, strength: Int = 0) {
        if (strength < 10) {
            HandlerJoystickArrowUtils.actionPowerOffByVK()
            return
        }
        if (158 <= keyCode && keyCode < 181 || -180 <= keyCode && keyCode < -156) {
            HandlerJoystickArrowUtils.actionPowerDownByVK()
            return
        }
        if (-156 <= keyCode && keyCode < -111) {
            HandlerJoystickArrowUtils.actionPowerLeftDownByVK()
            return
        }
        if (-111 <= keyCode && keyCode < -66) {
            HandlerJoystickArrowUtils.actionPowerLeftByVK()
            return
        }
        if (-66 <= keyCode && keyCode < -21) {
            HandlerJoystickArrowUtils.actionPowerLeftUpByVK()
            return
        }
        if (-21 <= keyCode && keyCode < 23) {
            HandlerJoystickArrowUtils.actionPowerUpByVK()
            return
        }
        if (23 <= keyCode && keyCode < 68) {
            HandlerJoystickArrowUtils.actionPowerRightUpByVK()
            return
        }
        if (68 <= keyCode && keyCode < 113) {
            HandlerJoystickArrowUtils.actionPowerRightByVK()
            return
        }
        if (113 <= keyCode && keyCode < 158) {
            HandlerJoystickArrowUtils.actionPowerRightDownByVK()
            return
        }
    }

    /**
     * A value of zero or below always turns output off; otherwise keyCode and strength are passed
     * on unchecked.
     */
    fun keycodeArrowShiZiInput(value: Double = 0.0, keyCode: Int, strength: Int) {
        if (value <= 0.0) {
            HandlerShiZiArrowUtils.actionPowerOffByShiZi(strength)
            return
        }
        HandlerShiZiArrowUtils.actionPowerEventByShiZi(keyCode, strength)
    }

    /**
     * Uses the same sectors and strength threshold as keycodeArrowJoystickInput, but calls the
     * top-level actionPower functions.
     */
    fun keycodeJoystickInput(keyCode: Int = 0, strength: Int = 0) {
        if (strength < 10) {
            actionPowerOff()
            return
        }
        if (158 <= keyCode && keyCode < 181 || -180 <= keyCode && keyCode < -156) {
            actionPowerDown()
            return
        }
        if (-156 <= keyCode && keyCode < -111) {
            actionPowerLeftDown()
            return
        }
        if (-111 <= keyCode && keyCode < -66) {
            actionPowerLeft()
            return
        }
        if (-66 <= keyCode && keyCode < -21) {
            actionPowerLeftUp()
            return
        }
        if (-21 <= keyCode && keyCode < 23) {
            actionPowerUp()
            return
        }
        if (23 <= keyCode && keyCode < 68) {
            actionPowerRightUp()
            return
        }
        if (68 <= keyCode && keyCode < 113) {
            actionPowerRight()
            return
        }
        if (113 <= keyCode && keyCode < 158) {
            actionPowerRightDown()
            return
        }
    }
}
