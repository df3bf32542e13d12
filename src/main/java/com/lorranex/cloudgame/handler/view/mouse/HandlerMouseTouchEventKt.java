package com.lorranex.cloudgame.handler.view.mouse;

import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils;
import com.lorranex.cloudgame.common.utils.ComGsonUtils;
import com.lorranex.cloudgame.handler.event.HandlerEventTag;
import com.lorranex.cloudgame.handler.utils.HandlerMouseTouchClickEvent;
import com.lorranex.cloudgame.handler.utils.HandlerMouseTouchMoveEvent;

/**
 * Each sender builds an event object, serializes it to JSON with ComGsonUtils and posts it with
 * index FROM_HAND_TO_GAME and type HAND_MOUSE_TOUCH_EVENT_TYPE. Only the tag, the event class and
 * the click type differ between senders.
 */
public final class HandlerMouseTouchEventKt {
    public static final void actSendHandMouseTouchClickDoubleEvent(float px, float py, float vx, float vy, int keyValue2) {
        // The constructor values are placeholders. The setters below overwrite every field, so
        // only they decide what is sent.
        HandlerMouseTouchClickEvent mouseTouchEvent = new HandlerMouseTouchClickEvent(0.0f, 0.0f, 0.0f, 0.0f, 0, 0, 63, null);
        mouseTouchEvent.setKeyValue(keyValue2);
        mouseTouchEvent.setPx(px);
        mouseTouchEvent.setPy(py);
        mouseTouchEvent.setVx(vx);
        mouseTouchEvent.setVy(vy);
        // The double-click sender always sends click type 2 and the single-click sender always
        // sends 1. The down sender takes the type from its caller.
        mouseTouchEvent.setClickType(2);
        ComEventBusMessage message = new ComEventBusMessage();
        message.setStrEventIndex("FROM_HAND_TO_GAME");
        message.setStrEventType("HAND_MOUSE_TOUCH_EVENT_TYPE");
        message.setStrEventTag(HandlerEventTag.HANDLER_MOUSE_TOUCH_CLICK_DOUBLE_EVENT_TAG);
        message.setMsg(ComGsonUtils.GsonString(mouseTouchEvent));
        ComEventBusUtils.newInstance().sendEvent(message);
    }

    public static final void actSendHandMouseTouchClickDownEvent(float px, float py, float vx, float vy, int clickType, int keyValue2) {
        HandlerMouseTouchClickEvent mouseTouchEvent = new HandlerMouseTouchClickEvent(0.0f, 0.0f, 0.0f, 0.0f, 0, 0, 63, null);
        mouseTouchEvent.setClickType(clickType);
        mouseTouchEvent.setKeyValue(keyValue2);
        mouseTouchEvent.setPx(px);
        mouseTouchEvent.setPy(py);
        mouseTouchEvent.setVx(vx);
        mouseTouchEvent.setVy(vy);
        ComEventBusMessage message = new ComEventBusMessage();
        message.setStrEventIndex("FROM_HAND_TO_GAME");
        message.setStrEventType("HAND_MOUSE_TOUCH_EVENT_TYPE");
        message.setStrEventTag(HandlerEventTag.HANDLER_MOUSE_TOUCH_CLICK_DOWN_EVENT_TAG);
        message.setMsg(ComGsonUtils.GsonString(mouseTouchEvent));
        ComEventBusUtils.newInstance().sendEvent(message);
    }

    public static final void actSendHandMouseTouchClickSingleEvent(float px, float py, float vx, float vy, int keyValue2) {
        HandlerMouseTouchClickEvent mouseTouchEvent = new HandlerMouseTouchClickEvent(0.0f, 0.0f, 0.0f, 0.0f, 0, 0, 63, null);
        mouseTouchEvent.setKeyValue(keyValue2);
        mouseTouchEvent.setPx(px);
        mouseTouchEvent.setPy(py);
        mouseTouchEvent.setVx(vx);
        mouseTouchEvent.setVy(vy);
        mouseTouchEvent.setClickType(1);
        ComEventBusMessage message = new ComEventBusMessage();
        message.setStrEventIndex("FROM_HAND_TO_GAME");
        message.setStrEventType("HAND_MOUSE_TOUCH_EVENT_TYPE");
        message.setStrEventTag(HandlerEventTag.HANDLER_MOUSE_TOUCH_CLICK_SINGLE_EVENT_TAG);
        message.setMsg(ComGsonUtils.GsonString(mouseTouchEvent));
        ComEventBusUtils.newInstance().sendEvent(message);
    }

    public static final void actSendHandMouseTouchScrollMoveEvent(float px, float py, float vx, float vy, int keyValue2, boolean origin2) {
        HandlerMouseTouchMoveEvent moseTouchMoveEvent = new HandlerMouseTouchMoveEvent(0.0f, 0.0f, 0.0f, 0.0f, false, 0, 63, null);
        moseTouchMoveEvent.setKeyValue(keyValue2);
        moseTouchMoveEvent.setPx(px);
        moseTouchMoveEvent.setPy(py);
        moseTouchMoveEvent.setVx(vx);
        moseTouchMoveEvent.setVy(vy);
        moseTouchMoveEvent.setOrigin(origin2);
        ComEventBusMessage message = new ComEventBusMessage();
        message.setStrEventIndex("FROM_HAND_TO_GAME");
        message.setStrEventType("HAND_MOUSE_TOUCH_EVENT_TYPE");
        message.setStrEventTag(HandlerEventTag.HANDLER_MOUSE_TOUCH_SCROL_MOVE_EVENT_TAG);
        message.setMsg(ComGsonUtils.GsonString(moseTouchMoveEvent));
        ComEventBusUtils.newInstance().sendEvent(message);
    }

    /**
     * The parameters x and y fill px and py, and the parameters px and py fill vx and vy. Callers
     * pass the position first and the second pair in the v order.
     */
    public static final void actSendHandMouseTouchScrollUpEvent(float x, float y, float px, float py, int keyValue2, boolean origin2) {
        HandlerMouseTouchMoveEvent moseTouchMoveEvent = new HandlerMouseTouchMoveEvent(0.0f, 0.0f, 0.0f, 0.0f, false, 0, 63, null);
        moseTouchMoveEvent.setKeyValue(keyValue2);
        moseTouchMoveEvent.setPx(x);
        moseTouchMoveEvent.setPy(y);
        moseTouchMoveEvent.setVx(px);
        moseTouchMoveEvent.setVy(py);
        moseTouchMoveEvent.setOrigin(origin2);
        ComEventBusMessage message = new ComEventBusMessage();
        message.setStrEventIndex("FROM_HAND_TO_GAME");
        message.setStrEventType("HAND_MOUSE_TOUCH_EVENT_TYPE");
        message.setStrEventTag(HandlerEventTag.HANDLER_MOUSE_TOUCH_SCROL_UP_EVENT_TAG);
        message.setMsg(ComGsonUtils.GsonString(moseTouchMoveEvent));
        ComEventBusUtils.newInstance().sendEvent(message);
    }
}
