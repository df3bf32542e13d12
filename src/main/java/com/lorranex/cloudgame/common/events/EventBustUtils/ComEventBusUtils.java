/*
 * Singleton wrapper around the default EventBus for ComEventBusMessage. Registration is checked
 * first, so repeated register or unregister calls are harmless.
 */
package com.lorranex.cloudgame.common.events.EventBustUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Des:EventBus 的封装（SDK 的消息体 ComEventBusMessage）
 */
public class ComEventBusUtils {
    private static final ComEventBusUtils mEventBusInstance = new ComEventBusUtils();

    private ComEventBusUtils() {
    }

    public static ComEventBusUtils newInstance() {
        return mEventBusInstance;
    }

    /** 取消该消息的继续分发 */
    public void cancleEvent(ComEventBusMessage msgEvent) {
        // EventBus allows this only inside a subscriber running on the posting thread while the
        // event is being delivered.
        EventBus.getDefault().cancelEventDelivery(msgEvent);
    }

    /** 注册Eventbus：重复注册不做处理 */
    public void register(Object obj) {
        // Without this check EventBus throws when the same object registers twice.
        if (!EventBus.getDefault().isRegistered(obj)) {
            EventBus.getDefault().register(obj);
        }
    }

    /** 发送消息 */
    public void sendEvent(ComEventBusMessage msgEvent) {
        EventBus.getDefault().post(msgEvent);
    }

    /** 取消注册EventBus */
    public void unregister(Object obj) {
        if (EventBus.getDefault().isRegistered(obj)) {
            EventBus.getDefault().unregister(obj);
        }
    }
}
