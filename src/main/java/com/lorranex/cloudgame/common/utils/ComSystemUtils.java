/*
 * Checks and requests the permission to install packages, and gives the package name as the
 * application id.
 */
package com.lorranex.cloudgame.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 安装权限与应用标识。
 */
public class ComSystemUtils {

    public static boolean checkInstallPermission(Context context) {
        return context.getPackageManager().canRequestPackageInstalls();
    }

    public static void toInstallPermissionSettingIntent(Activity activity, int requestCode) {
        // The package: URI opens the settings page for this app only; the user's choice comes back
        // through onActivityResult with requestCode.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getApplicationId(Context context) {
        return context.getPackageName();
    }
}
