package com.lorranex.cloudgame.common.network.interceptor;

import E4.HttpLogger;

import com.lorranex.cloudgame.common.utils.ComLoggerUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Every message goes to ComLoggerUtils under the fixed tag http_tag.
 */
public class HttpLogInterceptor implements HttpLogger {
    private static final  String HTTP_LOG_TAG = "http_tag";
    @Override
    public void  log(@NotNull String message) {
        ComLoggerUtils.getInstance().DShort(HTTP_LOG_TAG, message);
    }

}
