/*
 * Picks a download speed cap from the network type: 90 * 1024 on Wi-Fi, 50 * 1024 on any other
 * connection, and -1 when the Context is null. Both methods have the same body and give the same
 * result.
 */
package com.lorranex.cloudgame.common.download;

import android.content.Context;

import com.lorranex.cloudgame.common.utils.ComNetUtils;

/**
 * Describe: 流量管控
 */
public class DownloadLimitSpeed {
    /**
     * 90 * 1024 = 92160 and 50 * 1024 = 51200. The code gives no time unit for these values.
     */
    private static final int DOWNLOAD_LIMIT_SPEED_WIFI_VALUE = 90 * 1024;
    private static final int DOWNLOAD_LIMIT_SPEED_MOBILE_VALUE = 50 * 1024;

    public static int getDownloadSpeed(Context context) {
        if (context != null) {
            if (ComNetUtils.isWifiConnected(context)) {
                return DOWNLOAD_LIMIT_SPEED_WIFI_VALUE;
            }
            return DOWNLOAD_LIMIT_SPEED_MOBILE_VALUE;
        }
        // -1 stands in for a cap here, so callers must not treat it as a real size.
        return -1;
    }

        public static int getDownloadSpeedByNet(Context context) {
        if (context != null) {
            if (ComNetUtils.isWifiConnected(context)) {
                return DOWNLOAD_LIMIT_SPEED_WIFI_VALUE;
            }
            return DOWNLOAD_LIMIT_SPEED_MOBILE_VALUE;
        }
        return -1;
    }
}
