package com.lorranex.cloudgame.handler.view.modify;

import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils;
import com.lorranex.cloudgame.handler.event.HandlerEventTag;

public final class HandlerModifyEventKt {
    /**
     * Sends the saved button layout string to the game side over the event bus. The string goes
     * out unchanged as the message body.
     */
    public static final void actSendGameModifyBySave(String str) {
        ComEventBusMessage<Object> message = new ComEventBusMessage();
        message.setStrEventIndex("FROM_HAND_TO_GAME");
        message.setStrEventType("HAND");
        message.setStrEventTag(HandlerEventTag.HANDLER_DIALOG_SAVE_BUTTONS_DATA_PARAMETER);
        message.setMsg(str);
        ComEventBusUtils.newInstance().sendEvent(message);
    }
}
