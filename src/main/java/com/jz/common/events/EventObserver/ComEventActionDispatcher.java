/*
 * Runs a main-thread message loop. Any thread adds ComEventActionMessage objects to a static
 * queue, and a Handler on the main looper takes one message per 100 ms tick and hands it to the
 * callbacks listed under its type. Only "HAND" has a callback list, so messages of any other type
 * are dequeued and reach no one. The queue, the callback map and the handler are static and shared
 * across instances.
 */
package com.jz.common.events.EventObserver;

import android.os.Handler;
import android.util.Log;

import com.jz.common.utils.ComBaseUtils;

import java.util.ArrayList;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 触发Action 分配
 */
public class ComEventActionDispatcher {

    private static volatile ComEventActionDispatcher comEventActionDispatcher;
    //订阅者集合
    private static final ConcurrentHashMap<String, ArrayList<ComEventActionMessageCallback>> actionCallbacks = new ConcurrentHashMap<>();
    //消息队列
    private static final BlockingDeque<ComEventActionMessage> actionQueue = new LinkedBlockingDeque<ComEventActionMessage>();

    //处理队列
    private static Handler actionHandler = new Handler(ComBaseUtils.getAppContext().getMainLooper());


    private ComEventActionDispatcher() {

        actionCallbacks.put("HAND", new ArrayList<ComEventActionMessageCallback>());
        //延迟启动消息轮询
        actionHandler.postDelayed(actionRunnable, 150);

    }

    private Runnable actionRunnable = new Runnable() {
        @Override
        public void run() {

            // One message is handled per tick, so with five queued the last is delivered about 400
            // ms after the first. Calling peek before poll keeps the message in the queue while
            // its callbacks run.
            if (!actionQueue.isEmpty()) {
                updateCallbackUI(actionQueue.peek());
                actionQueue.poll();
            }
            //延迟100ms 执行
            actionHandler.postDelayed(this, 100);
        }
    };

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


    public void addActionToQuene(ComEventActionMessage callback) {
        // The deque is unbounded, so add never blocks; a null message throws NullPointerException.
        actionQueue.add(callback);
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        // This also removes the "HAND" list and stops polling; the instance is dropped so
        // getInstance rebuilds it.
        actionQueue.clear();
        actionCallbacks.clear();
        actionHandler.removeCallbacks(actionRunnable);
        synchronized (ComEventActionDispatcher.class) {
            comEventActionDispatcher = null;
        }
    }

    public void putActionCallback(String actionTye, ComEventActionMessageCallback callback) {
        // Only "HAND" is stored and other types are ignored. A null type throws from the string
        // switch. If onDestroy has already cleared the map, the list lookup returns null.
        switch (actionTye) {
            case "HAND":
                actionCallbacks.get(actionTye).add(callback);
                break;
            default:
                break;
        }
    }

    public void removeActionCallback(String actionTye, ComEventActionMessageCallback callback) {
        try {
            switch (actionTye) {
                case "HAND":
                    actionCallbacks.get(actionTye).remove(callback);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }


    private void updateCallbackUI(ComEventActionMessage callback) {
        try {
            // A null type throws here and is swallowed by the outer catch, so that message is
            // dropped.
            switch (callback.getStrEventType()) {
                case "HAND":
                    // The loop runs over a copy, so a callback may add or remove "HAND"
                    // callbacks. A callback that throws is logged and the remaining
                    // callbacks still run.
                    for (ComEventActionMessageCallback item : new ArrayList<ComEventActionMessageCallback>(actionCallbacks.get("HAND"))) {
                        try {
                            item.callback(callback);
                        } catch (Exception e) {
                            Log.e("ComEventAction", "callback failed", e);
                        }
                    }
                    break;

            }
        } catch (Exception e) {
        }
    }

}
