/*
 * Interface called with each message that ComEventActionDispatcher hands out.
 */
package com.lorranex.cloudgame.common.events.EventObserver;

/**
 * ComEventActionDispatcher 分发的消息回调。
 */
public interface ComEventActionMessageCallback {
    void callback(ComEventActionMessage message);
}
