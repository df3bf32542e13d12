/*
 * Delivers queued action messages to registered callbacks on the main thread, one message per
 * polling tick. Any thread adds messages to a shared deque. A runnable posted on a main-looper
 * Handler peeks at the head, hands it to updateCallbackUI, removes it and reposts itself every 100
 * ms. Callback lists live in a static map keyed by event type, and only "HAND" gets a list. The
 * constructor creates that list and starts polling, so the singleton must be built before
 * callbacks are added.
 */
package com.lorranex.cloudgame.common.events.EventObserver;

import android.os.Handler;
import android.util.Log;

import com.lorranex.cloudgame.common.utils.ComBaseUtils;

import java.util.ArrayList;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

public class ComEventActionDispatcher
{

    private ComEventActionDispatcher()
    {
        actionCallbacks.put("HAND",new ArrayList<>());
        // The first tick comes 150 ms after construction, and each tick schedules the next.
        actionHandler.postDelayed(actionRunnable, 150L);
    }

    private static final ConcurrentHashMap<String, ArrayList<ComEventActionMessageCallback>> actionCallbacks = new ConcurrentHashMap<>();

    private static final BlockingDeque<ComEventActionMessage> actionQueue = new LinkedBlockingDeque<>();

    /**
     * Created when the class loads, so the app context from ComBaseUtils must already be
     * available. The main looper makes every tick and callback run on the UI thread.
     */
    private static Handler actionHandler = new Handler(ComBaseUtils.getAppContext().getMainLooper());

    /**
     * volatile lets the unsynchronized first check in getInstance see a fully built instance.
     */
    private static volatile ComEventActionDispatcher comEventActionDispatcher;


    private  Runnable actionRunnable = new Runnable() {
        @Override
        public void run() {
            if(!getActionQueue().isEmpty())
            {
                // The head stays queued while callbacks run and is removed afterwards.
                // updateCallbackUI catches exceptions, so a failing message is still polled and
                // does not stall the queue. At 100 ms per tick, about ten messages go out per
                // second at most.
                dispatchMessage(ComEventActionDispatcher.this,(ComEventActionMessage)getActionQueue().peek());
                getActionQueue().poll();
            }
            actionHandler.postDelayed(this, 100L);
        }
    };

    public static void dispatchMessage(ComEventActionDispatcher comHandEventActionMessagesManager,ComEventActionMessage comHandEventActionMessage) {
        comHandEventActionMessagesManager.updateCallbackUI(comHandEventActionMessage);
    }

    public static Handler getActionHandler() {
        return actionHandler;
    }

    /**
     * Returns the raw type, so callers must cast each element, as the runnable does.
     */
    public static BlockingDeque getActionQueue()
    {
        return actionQueue;
    }


    public static ComEventActionDispatcher getInstance() {
        if (comEventActionDispatcher == null) {
            synchronized (ComEventActionDispatcher.class) {
                if (comEventActionDispatcher == null) {
                    comEventActionDispatcher = new ComEventActionDispatcher();
                }
            }
        }
        return comEventActionDispatcher;
    }

    /**
     * Only type "HAND" reaches callbacks and other types are dropped. A null type ends this
     * message.
     */
    private void updateCallbackUI(final ComEventActionMessage comEventActionMessage)
    {
       try
       {
           String strEventType = comEventActionMessage.getStrEventType();
           switch (strEventType)
           {
               case "HAND":
                   ArrayList<ComEventActionMessageCallback> comEventActionMessageCallbacks=  actionCallbacks.get("HAND");

                   // Callbacks run in the order they were registered, over a copy, so a callback may
                   // add or remove "HAND" callbacks; one that throws is logged and the rest still run.
                   for (ComEventActionMessageCallback comEventActionMessageCallback : new ArrayList<>(comEventActionMessageCallbacks))
                   {
                       try {
                           comEventActionMessageCallback.callback(comEventActionMessage);
                       } catch (Exception e) {
                           Log.e("ComEventAction", "callback failed", e);
                       }
                   }

                   break;
                       // 可继续扩展更多事件处理
                   default:

                   break;
           }
       }catch (Exception exception)
       {

       }
    }


    /**
     * 向事件队列添加行为事件
     */
    public void addActionToQuene(ComEventActionMessage comEventActionMessage)
    {
        // The deque is built with its default capacity, so add does not wait, and a null message
        // is rejected by the deque.
        actionQueue.add(comEventActionMessage);
    }


    /**
     * 释放资源
     */
    public void onDestroy()
    {
        // The instance stays in place and polling stops until a "HAND" callback is registered
        // again.
        actionQueue.clear();
        actionCallbacks.get("HAND").clear();
        actionHandler.removeCallbacks(actionRunnable);
    }


    /**
     * 留出接口
     */
    public  void putActionCallback(String strEventType,ComEventActionMessageCallback comEventActionMessageCallback)
    {
        // A null type throws here, whereas removeActionCallback swallows that error. Types other
        // than "HAND" are ignored.
        switch (strEventType)
        {
            case "HAND":
                actionCallbacks.get("HAND").add(comEventActionMessageCallback);
                // Removing before posting keeps a single pending tick, and it restarts polling
                // after onDestroy has stopped it.
                actionHandler.removeCallbacks(actionRunnable);
                actionHandler.postDelayed(actionRunnable, 100L);
                break;
            default:
                break;
        }
    }

    public  void removeActionCallback(String strEventType,ComEventActionMessageCallback comEventActionMessageCallback)
    {
        try
        {
            switch (strEventType)
            {
                case "HAND":
                    // Removes only the first equal entry, so a callback registered twice stays
                    // registered once.
                    actionCallbacks.get("HAND").remove(comEventActionMessageCallback);
                    break;
                default:
                    break;
            }
        }catch (Exception ex)
        {}
    }

}
