/*
 * A Handler subclass whose constructors choose the looper and an optional message callback.
 */
package com.lorranex.cloudgame.common;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler，消息交给构造时传入的 Callback 处理。
 */
public class ComWeakHandler extends Handler {
    /**
     * The first two constructors bind to the main looper, so messages are handled on the UI
     * thread.
     */
    public ComWeakHandler() {
        super(Looper.getMainLooper());
    }

    public ComWeakHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    /**
     * Lets the caller pick any looper.
     */
    public ComWeakHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
