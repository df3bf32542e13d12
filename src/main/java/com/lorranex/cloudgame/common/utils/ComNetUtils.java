/*
 * Classifies the connection from the capabilities of the active network; nothing is kept between
 * calls.
 */
package com.lorranex.cloudgame.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * 网络状态。
 */
public class ComNetUtils {

    private static NetworkCapabilities capabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no connectivity service or no active network, because
        // getNetworkCapabilities returns null for a null network.
        return cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    public static boolean isWifiConnected(Context context) {
        NetworkCapabilities nc = capabilities(context);
        return nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /** 0 无网络，1 WIFI，2 移动网络，3 其它 */
    public static int getNetworkState(Context context) {
        NetworkCapabilities nc = capabilities(context);
        if (nc == null) return 0;
        // Wi-Fi is tested first, so a network that reports both Wi-Fi and cellular transports
        // counts as 1.
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return 1;
        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return 2;
        return 3;
    }
}
