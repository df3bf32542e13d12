/*
 * Rewrites each response body by replacing every match of one string resource with another, and
 * keeps the original content type.
 */
package com.lorranex.cloudgame.common.network.interceptor;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpReplaceResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Interceptor.Chain interceptorChain = chain;
        Request request = interceptorChain.request();
        try {
            Response response = chain.proceed(request);
            ResponseBody body = response.body();
            // bytes() consumes the original body, so a fresh body must be built. Decoding uses the
            // platform default charset, and replaceAll treats the first resource as a regex and
            // the second as a replacement where $ and \ are special.
            byte[] responseBodyBytes = body.bytes();
            String responseString = (new String(responseBodyBytes)).replaceAll(ComBaseUtils.getString(AppResourceIds.string.common_replace_points), ComBaseUtils.getString(AppResourceIds.string.common_replace_beans));
            ResponseBody responseBody = ResponseBody.create(body.contentType(), responseString);
            Response.Builder builder = response.newBuilder();
            builder.body(responseBody);
            Response newResponse = builder.build();
            return newResponse;
        } catch (Exception e) {
            // On any failure the request is sent again and that response is returned without
            // rewriting.
            return interceptorChain.proceed(request).newBuilder().build();
        }
    }
}
