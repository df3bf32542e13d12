/*
 * Density conversion and app-launch lookup helpers for the queue screens.
 */
package com.lorranex.cloudgame.gamequeue.utils;

import android.content.Context;
import android.content.Intent;

import com.lorranex.cloudgame.common.utils.ComBaseUtils;

/**
 * 排队模块的小工具。
 */
public class GQUtils {

    public static float dip2px(float dpValue) {
        // The 0.5 rounds when the caller casts to int: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.0.
        return dpValue * ComBaseUtils.getAppContext().getResources().getDisplayMetrics().density + 0.5f;
    }

    /** 应用的启动 Intent */
    public static Intent getAppOpenIntentByPackageName(Context context, String packageName) {
        // Returns null when the package is not installed or has no launcher activity, so callers
        // must check.
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }
}
