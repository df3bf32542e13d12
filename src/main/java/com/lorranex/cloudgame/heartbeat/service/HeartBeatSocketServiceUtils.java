/*
 * A process-wide singleton that asks HeartBeatService for one heartbeat tick by starting it with
 * SOCKET_SERVICE_TYPE set to SERVICE_PING.
 */
package com.lorranex.cloudgame.heartbeat.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bumptech.glide.load.resource.bitmap.a_2;
import com.lorranex.cloudgame.common.sp.ComSPHelper;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;

public class HeartBeatSocketServiceUtils {
    /**
     * Captured once, when the holder class builds the instance, so ComBaseUtils must already hold
     * an application context at the first getInstance call.
     */
    private Context mAppContext = ComBaseUtils.getAppContext();

    private HeartBeatSocketServiceUtils() {}

    public static HeartBeatSocketServiceUtils getInstance() {
        return SingletonHolder.getInstance8();
    }

    public static class SingletonHolder {
        private static HeartBeatSocketServiceUtils instance = new HeartBeatSocketServiceUtils();

        private SingletonHolder() {}

        public static HeartBeatSocketServiceUtils getInstance8() {
            return instance;
        }
    }

    public void pingSocketService() {
        ComLoggerUtils.getInstance().DShort("HeartBeatSocketServiceUtils","-----------pingSocketService----------------:");
        Intent pingServiceIntent = new Intent(ComBaseUtils.getAppContext(), HeartBeatService.class);
        pingServiceIntent.putExtra("SOCKET_SERVICE_TYPE", "SERVICE_PING");
        // This is the same condition under which HeartBeatService.initNotification calls
        // startForeground, so the two stay paired; otherwise a plain startService is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ComSPHelper.getForegroundSeviceState()) {
            a_2.q(mAppContext, pingServiceIntent);
        }else {
            mAppContext.startService(pingServiceIntent);
        }
    }

}
