/*
 * Packs handler input into event-bus messages and posts them for the game side to consume. Every
 * function builds a new ComEventBusMessage with index "FROM_HAND_TO_GAME", sets a type and a tag
 * that tell the receiver how to handle it, attaches a payload and sends it through
 * ComEventBusUtils. The payload's form depends on the function: a model object for input text,
 * keys and gamepad state, a Gson JSON string for touch and virtual-mouse clicks, and a bare Int
 * for the mouse wheel. Receivers must cast msg to match. No state is kept between calls.
 */
package com.lorranex.cloudgame.handler.event

import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import com.lorranex.cloudgame.handler.model.HandlerTouchParams
import com.lorranex.cloudgame.handler.utils.HandlerGameInputCodeInfo
import com.lorranex.cloudgame.handler.utils.HandlerGameKeycodeInfo
import com.lorranex.cloudgame.handler.utils.HandlerGamePadInfo
import com.lorranex.cloudgame.handler.utils.HandlerVirMouseClickEvent

/**
 * 事件转发
 * */
fun onInputcodeEvent(content: String, contentSize: Int) {
    // contentSize is copied from the caller as given and is not checked against content's length.
    val mEventInfo = HandlerGameInputCodeInfo()
    mEventInfo.content = content
    mEventInfo.contentSize = contentSize
    val mComEventBusMessage = ComEventBusMessage<Any>()
    // Messages whose payload is a model object use type "HAND". The wheel and virtual-mouse
    // messages use "HAND_VIR_KEY_MOUSE_EVENT_TYPE", and touch uses its own type.
    mComEventBusMessage.strEventIndex = "FROM_HAND_TO_GAME"
    mComEventBusMessage.strEventType = "HAND"
    mComEventBusMessage.strEventTag = HandlerEventTag.HANDLER_INPUT_KEYCOCD_ENTER_CODE_TAG
    mComEventBusMessage.msg = mEventInfo
    ComEventBusUtils.newInstance().sendEvent(mComEventBusMessage)
}

/**
 * 事件转发
 * */
fun onKeycodeEvent(wButtons: Int, action: Int) {
    val mEventInfo = HandlerGameKeycodeInfo()
    mEventInfo.action = action
    mEventInfo.wButtons = wButtons
    val mComEventBusMessage = ComEventBusMessage<Any>()
    mComEventBusMessage.strEventIndex = "FROM_HAND_TO_GAME"
    mComEventBusMessage.strEventType = "HAND"
    mComEventBusMessage.strEventTag = HandlerEventTag.HANDLER_KEYCODE_EVENT_ACTION
    mComEventBusMessage.msg = mEventInfo
    // Logs each key send before posting, so every key event shows up under this tag in the log.
    ComLoggerUtils.getInstance().EShort("tag_handler_key_event", "send:wButtons=$wButtons,action=$action")
    ComEventBusUtils.newInstance().sendEvent(mComEventBusMessage)
}

/**
 * 事件转发
 * */
fun onMouseRollerEvent(wButtons: Int, value: Int) {
    val mComEventBusMessage = ComEventBusMessage<Any>()
    mComEventBusMessage.strEventIndex = "FROM_HAND_TO_GAME"
    mComEventBusMessage.strEventType = "HAND_VIR_KEY_MOUSE_EVENT_TYPE"
    mComEventBusMessage.strEventTag = HandlerEventTag.HANDLER_MOUSE_KEYCODE_ROLLER_EVENT_TAG
    // The payload is the bare Int value rather than a model object, so the receiver reads msg as
    // an Int.
    mComEventBusMessage.msg = value
    ComEventBusUtils.newInstance().sendEvent(mComEventBusMessage)
}

/**
 * 事件转发
 * */
fun onTouchEvent(params: HandlerTouchParams) {
    val mComEventBusMessage = ComEventBusMessage<Any>()
    mComEventBusMessage.strEventIndex = "FROM_HAND_TO_GAME"
    mComEventBusMessage.strEventType = "HAND_TOUCH_EVENT_TYPE"
    mComEventBusMessage.strEventTag = HandlerEventTag.HANDLER_TOUCH_SCREEN_CODE_TAG
    // The touch params go out as a JSON string, so the receiver has to parse them back with Gson.
    mComEventBusMessage.msg = ComGsonUtils.GsonString(params)
    ComEventBusUtils.newInstance().sendEvent(mComEventBusMessage)
}

/**
 * 事件转发
 * */
fun onValueChanged(
    userIndex: Int = 0,
    wButtons: Int = 0,
    l2: Int = 0,
    r2: Int = 0,
    lx: Int = 0,
    ly: Int = 0,
    rx: Int = 0,
    ry: Int = 0
) {
    // Every parameter defaults to 0, so a caller that names only some fields sends 0 for all the
    // other axes and buttons.
    val mEventInfo = HandlerGamePadInfo()
    mEventInfo.userIndex = userIndex
    mEventInfo.wButtons = wButtons
    mEventInfo.L2 = l2
    mEventInfo.R2 = r2
    mEventInfo.LX = lx
    mEventInfo.LY = ly
    mEventInfo.RX = rx
    mEventInfo.RY = ry
    val mComEventBusMessage = ComEventBusMessage<Any>()
    mComEventBusMessage.strEventIndex = "FROM_HAND_TO_GAME"
    mComEventBusMessage.strEventType = "HAND"
    mComEventBusMessage.strEventTag = HandlerEventTag.HANDLER_GAME_PAD_BUTTON_EVENT_ACTION
    mComEventBusMessage.msg = mEventInfo
    ComEventBusUtils.newInstance().sendEvent(mComEventBusMessage)
}

/**
 * 事件转发
 * */
fun onVirMouseClickEvent(px: Float, py: Float, vx: Float, vy: Float, key: Int, value: Int, press: Int) {
    val mEventInfo = HandlerVirMouseClickEvent()
    mEventInfo.key = key
    mEventInfo.press = press
    mEventInfo.value = value
    mEventInfo.px = px
    mEventInfo.py = py
    mEventInfo.vx = vx
    mEventInfo.vy = vy
    val mComEventBusMessage = ComEventBusMessage<Any>()
    mComEventBusMessage.strEventIndex = "FROM_HAND_TO_GAME"
    mComEventBusMessage.strEventType = "HAND_VIR_KEY_MOUSE_EVENT_TYPE"
    mComEventBusMessage.strEventTag = HandlerEventTag.HANDLER_MOUSE_KEYCODE_CLICK_EVENT_TAG
    // Serialized to a JSON string like the touch payload, so msg arrives as a String and not as a
    // HandlerVirMouseClickEvent.
    mComEventBusMessage.msg = ComGsonUtils.GsonString(mEventInfo)
    ComEventBusUtils.newInstance().sendEvent(mComEventBusMessage)
}
