/*
 * Wraps the process-wide default greenrobot EventBus. An optional start-up call installs a default
 * bus built with generated subscriber indexes. After that a singleton registers subscribers, posts
 * plain or sticky ComEventBusMessage objects and cancels delivery, each call going to
 * EventBus.getDefault().
 */
package com.jz.common.events.EventBustUtils;

import com.jz.common.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * Des:EventBus 的封装
 */
public class ComEventBusUtils {



    /**
     * Created eagerly at class load, so newInstance returns this object without taking the lock.
     */
    private volatile static ComEventBusUtils mEventBusInstance = new ComEventBusUtils();

    private ComEventBusUtils() {

    }

    //初始化Eventbus
    public static void initEventBusIndex(SubscriberInfoIndex... indexs) {
        // Null or empty arguments do nothing. A call must come before anything uses
        // EventBus.getDefault(), since installDefaultEventBus throws once a default bus exists.
        if (indexs != null && indexs.length > 0) {
            EventBusBuilder eventBusBuilder = EventBus.builder();
            for (SubscriberInfoIndex index : indexs) {
                eventBusBuilder.addIndex(index);
            }
            eventBusBuilder.installDefaultEventBus();
        }
    }

    /**
     * 获取单例
     */
    public static ComEventBusUtils newInstance() {
        if (null == mEventBusInstance) {
            synchronized (ComEventBusUtils.class) {
                if (null == mEventBusInstance) {
                    mEventBusInstance = new ComEventBusUtils();
                }
            }
        }
        return mEventBusInstance;
    }

    /**
     * 取消该消息的继续分发
     */
    public void cancleEvent(ComEventBusMessage msgEvent) {
        EventBus.getDefault().cancelEventDelivery(msgEvent);
    }


    /**
     * 注册Eventbus
     */
    public void register(Object obj) {
        // EventBus throws when the same subscriber registers twice, so this check turns repeat
        // calls into no-ops.
        if (!EventBus.getDefault().isRegistered(obj)) {
            LogUtils.INSTANCE.dShort("tag_event_register", "----:" + obj.getClass().getName());
            EventBus.getDefault().register(obj);
        }
    }

    /**
     * 发送消息
     */
    public void sendEvent(ComEventBusMessage msgEvent) {
        EventBus.getDefault().post(msgEvent);
    }

    /**
     * 发送粘性消息
     */
    public void sendStickyEvent(ComEventBusMessage msgEvent) {
        EventBus.getDefault().postSticky(msgEvent);
    }

    /**
     * 取消注册EventBus
     */
    public void unregister(Object obj) {
        if (EventBus.getDefault().isRegistered(obj)) {
            EventBus.getDefault().unregister(obj);
        }
    }


}
