/*
 * Singleton logger in which every method checks enabled() first. That check reads the
 * COM_LOG_DEBUG preference on each call, so changing the flag takes effect at the next line
 * logged.
 */
package com.lorranex.cloudgame.common.utils;

import android.content.Context;
import android.util.Log;

import com.lorranex.cloudgame.common.preferences.ComSPUtils;
import com.lorranex.cloudgame.common.sp.ComSPKeyTypes;

/**
 * SDK 日志：只有初始化时打开日志开关（COM_LOG_DEBUG）才输出。
 */
public class ComLoggerUtils {
    private static final ComLoggerUtils INSTANCE = new ComLoggerUtils();

    private ComLoggerUtils() {
    }

    public static ComLoggerUtils getInstance() {
        return INSTANCE;
    }

    private boolean enabled() {
        // The safe variant plus the null check mean that logging is skipped while no application
        // context is available.
        Context context = ComBaseUtils.getAppContextSafe();
        return context != null && ComSPUtils.getBoolean(context, ComSPKeyTypes.COM_LOG_DEBUG, false);
    }

    public void DShort(String tag, String msg) {
        // String.valueOf turns a null message into the text null, because Log does not accept a
        // null message.
        if (enabled()) Log.d(tag, String.valueOf(msg));
    }

    public void EShort(String tag, String msg) {
        if (enabled()) Log.e(tag, String.valueOf(msg));
    }

    public void IShort(String tag, String msg) {
        if (enabled()) Log.i(tag, String.valueOf(msg));
    }

    public void VShort(String tag, String msg) {
        if (enabled()) Log.v(tag, String.valueOf(msg));
    }

    public void WShort(String tag, String msg) {
        if (enabled()) Log.w(tag, String.valueOf(msg));
    }

    public void e(String tag, String msg) {
        EShort(tag, msg);
    }
}
