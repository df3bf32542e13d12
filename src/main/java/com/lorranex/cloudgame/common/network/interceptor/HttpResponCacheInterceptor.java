/*
 * Serves requests on the cacheable list from ComCustomerHttpCache when the network call throws or
 * its body does not report JSON code 0, and passes other requests on to the chain. When neither
 * the network nor the cache yields a usable body, the request is sent through the chain once more.
 * The cache is opened lazily in the "httpCache" directory with the 10 MiB default.
 */
package com.lorranex.cloudgame.common.network.interceptor;

import com.lorranex.cloudgame.common.network.cache.HttpRequestCacheUtils;
import com.lorranex.cloudgame.common.network.cache.customer.ComCustomerHttpCache;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;

import java.io.File;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.L_2;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.r_2;

import okio.BufferedSource;

import org.json.JSONObject;

import u4.InterceptorChain;

public class HttpResponCacheInterceptor implements Interceptor {
    private ComCustomerHttpCache mComCustomerHttpCache = null;
    private String analyeResponse(ResponseBody body){
        try {
            BufferedSource source = body.j();
            source.c(Long.MAX_VALUE);
            return source.e().clone().U(Charset.forName("UTF-8"));
        }catch (Exception e){
            return "";
        }
    }

    private int getResponseDataCode(String content){
        try {
            JSONObject jsonObject = new JSONObject(content);
            return  jsonObject.getInt("code");
        }catch (Exception e){
            return -1;
        }
    }

    @Override
    public synchronized Response intercept(Interceptor.Chain chain) {
        if(mComCustomerHttpCache == null){
            File file = HttpRequestCacheUtils.getCacheFilePath(ComBaseUtils.getAppContext(), "httpCache");
            mComCustomerHttpCache = new ComCustomerHttpCache(file, (long) HttpRequestCacheUtils.DEFAULT_DISK_CACHE_SIZE);
        }
        // Requires the chain to be an InterceptorChain, or the cast throws ClassCastException.
        InterceptorChain interceptorChain = (InterceptorChain) chain;
        Request request = interceptorChain.request;
        HttpUrl requestUrl = request.a;
        String url = requestUrl.i;
        // Same "/api/" precondition as in HttpCacheCustomInterceptor: the text after the first
        // "/api/" is matched exactly by checkRequestCache.
        boolean supportCache = HttpRequestCacheUtils.checkRequestCache(url.split("/api/")[1]);
        if(supportCache){
            Response response =  null;
            // A thrown network call leaves response null, which selects the cache path below.
            try{
                response = interceptorChain.proceed(request);
            }catch (Exception e){

            }
            if(response == null){
                //默认走缓存逻辑
                String[] responseContents = mComCustomerHttpCache.customerCache.get(request);
                // ComCustomerHttpCache.get only returns null or a two-element array, so a miss
                // shows up here as null.
                if(responseContents == null || responseContents.length == 0){
                    Response otherResponse = ((InterceptorChain) chain).proceed(request);
                    return otherResponse.j().a();
                }
                // Index 0 is the body text and index 1 the media type, as filled by
                // ComCustomerHttpCache.get.
                String responseContent = responseContents[0];
                String mediaType = responseContents[1];
                L_2 responseBody = ResponseBody.i(responseContent, r_2.m(mediaType));
                // No network response to copy: status line and request are made for the cached body.
                Response.Builder builder = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK");
                builder.g = responseBody;
                Response newResponse = builder.a();
                return newResponse;
            }else{
                boolean responseCall = response.i();
                String responseContent = analyeResponse(response.g_2);
                // getResponseDataCode gives -1 for non-JSON text or a missing code, so such bodies
                // take the cache branch just like any nonzero code.
                int responseCode = getResponseDataCode(responseContent);
                if(responseCall && responseCode == 0){
                    //走网络并且缓存
                    mComCustomerHttpCache.customerCache.put(response);
                    return response.j().a();
                }else{
                    //走缓存
                    String[] responseContents = mComCustomerHttpCache.customerCache.get(request);
                    if(responseContents == null || responseContents.length == 0){
                        // Closed before the second proceed so that the rejected network response
                        // does not keep its resources.
                        response.close();
                        Response otherResponse = ((InterceptorChain) chain).proceed(request);
                        return otherResponse.j().a();
                    }
                    String responseData = responseContents[0];
                    String mediaType = responseContents[1];
                    L_2 responseBody = ResponseBody.i(responseData, r_2.m(mediaType));
                    // The network response is closed here, and only the Response.Builder obtained
                    // from it is used afterwards, with the cached body in place of its own.
                    response.close();
                    Response.Builder builder = response.j();
                    builder.g = responseBody;
                    Response newResponse = builder.a();
                    return newResponse;
                }
            }
        }else{
            //非缓存逻辑
            Response otherResponse = ((InterceptorChain) chain).proceed(request);
            return otherResponse.j().a();
        }
    }
}
