/*
 * Turns virtual-mouse clicks and scroll moves into event-bus messages for the game side. Each
 * public function builds a click or move event object. One private helper serializes that object
 * to JSON and posts it with a shared index and type, so the tag alone names the kind of event.
 */
package com.lorranex.cloudgame.handler.view.mouse

import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.handler.event.HandlerEventTag
import com.lorranex.cloudgame.handler.utils.HandlerMouseTouchClickEvent
import com.lorranex.cloudgame.handler.utils.HandlerMouseTouchMoveEvent

/**
 * The receiver gets a JSON string, not the object, so it must parse the event back.
 */
private fun sendHandMouseTouchEvent(tag: String, event: Any) {
    val message = ComEventBusMessage<Any>()
    message.strEventIndex = "FROM_HAND_TO_GAME"
    message.strEventType = "HAND_MOUSE_TOUCH_EVENT_TYPE"
    message.strEventTag = tag
    message.msg = ComGsonUtils.GsonString(event)
    ComEventBusUtils.newInstance().sendEvent(message)
}

/**
 * Double and single clicks fix the click type at 2 and 1; the down event takes its click type from
 * the caller.
 */
fun actSendHandMouseTouchClickDoubleEvent(px: Float, py: Float, vx: Float, vy: Float, keyValue: Int) {
    sendHandMouseTouchEvent(HandlerEventTag.HANDLER_MOUSE_TOUCH_CLICK_DOUBLE_EVENT_TAG,
        HandlerMouseTouchClickEvent(px, py, vx, vy, 2, keyValue))
}

fun actSendHandMouseTouchClickDownEvent(px: Float, py: Float, vx: Float, vy: Float, clickType: Int, keyValue: Int) {
    sendHandMouseTouchEvent(HandlerEventTag.HANDLER_MOUSE_TOUCH_CLICK_DOWN_EVENT_TAG,
        HandlerMouseTouchClickEvent(px, py, vx, vy, clickType, keyValue))
}

fun actSendHandMouseTouchClickSingleEvent(px: Float, py: Float, vx: Float, vy: Float, keyValue: Int) {
    sendHandMouseTouchEvent(HandlerEventTag.HANDLER_MOUSE_TOUCH_CLICK_SINGLE_EVENT_TAG,
        HandlerMouseTouchClickEvent(px, py, vx, vy, 1, keyValue))
}

fun actSendHandMouseTouchScrollMoveEvent(px: Float, py: Float, vx: Float, vy: Float, keyValue: Int, origin: Boolean) {
    sendHandMouseTouchEvent(HandlerEventTag.HANDLER_MOUSE_TOUCH_SCROL_MOVE_EVENT_TAG,
        HandlerMouseTouchMoveEvent(px, py, vx, vy, origin, keyValue))
}

/**
 * Here the four coordinates are named x, y, px, py, but they fill the same slots that the
 * scroll-move event fills with px, py, vx, vy.
 */
fun actSendHandMouseTouchScrollUpEvent(x: Float, y: Float, px: Float, py: Float, keyValue: Int, origin: Boolean) {
    sendHandMouseTouchEvent(HandlerEventTag.HANDLER_MOUSE_TOUCH_SCROL_UP_EVENT_TAG,
        HandlerMouseTouchMoveEvent(x, y, px, py, origin, keyValue))
}
