package com.lorranex.cloudgame.common.network.interceptor;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;

import okhttp3.Interceptor;
import okhttp3.L_2;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import u4.InterceptorChain;

public class HttpReplaceResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) {
        InterceptorChain interceptorChain = (InterceptorChain) chain;
        Request request = interceptorChain.request;
        try {
            Response response = ((InterceptorChain) chain).proceed(request);
            ResponseBody body = response.g_2;
            // The whole body is read into memory and decoded with the platform default charset.
            byte[] responseBodyBytes = body.b();
            // replaceAll treats the first resource string as a regular expression and the second
            // as a replacement pattern, so '$' or '\' in either changes the result.
            String responseString = (new String(responseBodyBytes)).replaceAll(ComBaseUtils.getString(AppResourceIds.string.common_replace_points), ComBaseUtils.getString(AppResourceIds.string.common_replace_beans));
            L_2 responseBody = ResponseBody.i(responseString, body.g());
            Response.Builder builder = response.j();
            builder.g = responseBody;
            Response newResponse = builder.a();
            return newResponse;
        } catch (Exception e) {
            // On any failure the request is sent again, and that response is returned without
            // replacement.
            return interceptorChain.proceed(request).j().a();
        }
    }
}
