/*
 * Drives simulated W, A, S and D key presses for directional input and tracks which keys are held
 * in the shared HandlerUtility.keyBoardKeyCodeAction object. Each actionPower* function has one
 * target set of held keys: it releases every flag-tracked key outside that set and presses each
 * key of the set not yet held. Each change goes through keyBoardEvent to onKeycodeEvent, with 1
 * for a press and 0 for a release. actionPowerEvent instead compares the axis values x and y and
 * sends only the transitions between them. Every function writes the object back at the end and
 * sleeps the calling thread pressSpaceTime ms per step, so these calls block.
 */
package com.lorranex.cloudgame.handler.utils

import com.lorranex.cloudgame.handler.event.onKeycodeEvent

// delay between simulated key events, in ms
val pressSpaceTime = 15L

/**
 * Target is S alone. Keys are checked in W, S, A, D order with a 15 ms sleep after each event.
 * With W and A held it sends W up, S down, A up and blocks 45 ms. With only S held it sends
 * nothing and returns at once.
 */
fun actionPowerDown() {
    val action = HandlerUtility.keyBoardKeyCodeAction
    if (action.keycodeUp) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_W}", KeyboardCodeUtils.KEY_CODE_W, 0)
        action.keycodeUp = false
        Thread.sleep(pressSpaceTime)
    }
    if (!action.keycodeDown) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_S}", KeyboardCodeUtils.KEY_CODE_S, 1)
        action.keycodeDown = true
        Thread.sleep(pressSpaceTime)
    }
    if (action.keycodeLeft) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_A}", KeyboardCodeUtils.KEY_CODE_A, 0)
        action.keycodeLeft = false
        Thread.sleep(pressSpaceTime)
    }
    if (action.keycodeRight) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_D}", KeyboardCodeUtils.KEY_CODE_D, 0)
        action.keycodeRight = false
        Thread.sleep(pressSpaceTime)
    }
    // Stores the updated flags back as the shared state that the next call starts from.
    HandlerUtility.keyBoardKeyCodeAction = action
}

/**
 * Each axis is -1, 0 or 1. On x, -1 is A and 1 is D; on y, -1 is S and 1 is W. Only changes
 * between -1, 0 and 1 send anything. A direct jump between -1 and 1 releases the old key and
 * presses the new one, and old values outside -1..1 send nothing.
 */
@Throws(InterruptedException::class)
fun actionPowerEvent(newX: Int = 0, newY: Int = 0) {
    // Only x and y are read and written here; the four key flags are neither read nor changed.
    val keyboardKeyCodeAction = HandlerUtility.keyBoardKeyCodeAction

    val oldX = keyboardKeyCodeAction.x
    when (oldX) {
        -1 -> if (newX == 0) {
            keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_A}", KeyboardCodeUtils.KEY_CODE_A, 0)
        } else if (newX == 1) {
            // A reversal sends the release of the old key and the press of the new one back to
            // back, with no sleep between them; for example x going from -1 to 1 sends A up, then
            // D down.
            keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_A}", KeyboardCodeUtils.KEY_CODE_A, 0)
            keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_D}", KeyboardCodeUtils.KEY_CODE_D, 1)
        }
        0 -> if (newX == -1) {
            keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_A}", KeyboardCodeUtils.KEY_CODE_A, 1)
        } else if (newX == 1) {
            keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_D}", KeyboardCodeUtils.KEY_CODE_D, 1)
        }
        1 -> if (newX == 0) {
            keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_D}", KeyboardCodeUtils.KEY_CODE_D, 0)
        } else if (newX == -1) {
            keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_D}", KeyboardCodeUtils.KEY_CODE_D, 0)
            keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_A}", KeyboardCodeUtils.KEY_CODE_A, 1)
        }
    }
    keyboardKeyCodeAction.x = newX
    // This sleep runs even when the x change sent nothing, so each call blocks at least 2 × 15 =
    // 30 ms.
    Thread.sleep(pressSpaceTime)

    val oldY = keyboardKeyCodeAction.y
    when (oldY) {
        -1 -> if (newY == 0) {
            keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_S}", KeyboardCodeUtils.KEY_CODE_S, 0)
        } else if (newY == 1) {
            keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_S}", KeyboardCodeUtils.KEY_CODE_S, 0)
            keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_W}", KeyboardCodeUtils.KEY_CODE_W, 1)
        }
        0 -> if (newY == -1) {
            keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_S}", KeyboardCodeUtils.KEY_CODE_S, 1)
        } else if (newY == 1) {
            keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_W}", KeyboardCodeUtils.KEY_CODE_W, 1)
        }
        1 -> if (newY == 0) {
            keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_W}", KeyboardCodeUtils.KEY_CODE_W, 0)
        } else if (newY == -1) {
            keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_W}", KeyboardCodeUtils.KEY_CODE_W, 0)
            keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_S}", KeyboardCodeUtils.KEY_CODE_S, 1)
        }
    }

    keyboardKeyCodeAction.y = newY
    Thread.sleep(pressSpaceTime)

    HandlerUtility.keyBoardKeyCodeAction = keyboardKeyCodeAction
}

/**
 * Target is A alone. A is pressed before D is checked, so going from D held to this sends A down
 * and then D up, and both keys are held for one 15 ms step.
 */
fun actionPowerLeft() {
    val action = HandlerUtility.keyBoardKeyCodeAction
    if (action.keycodeUp) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_W}", KeyboardCodeUtils.KEY_CODE_W, 0)
        action.keycodeUp = false
        Thread.sleep(pressSpaceTime)
    }
    if (action.keycodeDown) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_S}", KeyboardCodeUtils.KEY_CODE_S, 0)
        action.keycodeDown = false
        Thread.sleep(pressSpaceTime)
    }
    if (!action.keycodeLeft) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_A}", KeyboardCodeUtils.KEY_CODE_A, 1)
        action.keycodeLeft = true
        Thread.sleep(pressSpaceTime)
    }
    if (action.keycodeRight) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_D}", KeyboardCodeUtils.KEY_CODE_D, 0)
        action.keycodeRight = false
        Thread.sleep(pressSpaceTime)
    }
    HandlerUtility.keyBoardKeyCodeAction = action
}

/**
 * Target is S plus A; W and D are released. From nothing held it sends S down, then A down,
 * blocking 30 ms.
 */
fun actionPowerLeftDown() {
    val action = HandlerUtility.keyBoardKeyCodeAction
    if (action.keycodeUp) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_W}", KeyboardCodeUtils.KEY_CODE_W, 0)
        action.keycodeUp = false
        Thread.sleep(pressSpaceTime)
    }
    if (!action.keycodeDown) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_S}", KeyboardCodeUtils.KEY_CODE_S, 1)
        action.keycodeDown = true
        Thread.sleep(pressSpaceTime)
    }
    if (!action.keycodeLeft) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_A}", KeyboardCodeUtils.KEY_CODE_A, 1)
        action.keycodeLeft = true
        Thread.sleep(pressSpaceTime)
    }
    if (action.keycodeRight) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_D}", KeyboardCodeUtils.KEY_CODE_D, 0)
        action.keycodeRight = false
        Thread.sleep(pressSpaceTime)
    }
    HandlerUtility.keyBoardKeyCodeAction = action
}

/**
 * Target is W plus A. From D held alone it sends W down, A down, then D up: three events and 45
 * ms.
 */
fun actionPowerLeftUp() {
    val action = HandlerUtility.keyBoardKeyCodeAction
    if (!action.keycodeUp) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_W}", KeyboardCodeUtils.KEY_CODE_W, 1)
        action.keycodeUp = true
        Thread.sleep(pressSpaceTime)
    }
    if (action.keycodeDown) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_S}", KeyboardCodeUtils.KEY_CODE_S, 0)
        action.keycodeDown = false
        Thread.sleep(pressSpaceTime)
    }
    if (!action.keycodeLeft) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_A}", KeyboardCodeUtils.KEY_CODE_A, 1)
        action.keycodeLeft = true
        Thread.sleep(pressSpaceTime)
    }
    if (action.keycodeRight) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_D}", KeyboardCodeUtils.KEY_CODE_D, 0)
        action.keycodeRight = false
        Thread.sleep(pressSpaceTime)
    }
    HandlerUtility.keyBoardKeyCodeAction = action
}

/**
 * Releases every held key, checking S before W, then A and D, and sends nothing when no flag is
 * set.
 */
fun actionPowerOff() {
    val action = HandlerUtility.keyBoardKeyCodeAction
    if (action.keycodeDown) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_S}", KeyboardCodeUtils.KEY_CODE_S, 0)
        action.keycodeDown = false
        Thread.sleep(pressSpaceTime)
    }
    if (action.keycodeUp) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_W}", KeyboardCodeUtils.KEY_CODE_W, 0)
        action.keycodeUp = false
        Thread.sleep(pressSpaceTime)
    }
    if (action.keycodeLeft) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_A}", KeyboardCodeUtils.KEY_CODE_A, 0)
        action.keycodeLeft = false
        Thread.sleep(pressSpaceTime)
    }
    if (action.keycodeRight) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_D}", KeyboardCodeUtils.KEY_CODE_D, 0)
        action.keycodeRight = false
        Thread.sleep(pressSpaceTime)
    }
    HandlerUtility.keyBoardKeyCodeAction = action
}

/**
 * Target is D alone. D is checked last, so any held W, S or A is released before D is pressed;
 * from A held it sends A up, then D down.
 */
fun actionPowerRight() {
    val action = HandlerUtility.keyBoardKeyCodeAction
    if (action.keycodeUp) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_W}", KeyboardCodeUtils.KEY_CODE_W, 0)
        action.keycodeUp = false
        Thread.sleep(pressSpaceTime)
    }
    if (action.keycodeDown) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_S}", KeyboardCodeUtils.KEY_CODE_S, 0)
        action.keycodeDown = false
        Thread.sleep(pressSpaceTime)
    }
    if (action.keycodeLeft) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_A}", KeyboardCodeUtils.KEY_CODE_A, 0)
        action.keycodeLeft = false
        Thread.sleep(pressSpaceTime)
    }
    if (!action.keycodeRight) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_D}", KeyboardCodeUtils.KEY_CODE_D, 1)
        action.keycodeRight = true
        Thread.sleep(pressSpaceTime)
    }
    HandlerUtility.keyBoardKeyCodeAction = action
}

/**
 * Target is S plus D. From W and A held it sends W up, S down, A up, D down: four events and 60
 * ms.
 */
fun actionPowerRightDown() {
    val action = HandlerUtility.keyBoardKeyCodeAction
    if (action.keycodeUp) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_W}", KeyboardCodeUtils.KEY_CODE_W, 0)
        action.keycodeUp = false
        Thread.sleep(pressSpaceTime)
    }
    if (!action.keycodeDown) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_S}", KeyboardCodeUtils.KEY_CODE_S, 1)
        action.keycodeDown = true
        Thread.sleep(pressSpaceTime)
    }
    if (action.keycodeLeft) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_A}", KeyboardCodeUtils.KEY_CODE_A, 0)
        action.keycodeLeft = false
        Thread.sleep(pressSpaceTime)
    }
    if (!action.keycodeRight) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_D}", KeyboardCodeUtils.KEY_CODE_D, 1)
        action.keycodeRight = true
        Thread.sleep(pressSpaceTime)
    }
    HandlerUtility.keyBoardKeyCodeAction = action
}

/**
 * Target is W plus D. Repeated calls with the same held keys send no events and do not sleep.
 */
fun actionPowerRightUp() {
    val action = HandlerUtility.keyBoardKeyCodeAction
    if (!action.keycodeUp) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_W}", KeyboardCodeUtils.KEY_CODE_W, 1)
        action.keycodeUp = true
        Thread.sleep(pressSpaceTime)
    }
    if (action.keycodeDown) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_S}", KeyboardCodeUtils.KEY_CODE_S, 0)
        action.keycodeDown = false
        Thread.sleep(pressSpaceTime)
    }
    if (action.keycodeLeft) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_A}", KeyboardCodeUtils.KEY_CODE_A, 0)
        action.keycodeLeft = false
        Thread.sleep(pressSpaceTime)
    }
    if (!action.keycodeRight) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_D}", KeyboardCodeUtils.KEY_CODE_D, 1)
        action.keycodeRight = true
        Thread.sleep(pressSpaceTime)
    }
    HandlerUtility.keyBoardKeyCodeAction = action
}

/**
 * Target is W alone. From S held it sends W down before S up, so both keys are held for one step.
 */
fun actionPowerUp() {
    val action = HandlerUtility.keyBoardKeyCodeAction
    if (!action.keycodeUp) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_W}", KeyboardCodeUtils.KEY_CODE_W, 1)
        action.keycodeUp = true
        Thread.sleep(pressSpaceTime)
    }
    if (action.keycodeDown) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_S}", KeyboardCodeUtils.KEY_CODE_S, 0)
        action.keycodeDown = false
        Thread.sleep(pressSpaceTime)
    }
    if (action.keycodeLeft) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_A}", KeyboardCodeUtils.KEY_CODE_A, 0)
        action.keycodeLeft = false
        Thread.sleep(pressSpaceTime)
    }
    if (action.keycodeRight) {
        keyBoardEvent("${KeyboardCodeUtils.KEY_CODE_D}", KeyboardCodeUtils.KEY_CODE_D, 0)
        action.keycodeRight = false
        Thread.sleep(pressSpaceTime)
    }
    HandlerUtility.keyBoardKeyCodeAction = action
}

/**
 * In every call from this file, isDown is 1 for a press and 0 for a release; keyCode and isDown go
 * to onKeycodeEvent unchanged.
 */
fun keyBoardEvent(message: String, keyCode: Int, isDown: Int) {
    onKeycodeEvent(keyCode, isDown)
}

/**
 * Held state of the four direction keys (flags) and of the keyboard stick's two axes (-1, 0, 1).
 */
class HandlerKeyBoardKeycode {
    /**
     * Each flag is true while this file has sent a press for W, S, A or D respectively without a
     * later release.
     */
    var keycodeUp = false
    var keycodeDown = false
    var keycodeLeft = false
    var keycodeRight = false
    /**
     * In this file only actionPowerEvent writes x and y, and a new object starts at 0, 0, the
     * value for which no stick key is sent.
     */
    var x = 0
    var y = 0
}
