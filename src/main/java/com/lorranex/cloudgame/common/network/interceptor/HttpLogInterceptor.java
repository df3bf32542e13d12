/*
 * Sends every line produced by OkHttp's HttpLoggingInterceptor to the app's logger under the fixed
 * "http_tag" tag.
 */
package com.lorranex.cloudgame.common.network.interceptor;

import com.lorranex.cloudgame.common.utils.ComLoggerUtils;

import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

public class HttpLogInterceptor implements HttpLoggingInterceptor.Logger {
    private static final  String HTTP_LOG_TAG = "http_tag";
    @Override
    public void  log(@NotNull String message) {
        ComLoggerUtils.getInstance().DShort(HTTP_LOG_TAG, message);
    }

}
