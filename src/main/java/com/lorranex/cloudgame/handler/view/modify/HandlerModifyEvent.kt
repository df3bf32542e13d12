/*
 * Sends a button-data string to the game side over the app's event bus, tagged as a save of pad
 * buttons.
 */
package com.lorranex.cloudgame.handler.view.modify

import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils
import com.lorranex.cloudgame.handler.event.HandlerEventTag

/**
 * str goes out unchanged as the message body.
 */
fun actSendGameModifyBySave(str: String) {
    val message = ComEventBusMessage<Any>()
    message.strEventIndex = "FROM_HAND_TO_GAME"
    message.strEventType = "HAND"
    message.strEventTag = HandlerEventTag.HANDLER_DIALOG_SAVE_BUTTONS_DATA_PARAMETER
    message.msg = str
    ComEventBusUtils.newInstance().sendEvent(message)
}
