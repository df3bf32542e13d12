/*
 * Checks whether Google Play services are available and, for errors the user can resolve, asks the
 * platform to fix them and shows its error dialog.
 */
package com.jz.platform.jz.login.google;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public class PlatformJZGoogleUtils {

    /**
     * 检测是否有 GooglePlay 服务
     *
     * @param context 上下文
     * @return 返回当前手机GooglePlay相关服务的有效性的状态代码
     */
    public static int checkGooglePlayServiceExist(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }

    /**
     * 校验谷歌服务是否可用
     *
     * @param activity             上下文
     * @param googlePlayStatusCode 存在状态代码
     */
    public static void onCheckGooglePlayServices(Activity activity, int googlePlayStatusCode) {
        // Called for any status code, even success; the returned task is not awaited.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity);
        // The dialog is shown only for codes that GoogleApiAvailability reports as
        // user-resolvable.
        if (GoogleApiAvailability.getInstance().isUserResolvableError(googlePlayStatusCode)) {
            GoogleApiAvailability.getInstance().getErrorDialog(activity, googlePlayStatusCode, 200).show();
        }
    }
}
