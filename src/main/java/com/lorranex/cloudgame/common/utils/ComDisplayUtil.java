/*
 * Pins an activity's font scale to 1 so that sp-sized text ignores the system font size setting.
 */
package com.lorranex.cloudgame.common.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

public class ComDisplayUtil {
    /** 不跟随系统字体缩放 */
    public static void setDefaultDisplay(Activity activity) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        // Updating only when the scale differs skips the configuration update when the default
        // size is already in use.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
