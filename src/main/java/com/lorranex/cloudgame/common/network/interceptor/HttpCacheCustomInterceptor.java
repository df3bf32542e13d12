/*
 * Chooses an OkHttp cache policy for each request. URLs on the cacheable list go to the network
 * first and fall back to FORCE_CACHE when the call throws or the body's JSON code is not 0. Every
 * other request is sent with no-cache and no-store.
 */
package com.lorranex.cloudgame.common.network.interceptor;

import com.lorranex.cloudgame.common.network.cache.HttpRequestCacheUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import org.json.JSONObject;

public class HttpCacheCustomInterceptor implements Interceptor {
    private String analyeResponse(ResponseBody body){
        try {
            BufferedSource source = body.source();
            // Buffers the whole body and reads a clone of that buffer, so the response body itself
            // stays unread for the caller; any failure yields an empty string.
            source.request(Long.MAX_VALUE);
            return source.getBuffer().clone().readString(Charset.forName("UTF-8"));
        }catch (Exception e){
            return "";
        }
    }

    private int getResponseDataCode(String content){
        try {
            JSONObject jsonObject = new JSONObject(content);
            // A missing "code", non-JSON text, or the empty string from analyeResponse all give
            // -1, which the caller treats as failure.
            return  jsonObject.getInt("code");
        }catch (Exception e){
            return -1;
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl requestUrl = request.url();
        String url = requestUrl.toString();
        HttpRequestCacheUtils.keyMd5(url);
        // The URL must contain "/api/", or index [1] throws; the text after the first "/api/", up
        // to any second one, is what gets matched against the list.
        boolean supportCache = HttpRequestCacheUtils.checkRequestCache(url.split("/api/")[1]);
        if(supportCache) {
            Response forceCacheResponse =  null;
            try {
                forceCacheResponse = chain.proceed(request);
            } catch (Exception e) {
            }
            //请求异常时重新发起请求
            if(forceCacheResponse == null) {
                // FORCE_CACHE answers only from OkHttp's own cache, which yields a 504 response
                // rather than a network call when nothing is stored.
                CacheControl cacheControl = CacheControl.FORCE_CACHE;
                Request.Builder builder = request.newBuilder();
                builder.cacheControl(cacheControl);
                request = builder.build();
                return chain.proceed(request);
            }else{
                boolean responseCall = forceCacheResponse.isSuccessful();
                //返回成功，则读响应体，判断是否返回数据中code == 0
                String responseContent = analyeResponse(forceCacheResponse.body());
                int responseCode = getResponseDataCode(responseContent);
                if( responseCall && responseCode == 0){
                    return chain.proceed(request).newBuilder().build();
                }else{
                    // Closed before the retry so that the rejected response's resources are
                    // released.
                    forceCacheResponse.close();
                    CacheControl cacheControl = CacheControl.FORCE_CACHE;
                    Request.Builder builder = request.newBuilder();
                    builder.cacheControl(cacheControl);
                    request = builder.build();
                    return chain.proceed(request);
                }
            }
        }else{
            //设置不缓存
            CacheControl noCache = new CacheControl.Builder().noCache().noStore().build();

            Request.Builder builder = request.newBuilder();
            builder.cacheControl(noCache);
            request = builder.build();
            return chain.proceed(request);
        }
    }
}
