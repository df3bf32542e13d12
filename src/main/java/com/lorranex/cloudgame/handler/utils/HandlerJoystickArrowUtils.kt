/*
 * Turns eight-way joystick directions into arrow-key press and release events through
 * keyBoardEvent. The pressed directions are remembered in HandlerUtility.keyBoardKeyCodeAction.
 * Each public direction method picks a status code. actionPowwerEvnte builds the wanted key set,
 * and actionPowwerFilter compares it with the stored set. Only the keys that changed are released
 * and then pressed, and the stored set is replaced by the wanted one. actionPowerOffByVK releases
 * whatever is still stored as pressed. The single-key methods send one event each but never update
 * the stored set.
 */
package com.lorranex.cloudgame.handler.utils

object HandlerJoystickArrowUtils {

    /**
     * KeyCode【向上】的动作描述
     *
     * @param pressType 按下释放
     */
    fun actionKeyCodeUp(pressType: Int) {
        try {
            val code = "${KeyboardCodeUtils.KEY_VK_UP}"
            // Sends the key's string code with its numeric code. In this object, pressType 1 means
            // press and 0 means release.
            keyBoardEvent(code, 38, pressType)
            // Blocks the calling thread for pressSpaceTime after each key event. A move from one
            // diagonal to the opposite one releases two keys and presses two, so it blocks four
            // times.
            Thread.sleep(pressSpaceTime)
        } catch (e: Throwable) {
            throw e
        }

    }

    /**
     * KeyCode【向下】的动作描述
     *
     * @param pressType 按下释放
     */
    fun actionKeyCodeDown(pressType: Int) {
        try {
            val code = "${KeyboardCodeUtils.KEY_VK_DOWN}"
            keyBoardEvent(code, 40, pressType)
            Thread.sleep(pressSpaceTime)
        } catch (e: Throwable) {
            throw e
        }

    }

    /**
     * KeyCode【向左】的动作描述
     *
     * @param pressType 按下释放
     */
    fun actionKeyCodeLeft(pressType: Int) {
        try {
            val code = "${KeyboardCodeUtils.KEY_VK_LEFT}"
            keyBoardEvent(code, 37, pressType)
            Thread.sleep(pressSpaceTime)
        } catch (e: Throwable) {
            throw e
        }

    }


    /**
     * KeyCode【向右】的动作描述
     *
     * @param pressType 按下释放
     */
    fun actionKeyCodeRight(pressType: Int) {
        try {
            val code = "${KeyboardCodeUtils.KEY_VK_RIGHT}"
            keyBoardEvent(code, 39, pressType)
            Thread.sleep(pressSpaceTime)
        } catch (e: Throwable) {
            throw e
        }
    }


    /**
     * 释放所有已按下的方向键
     */
    fun actionPowerOffByVK() {
        try {
            val mKeyboardCodeInfo = HandlerUtility.keyBoardKeyCodeAction
            // Releases in the order down, up, left, right. Each flag is cleared as its key is
            // released, so a later diff will not release that key again.
            if (mKeyboardCodeInfo.keycodeDown) {
                keyBoardEvent("${KeyboardCodeUtils.KEY_VK_DOWN}", 40, 0)
                mKeyboardCodeInfo.keycodeDown = false
                Thread.sleep(pressSpaceTime)
            }
            if (mKeyboardCodeInfo.keycodeUp) {
                keyBoardEvent("${KeyboardCodeUtils.KEY_VK_UP}", 38, 0)
                mKeyboardCodeInfo.keycodeUp = false
                Thread.sleep(pressSpaceTime)
            }
            if (mKeyboardCodeInfo.keycodeLeft) {
                keyBoardEvent("${KeyboardCodeUtils.KEY_VK_LEFT}", 37, 0)
                mKeyboardCodeInfo.keycodeLeft = false
                Thread.sleep(pressSpaceTime)
            }
            if (mKeyboardCodeInfo.keycodeRight) {
                keyBoardEvent("${KeyboardCodeUtils.KEY_VK_RIGHT}", 39, 0)
                mKeyboardCodeInfo.keycodeRight = false
                Thread.sleep(pressSpaceTime)
            }
            HandlerUtility.keyBoardKeyCodeAction = mKeyboardCodeInfo
        } catch (throwable: Throwable) {
            throw throwable
        }

    }

    /**
     * Status codes run 0 down, 1 down-left, 2 left, 3 left-up, 4 up, 5 up-right, 6 right, 7
     * right-down. Any other value leaves the wanted set empty, so every stored direction gets
     * released.
     */
    private fun actionPowwerEvnte(status: Int) {
        val mKeyboardCodeInfo = HandlerUtility.keyBoardKeyCodeAction
        val mNeedKeyboardCodeInfo = HandlerKeyBoardKeycode()
        when (status) {
            0 ->//下
                mNeedKeyboardCodeInfo.keycodeDown = true
            1 ->//下-左
            {
                mNeedKeyboardCodeInfo.keycodeDown = true
                mNeedKeyboardCodeInfo.keycodeLeft = true
            }
            2 ->//左
                mNeedKeyboardCodeInfo.keycodeLeft = true
            3 ->//左-上
            {
                mNeedKeyboardCodeInfo.keycodeLeft = true
                mNeedKeyboardCodeInfo.keycodeUp = true
            }
            4 ->//上
                mNeedKeyboardCodeInfo.keycodeUp = true
            5 ->//上-右
            {
                mNeedKeyboardCodeInfo.keycodeRight = true
                mNeedKeyboardCodeInfo.keycodeUp = true
            }
            6 ->//右
                mNeedKeyboardCodeInfo.keycodeRight = true
            7 ->//右-下
            {
                mNeedKeyboardCodeInfo.keycodeRight = true
                mNeedKeyboardCodeInfo.keycodeDown = true
            }
            else -> {
            }
        }
        // The !! throws a NullPointerException if no state has been stored yet.
        val mArray = actionPowwerFilter(mKeyboardCodeInfo!!, mNeedKeyboardCodeInfo)
        // Releases run before presses. For example, going from left-up (3) to right-up (5)
        // releases left and then presses right, while up stays held with no event.
        actionPowwerRelease(mArray[0])
        actionPowwerActivation(mArray[1])
        // The new object replaces the stored state, so the next call compares against this wanted
        // set.
        HandlerUtility.keyBoardKeyCodeAction = mNeedKeyboardCodeInfo
    }

    /**
     * [0] 需要释放的方向，[1] 需要按下的方向
     */
    private fun actionPowwerFilter(mKeyboardCodeInfo: HandlerKeyBoardKeycode, mNeedKeyboardCodeInfo: HandlerKeyBoardKeycode): Array<Array<String?>> {
        val arrayLength: Int = 4
        val dimension: Int = 4
        val mArray = Array(arrayLength) { arrayOfNulls<String>(dimension) }
        if (mKeyboardCodeInfo.keycodeDown != mNeedKeyboardCodeInfo.keycodeDown) {
            if (mKeyboardCodeInfo.keycodeDown) {
                mArray[0][0] = "down"
            } else {
                mArray[1][0] = "down"
            }
        }
        if (mKeyboardCodeInfo.keycodeLeft != mNeedKeyboardCodeInfo.keycodeLeft) {
            if (mKeyboardCodeInfo.keycodeLeft) {
                mArray[0][1] = "left"
            } else {
                mArray[1][1] = "left"
            }
        }
        if (mKeyboardCodeInfo.keycodeUp != mNeedKeyboardCodeInfo.keycodeUp) {
            if (mKeyboardCodeInfo.keycodeUp) {
                mArray[0][2] = "up"
            } else {
                mArray[1][2] = "up"
            }
        }
        if (mKeyboardCodeInfo.keycodeRight != mNeedKeyboardCodeInfo.keycodeRight) {
            if (mKeyboardCodeInfo.keycodeRight) {
                mArray[0][3] = "right"
            } else {
                mArray[1][3] = "right"
            }
        }
        return mArray
    }


    /**
     * Presses run in column order: down, left, up, right. Null slots are skipped.
     */
    private fun actionPowwerActivation(eventType: Array<String?>) {
        for (element in eventType) {
            if (element != null) {
                when (element) {
                    "down" -> actionKeyCodeDown(1)
                    "left" -> actionKeyCodeLeft(1)
                    "right" -> actionKeyCodeRight(1)
                    "up" -> actionKeyCodeUp(1)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Releases run in the same column order, each with pressType 0.
     */
    private fun actionPowwerRelease(eventType: Array<String?>) {
        for (element in eventType) {
            if (element != null) {
                when (element) {
                    "down" -> actionKeyCodeDown(0)
                    "left" -> actionKeyCodeLeft(0)
                    "right" -> actionKeyCodeRight(0)
                    "up" -> actionKeyCodeUp(0)
                    else -> {
                    }
                }
            }
        }
    }


    /**
     * left_up 按压
     */
    fun actionPowerLeftUpByVK() {
        // Each public direction method only chooses a status code. The comparison and the key
        // events all happen in actionPowwerEvnte.
        actionPowwerEvnte(3)
    }


    /**
     * left_down 按压
     */
    fun actionPowerLeftDownByVK() {
        actionPowwerEvnte(1)
    }


    /**
     * right_up 按压
     */
    fun actionPowerRightUpByVK() {
        actionPowwerEvnte(5)
    }

    /**
     * right 按压
     */
    fun actionPowerRightByVK() {
        actionPowwerEvnte(6)
    }


    /**
     * down 按压
     */
    fun actionPowerDownByVK() {
        actionPowwerEvnte(0)
    }


    /**
     * right down 按压
     */
    fun actionPowerRightDownByVK() {
        actionPowwerEvnte(7)
    }


    /**
     * left 按压
     */
    fun actionPowerLeftByVK() {
        actionPowwerEvnte(2)
    }


    /**
     * up 按压
     */
    fun actionPowerUpByVK() {
        actionPowwerEvnte(4)
    }

}
