/*
 * Gives EventBus a prebuilt subscriber index for the three game activities, so it can find their
 * subscriber methods without scanning them. The static block records, for each activity class, the
 * names of its methods that take a ComEventBusMessage and the thread mode each runs in.
 * getSubscriberInfo is the lookup EventBus calls when one of these classes registers.
 */
package com.lorranex.cloudgame.game;

import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class GameEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class; putIndex overwrites on a duplicate class, so the last entry for a
     * class wins.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag tells EventBus to check superclasses for subscriber methods as well.
        putIndex(new SimpleSubscriberInfo(com.lorranex.cloudgame.game.GameLandscapeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("gameEventMessage", ComEventBusMessage.class, ThreadMode.MAIN),
        }));

        // gameWebSocketEventMessage runs on the posting thread with priority 100 and no sticky
        // delivery; the other two methods use MAIN with default priority.
        putIndex(new SimpleSubscriberInfo(com.lorranex.cloudgame.game.GameActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("gameWebSocketEventMessage", ComEventBusMessage.class, ThreadMode.POSTING, 100, false),
            new SubscriberMethodInfo("gameEventMessage", ComEventBusMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("handlerEventMessage", ComEventBusMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.lorranex.cloudgame.game.GamePortraitActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("gameEventMessage", ComEventBusMessage.class, ThreadMode.MAIN),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class with no entry gets null.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
