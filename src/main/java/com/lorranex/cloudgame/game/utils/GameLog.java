/*
 * Wraps Android logging so that each level writes only when a debug flag read from shared
 * preferences is true, sending every message under one shared tag with the caller's tag prefixed
 * to the text.
 */
package com.lorranex.cloudgame.game.utils;

import android.util.Log;

import com.lorranex.cloudgame.common.preferences.ComSPUtils;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;

public class GameLog {

    /**
     * Read once when the class is first loaded, so changing the stored preference later has no
     * effect until this field is reassigned or the process restarts.
     */
    public static boolean ISDEBUG = ComSPUtils.getBoolean(ComBaseUtils.getAppContext(), "COM_LOG_DEBUG", false);

    public static String TAG_HTTP = "tag_http";


    public static void v(String tag, String msg) {
        if (ISDEBUG)
            Log.v(TAG_HTTP, tag + "," + msg);
    }


    public static void i(String tag, String msg) {
        if (ISDEBUG)
            Log.i(TAG_HTTP, tag + "," + msg);
    }


    public static void d(String tag, String msg) {
        if (ISDEBUG)
            Log.d(TAG_HTTP, tag + "," + msg);
    }

    public static void e(String tag, String msg) {
        if (ISDEBUG)
            Log.e(TAG_HTTP, tag + "," + msg);
    }

    public static void w(String tag, String msg) {
        if (ISDEBUG)
            Log.w(TAG_HTTP, tag + "," + msg);
    }

    /**
     * Logs the string at info level as it is, with no caller tag prefixed.
     */
    public static void z(String infoString) {
        if (ISDEBUG)
            Log.i(TAG_HTTP, infoString);

    }
}
