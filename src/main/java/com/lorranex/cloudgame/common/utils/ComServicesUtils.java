/*
 * Checks whether a service with the given fully qualified class name is running by scanning
 * ActivityManager's running-service list; from Android 8 on, that list holds only the caller's own
 * services.
 */
package com.lorranex.cloudgame.common.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ComServicesUtils {
    /** 本应用名为 className 的服务是否在运行 */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(info.service.getClassName())) return true;
        }
        return false;
    }
}
