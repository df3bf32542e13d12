/*
 * Turns an eight-way direction pad into key presses and releases, sending only the keys whose
 * state changes. actionPowerEventByShiZi builds the wanted set of up, down, left and right flags
 * for a direction and compares it with the set stored in HandlerUtility.keyBoardKeyCodeAction. It
 * sends releases for keys that turned off, then presses for keys that turned on, and stores the
 * new set. actionPowerOffByShiZi releases every key still marked in that stored set and clears
 * those flags. Each sent key is followed by a Thread.sleep of pressSpaceTime, so these calls block
 * the thread that makes them.
 */
package com.lorranex.cloudgame.handler.view.shizi

import com.lorranex.cloudgame.handler.utils.HandlerKeyBoardKeycode
import com.lorranex.cloudgame.handler.utils.HandlerUtility
import com.lorranex.cloudgame.handler.utils.KeyboardCodeUtils
import com.lorranex.cloudgame.handler.utils.keyBoardEvent
import com.lorranex.cloudgame.handler.utils.pressSpaceTime

object HandlerShiZiArrowUtils {

    /**
     * mode：1 右，2 右上，3 上，4 左上，5 左，6 左下，7 下，8 右下
     */
    fun actionPowerEventByShiZi(mode: Int, keyState: Int) {
        // The stored set must be non-null before the first call, since the diff below asserts it
        // with !!. It holds the set sent by the previous call, or the set left by
        // actionPowerOffByShiZi.
        val keyBoardKeyCodeAction = HandlerUtility.keyBoardKeyCodeAction
        val keyboardKeycode = HandlerKeyBoardKeycode()
        // Diagonal modes set two flags and straight modes set one. A mode outside 1 to 8 matches
        // no branch, so this when sets no flag.
        when (mode) {
            1 -> {
                keyboardKeycode.keycodeRight = true
            }

            2 -> {
                keyboardKeycode.keycodeRight = true
                keyboardKeycode.keycodeUp = true
            }

            3 -> {
                keyboardKeycode.keycodeUp = true
            }

            4 -> {
                keyboardKeycode.keycodeUp = true
                keyboardKeycode.keycodeLeft = true
            }

            5 -> {
                keyboardKeycode.keycodeLeft = true
            }

            6 -> {
                keyboardKeycode.keycodeLeft = true
                keyboardKeycode.keycodeDown = true
            }

            7 -> {
                keyboardKeycode.keycodeDown = true
            }

            8 -> {
                keyboardKeycode.keycodeDown = true
                keyboardKeycode.keycodeRight = true
            }
        }

        // Worked example: the stored set is up and right (mode 2) and the new mode 4 gives up and
        // left. Up is unchanged, so row 0 holds only "right" and row 1 holds only "left".
        val comparison = actionPowwerFilter(keyBoardKeyCodeAction!!, keyboardKeycode)
        // Releases go out before presses, so in the example right is released before left is
        // pressed and the two are never held together. keyState is passed on as the selector of
        // the key set.
        actionPowwerRelease(comparison[0], keyState)
        actionPowwerActivation(comparison[1], keyState)
        // Saving the new set makes the next call diff against what was just sent.
        HandlerUtility.keyBoardKeyCodeAction = keyboardKeycode
    }

    private fun actionPowwerFilter(
        oldData: HandlerKeyBoardKeycode, newData: HandlerKeyBoardKeycode
    ): Array<Array<String?>> {
        // Row 0 collects keys to release (true before, false now) and row 1 collects keys to
        // press. Each key has a fixed column (down 0, left 1, up 2, right 3), so a key appears at
        // most once. Entries left null match no branch in the loops that read them.
        val array = Array(4) { arrayOfNulls<String>(4) }
        if (oldData.keycodeDown != newData.keycodeDown) {
            if (oldData.keycodeDown) {
                array[0][0] = "down"
            } else {
                array[1][0] = "down"
            }
        }

        if (oldData.keycodeLeft != newData.keycodeLeft) {
            if (oldData.keycodeLeft) {
                array[0][1] = "left"
            } else {
                array[1][1] = "left"
            }
        }

        if (oldData.keycodeUp != newData.keycodeUp) {
            if (oldData.keycodeUp) {
                array[0][2] = "up"
            } else {
                array[1][2] = "up"
            }
        }

        if (oldData.keycodeRight != newData.keycodeRight) {
            if (oldData.keycodeRight) {
                array[0][3] = "right"
            } else {
                array[1][3] = "right"
            }
        }
        return array
    }

    private fun actionPowwerRelease(data: Array<String?>, keyState: Int) {
        // Columns are read in order down, left, up and right, so releases are sent in that order,
        // each followed by its sleep.
        for (oldDatum in data) {
            when (oldDatum) {
                "left" -> {
                    actionKeyCodeLeft(0, keyState)
                }

                "up" -> {
                    actionKeyCodeUp(0, keyState)
                }

                "right" -> {
                    actionKeyCodeRight(0, keyState)
                }

                "down" -> {
                    actionKeyCodeDown(0, keyState)
                }
            }
        }
    }

    private fun actionPowwerActivation(data: Array<String?>, keyState: Int) {
        // This loop walks the row the same way as the release loop but passes 1, so presses follow
        // the same down, left, up and right order.
        for (oldDatum in data) {
            when (oldDatum) {
                "left" -> {
                    actionKeyCodeLeft(1, keyState)
                }

                "up" -> {
                    actionKeyCodeUp(1, keyState)
                }

                "right" -> {
                    actionKeyCodeRight(1, keyState)
                }

                "down" -> {
                    actionKeyCodeDown(1, keyState)
                }
            }
        }
    }

    /**
     * The first argument is forwarded as the last argument of keyBoardEvent (0 from release, 1 from
     * activation). The second picks one of three key sets; any other value sends nothing but still
     * sleeps.
     */
    fun actionKeyCodeRight(keyState: Int, keyCode: Int) {
        when (keyCode) {
            1 -> {
                keyBoardEvent("${KeyboardCodeUtils.KEY_VK_DOWN}", 68, keyState)
            }

            2 -> {
                keyBoardEvent("${KeyboardCodeUtils.KEY_VK_DOWN}", 39, keyState)
            }

            3 -> {
                keyBoardEvent("${KeyboardCodeUtils.KEY_VK_DOWN}", 54, keyState)
            }
        }
        Thread.sleep(pressSpaceTime)
    }

    fun actionKeyCodeLeft(keyState: Int, keyCode: Int) {
        // This has the same layout as actionKeyCodeRight, with its own codes for each of the three
        // key sets.
        when (keyCode) {
            1 -> {
                keyBoardEvent("${KeyboardCodeUtils.KEY_VK_DOWN}", 65, keyState)
            }

            2 -> {
                keyBoardEvent("${KeyboardCodeUtils.KEY_VK_DOWN}", 37, keyState)
            }

            3 -> {
                keyBoardEvent("${KeyboardCodeUtils.KEY_VK_DOWN}", 52, keyState)
            }
        }
        Thread.sleep(pressSpaceTime)
    }

    fun actionKeyCodeUp(keyState: Int, keyCode: Int) {
        when (keyCode) {
            1 -> {
                keyBoardEvent("${KeyboardCodeUtils.KEY_VK_DOWN}", 87, keyState)
            }

            2 -> {
                keyBoardEvent("${KeyboardCodeUtils.KEY_VK_DOWN}", 38, keyState)
            }

            3 -> {
                keyBoardEvent("${KeyboardCodeUtils.KEY_VK_DOWN}", 56, keyState)
            }
        }
        Thread.sleep(pressSpaceTime)
    }

    fun actionKeyCodeDown(keyState: Int, keyCode: Int) {
        when (keyCode) {
            1 -> {
                keyBoardEvent("${KeyboardCodeUtils.KEY_VK_DOWN}", 83, keyState)
            }

            2 -> {
                keyBoardEvent("${KeyboardCodeUtils.KEY_VK_DOWN}", 40, keyState)
            }

            3 -> {
                keyBoardEvent("${KeyboardCodeUtils.KEY_VK_DOWN}", 50, keyState)
            }
        }
        Thread.sleep(pressSpaceTime)
    }

    fun actionPowerOffByShiZi(keyCode: Int) {
        // Reads and changes the stored set in place, releasing held keys in the order down, up,
        // left and right. Each held key gets one event with 0 as its last argument, then its flag
        // is cleared and the thread sleeps. Keys that are not held cost nothing. keyCode picks the
        // key set; a value outside 1 to 3 sends nothing but still clears the flag and sleeps.
        val codeOld = HandlerUtility.keyBoardKeyCodeAction
        if (codeOld.keycodeDown) {
            when (keyCode) {
                1 -> {
                    keyBoardEvent("${KeyboardCodeUtils.KEY_VK_DOWN}", 83, 0)
                }

                2 -> {
                    keyBoardEvent("${KeyboardCodeUtils.KEY_VK_DOWN}", 40, 0)
                }

                3 -> {
                    keyBoardEvent("${KeyboardCodeUtils.KEY_VK_DOWN}", 50, 0)
                }
            }
            codeOld.keycodeDown = false
            Thread.sleep(pressSpaceTime)
        }
        if (codeOld.keycodeUp) {
            when (keyCode) {
                1 -> {
                    keyBoardEvent("${KeyboardCodeUtils.KEY_VK_UP}", 87, 0)
                }

                2 -> {
                    keyBoardEvent("${KeyboardCodeUtils.KEY_VK_UP}", 38, 0)
                }

                3 -> {
                    keyBoardEvent("${KeyboardCodeUtils.KEY_VK_UP}", 56, 0)
                }
            }
            codeOld.keycodeUp = false
            Thread.sleep(pressSpaceTime)
        }
        if (codeOld.keycodeLeft) {
            when (keyCode) {
                1 -> {
                    keyBoardEvent("${KeyboardCodeUtils.KEY_VK_UP}", 65, 0)
                }

                2 -> {
                    keyBoardEvent("${KeyboardCodeUtils.KEY_VK_UP}", 37, 0)
                }

                3 -> {
                    keyBoardEvent("${KeyboardCodeUtils.KEY_VK_UP}", 52, 0)
                }
            }
            codeOld.keycodeLeft = false
            Thread.sleep(pressSpaceTime)
        }
        if (codeOld.keycodeRight) {
            when (keyCode) {
                1 -> {
                    keyBoardEvent("${KeyboardCodeUtils.KEY_VK_UP}", 68, 0)
                }

                2 -> {
                    keyBoardEvent("${KeyboardCodeUtils.KEY_VK_UP}", 39, 0)
                }

                3 -> {
                    keyBoardEvent("${KeyboardCodeUtils.KEY_VK_UP}", 54, 0)
                }
            }
            codeOld.keycodeRight = false
            Thread.sleep(pressSpaceTime)
        }
        // Writing back the same object leaves all four direction flags false. A later
        // actionPowerEventByShiZi then diffs from an empty set and sends presses for every key of
        // its direction.
        HandlerUtility.keyBoardKeyCodeAction = codeOld
    }
}
