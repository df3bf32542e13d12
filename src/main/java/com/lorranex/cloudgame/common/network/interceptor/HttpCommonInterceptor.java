/*
 * OkHttp interceptor that sets fixed headers from its Builder on every request. The Authorization
 * value is resolved again per request, from the request's ComRequestSession tag or else the stored
 * token. checkSession is a separate static check that callers can run before dispatch to drop
 * requests belonging to a session that is no longer current.
 */
package com.lorranex.cloudgame.common.network.interceptor;

import com.lorranex.cloudgame.common.network.ComRequestSession;
import com.lorranex.cloudgame.common.sp.ComSPHelper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头。Authorization 取请求所属会话（ComRequestSession 标签）的 token，
 * 没有标签时取当前登录的 token，这样登录/登出后无需重建 Retrofit。
 */
public class HttpCommonInterceptor implements Interceptor {
    private final Map<String, String> mHeaderParamsMap;

    private HttpCommonInterceptor(Map<String, String> headers) {
        mHeaderParamsMap = headers;
    }

    /** 请求所属的会话已不是当前会话（换号或登出）时，不再发出请求 */
    public static void checkSession(Request request) throws IOException {
        ComRequestSession session = request.tag(ComRequestSession.class);
        // Sessions marked as cancellation are never blocked, and requests without a session tag
        // always pass.
        if (session != null && !session.cancellation && !session.isCurrent()) {
            throw new IOException("Account changed before request dispatch");
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        ComRequestSession session = request.tag(ComRequestSession.class);
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> entry : mHeaderParamsMap.entrySet()) {
            String value = entry.getValue();
            if ("Authorization".equals(entry.getKey())) {
                // The configured Authorization value is ignored and always replaced.
                value = session != null ? session.token : ComSPHelper.getSPComToken();
            }
            // header() replaces any header with the same name, and a missing token is sent as an
            // empty string.
            builder.header(entry.getKey(), value == null ? "" : value);
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {
        /**
         * LinkedHashMap keeps headers in insertion order; adding a key again keeps its latest
         * value.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder addHeaderParams(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public HttpCommonInterceptor build() {
            return new HttpCommonInterceptor(headers);
        }
    }
}
