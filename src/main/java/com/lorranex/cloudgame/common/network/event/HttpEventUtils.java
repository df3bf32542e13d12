/*
 * Turns HTTP-layer conditions into event-bus messages for the main app: a token timeout that
 * carries the server's detail text, and an invalidated session that carries the session itself.
 * Both messages share the event type and index and differ only in tag and payload.
 */
package com.lorranex.cloudgame.common.network.event;

import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils;
import com.lorranex.cloudgame.common.network.ComRequestSession;
import com.lorranex.cloudgame.common.network.response.ComBaseResponse;

public class HttpEventUtils {
    /**
     * 发送通知，SDK 通知主APP刷新Token
     */
    public static void sendHttpTokenEvent(ComBaseResponse baseResponse) {
        ComEventBusMessage eventBusMessage = new ComEventBusMessage<>();
        eventBusMessage.setStrEventType("HTTP_EVENT_TYPE");
        eventBusMessage.setStrEventIndex("FROM_HTTP_TO_MAIN_EVENT_INDEXS");
        eventBusMessage.setStrEventTag("HTTP_TOKEN_TIMEOUT_TAG");
        // baseResponse must be non-null, or reading detail throws before any event is sent.
        eventBusMessage.setMsg(baseResponse.detail);
        ComEventBusUtils.newInstance().sendEvent(eventBusMessage);
    }

    /**
     * 发送SDK 会话失效通知
     */
    public static void sendSessionInvalidated(ComRequestSession invalidatedSession) {
        //只处理当前会话的失效
        if (!invalidatedSession.isCurrent()) return;
        ComEventBusMessage<ComRequestSession> eventBusMessage = new ComEventBusMessage<ComRequestSession>();
        eventBusMessage.setStrEventType("HTTP_EVENT_TYPE");
        eventBusMessage.setStrEventIndex("FROM_HTTP_TO_MAIN_EVENT_INDEXS");
        eventBusMessage.setStrEventTag("SDK_SESSION_INVALIDATED");
        eventBusMessage.setMsg(invalidatedSession);
        ComEventBusUtils.newInstance().sendEvent(eventBusMessage);
    }
}
