/*
 * Reports whether the app may post notifications by reflecting into hidden Android APIs. On API 26
 * and above it calls the notification service's areNotificationsEnabledForPackage with the app's
 * package and uid, and any reflection failure counts as enabled. Below that it asks
 * AppOpsManager.checkOpNoThrow about the post-notification op, and any failure counts as disabled.
 * The same kind of failure therefore gives opposite answers depending on the SDK level.
 */
package com.lorranex.cloudgame.gamequeue.notification;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class GQNotificationUtils {
    /**
     * Names looked up by reflection on AppOpsManager: the check method, and the static field that
     * holds the op code.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * 通知检查通用方法
     */
    private boolean checkAppNotificationStatus(Context context) {
        // Picks the lookup by SDK level, because the two paths read different hidden APIs.
        if (Build.VERSION.SDK_INT >= 26) {//8.0及以上
            return isEnableV26(context);
        } else {
            return isNotificationEnabled(context);
        }
    }
    /**
     * 8.0及以上通过反射 NotificationManager 内部服务获取通知开关状态，失败时视为已开启。
     */
    private boolean isEnableV26(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        // The uid is passed with the package name, because both hidden calls identify the app by
        // that pair.
        int uid = appInfo.uid;
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getService is not public API, so it is fetched as a declared method and made
            // accessible before it is invoked.
            Method sService = mNotificationManager.getClass().getDeclaredMethod("getService");
            sService.setAccessible(true);
            Object sINM = sService.invoke(mNotificationManager);
            Method mAreNotificationsEnabledForPackage = sINM.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            mAreNotificationsEnabledForPackage.setAccessible(true);

            // The boxed result is unboxed here; a null result throws, and the catch below then
            // reports enabled.
            boolean isOpened = (Boolean) mAreNotificationsEnabledForPackage.invoke(sINM, pkg, uid);
            return isOpened;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 通过反射调用 AppOpsManager.checkOpNoThrow 判断通知权限，失败时视为未开启。
     */
    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        // AppOpsManager is available from API 19, which is why the NewApi lint check is suppressed
        // on this method.
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            // Resolving the class by its own name yields AppOpsManager itself, so both getMethod
            // and getDeclaredField search that class.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass
                    .getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                            String.class);
            Field opPostNotificationValue = appOpsClass
                    .getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so Field.get ignores the object passed to it and returns the op
            // code.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; any other mode returned by checkOpNoThrow gives
            // false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the reflection threw; the stack trace is printed and the answer is
        // false.
        return false;
    }

}
