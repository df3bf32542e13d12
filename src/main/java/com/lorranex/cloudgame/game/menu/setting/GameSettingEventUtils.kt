/*
 * Top-level helpers that announce game-setting actions over the app's event bus. Each one fills a
 * ComEventBusMessage with an index, a type, a tag and sometimes a msg payload, then hands it to
 * ComEventBusUtils.newInstance().sendEvent. The seven hand-control helpers share one index and one
 * type and differ only in tag and payload. The last two use a different index with type "GAME",
 * and they also record the chosen value in shared state before sending.
 */
package com.lorranex.cloudgame.game.menu.setting

import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils
import com.lorranex.cloudgame.game.GameActivity
import com.lorranex.cloudgame.game.event.GameEventTag
import com.lorranex.cloudgame.game.sp.GameNativeParamsUtils

// 下面全是EventBus事件
/**
 * 编辑按键
 */
fun actSendEditGameHandEvent() {
    val comEventBusMessage = ComEventBusMessage<Any>().apply {
        strEventIndex = "FROM_GAME_TO_GAME_EVENT_INDEXS"
        strEventType = "GAME_SETTING_HAND_EVENT_TYPE"
        strEventTag = GameEventTag.GAME_HAND_CONTROL_EDIT_EVENT_TAG
    }
    ComEventBusUtils.newInstance().sendEvent(comEventBusMessage)
}

/**
 * 刷新手柄触控板
 */
fun actSendRefreshGameHandPadEvent() {
    val comEventBusMessage = ComEventBusMessage<Any>().apply {
        strEventIndex = "FROM_GAME_TO_GAME_EVENT_INDEXS"
        strEventType = "GAME_SETTING_HAND_EVENT_TYPE"
        strEventTag = GameEventTag.GAME_HAND_CONTROL_REFRESH_EVENT_TAG
    }
    ComEventBusUtils.newInstance().sendEvent(comEventBusMessage)
}

/**
 * 摇杆灵敏度
 */
fun actSendStickSensitivityEvent() {
    val comEventBusMessage = ComEventBusMessage<Any>().apply {
        strEventIndex = "FROM_GAME_TO_GAME_EVENT_INDEXS"
        strEventType = "GAME_SETTING_HAND_EVENT_TYPE"
        strEventTag = GameEventTag.GAME_HAND_STICK_SENSITIVITY_EVENT_TAG
    }
    ComEventBusUtils.newInstance().sendEvent(comEventBusMessage)
}

/**
 * 切换按键模式
 */
fun actSendSwitchGameControlPatternEvent(gameControlPattern: String) {
    val comEventBusMessage = ComEventBusMessage<Any>().apply {
        strEventIndex = "FROM_GAME_TO_GAME_EVENT_INDEXS"
        strEventType = "GAME_SETTING_HAND_EVENT_TYPE"
        strEventTag = GameEventTag.GAME_HAND_CONTROL_PATTERN_EVENT_TAG
        // The pattern string is passed through unchanged as the payload, so receivers must read
        // msg as a String.
        msg = gameControlPattern
    }
    ComEventBusUtils.newInstance().sendEvent(comEventBusMessage)
}

/**
 * 切换鼠标模式
 */
fun actSendSwitchMouseModelEvent() {
    val comEventBusMessage = ComEventBusMessage<Any>().apply {
        strEventIndex = "FROM_GAME_TO_GAME_EVENT_INDEXS"
        strEventType = "GAME_SETTING_HAND_EVENT_TYPE"
        strEventTag = GameEventTag.GAME_HAND_MOUSE_MODEL_EVENT_TAG
    }
    ComEventBusUtils.newInstance().sendEvent(comEventBusMessage)
}

/**
 * 切换体感按键功能
 */
fun actSendSwitchSensoryStatusEvent(sensoryStatus: Boolean) {
    val comEventBusMessage = ComEventBusMessage<Any>().apply {
        strEventIndex = "FROM_GAME_TO_GAME_EVENT_INDEXS"
        strEventType = "GAME_SETTING_HAND_EVENT_TYPE"
        strEventTag = GameEventTag.GAME_HAND_SENSORY_EVENT_TAG
        // Unlike the other payloads this is a Boolean, so listeners for this tag must cast msg to
        // Boolean rather than String.
        msg = sensoryStatus
    }
    ComEventBusUtils.newInstance().sendEvent(comEventBusMessage)
}

/**
 * 切换摇杆模式
 */
fun actSendSwitchStickEvent() {
    val comEventBusMessage = ComEventBusMessage<Any>().apply {
        strEventIndex = "FROM_GAME_TO_GAME_EVENT_INDEXS"
        strEventType = "GAME_SETTING_HAND_EVENT_TYPE"
        strEventTag = GameEventTag.GAME_HAND_STICK_MODEL_EVENT_TAG
    }
    ComEventBusUtils.newInstance().sendEvent(comEventBusMessage)
}

fun checkShowGamePad(gamePadStatus: String) {
    // The status is stored through GameNativeParamsUtils before the event is built, so the
    // persisted value and the broadcast one are always the same string.
    GameNativeParamsUtils.putGamaPadStatus(gamePadStatus)
    val comEventBusMessage = ComEventBusMessage<Any>().apply {
        strEventIndex = "FROM_GAME_CONTROL_TYPE_TO_GAME_EVENT_INDEXS"
        strEventType = "GAME"
        strEventTag = GameEventTag.GAME_SHOW_GAME_PAD_TAG
        msg = gamePadStatus
    }
    ComEventBusUtils.newInstance().sendEvent(comEventBusMessage)
}

fun setViewCheck(ifLowQuality: Boolean) {
    val comEventBusMessage = ComEventBusMessage<Any>().apply {
        strEventIndex = "FROM_GAME_CONTROL_TYPE_TO_GAME_EVENT_INDEXS"
        strEventType = "GAME"
        strEventTag = GameEventTag.GAME_DEFINE_GAME_DEFINE_CANVAS
        // The flag becomes a string code: setViewCheck(true) sends "1" and setViewCheck(false)
        // sends "2".
        msg = if (ifLowQuality) "1" else "2"
    }
    // The cast cannot fail because msg was set to a String just above. GameActivity.mVideoQuality
    // is updated before sending, so code reading it while handling the event sees the new code.
    GameActivity.mVideoQuality = comEventBusMessage.msg as String
    ComEventBusUtils.newInstance().sendEvent(comEventBusMessage)
}
