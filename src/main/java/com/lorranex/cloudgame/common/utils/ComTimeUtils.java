/*
 * Formats the current time in the default time zone; Locale.US keeps the digits ASCII whatever the
 * device language.
 */
package com.lorranex.cloudgame.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ComTimeUtils {
    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
