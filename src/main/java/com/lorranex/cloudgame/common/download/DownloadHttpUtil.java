package com.lorranex.cloudgame.common.download;

import http.RequestBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

/**
 * Describe:下载HTTP请求
 */
public class DownloadHttpUtil {
    private static DownloadHttpUtil mInstance;
    private OkHttpClient mOkHttpClient;
    private static final long CONNECT_TIMEOUT = 60;
    private static final long READ_TIMEOUT = 60;
    private static final long WRITE_TIMEOUT = 60;

    public DownloadHttpUtil() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.b(CONNECT_TIMEOUT);
        builder.e(READ_TIMEOUT);
        builder.c(WRITE_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient = new OkHttpClient(builder);
    }

    private void doAsync(Request request, Callback callback) {
        ((RealCall) mOkHttpClient.h(request)).e(callback);
    }

    private Response doSync(Request request) {
        return ((RealCall) mOkHttpClient.h(request)).f();
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static DownloadHttpUtil getInstance() {
        if (mInstance == null) {
            synchronized (DownloadHttpUtil.class) {
                if (mInstance == null) {
                    mInstance = new DownloadHttpUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * 按字节范围异步请求文件内容
     */
    public void downloadFileByRange(String url, long start, long end, Callback callback) {
        RequestBuilder builder = new
                RequestBuilder(4);
        // Both ends are inclusive per HTTP: start 0, end 1023 asks for 1024 bytes.
        builder.o("RANGE", "bytes=" + start + "-" + end);
        builder.w(url);
        doAsync(builder.i(), callback);
    }

    /**
     * Builds the request like downloadFileByRange but with no range; reading the length from the
     * response is left to the callback.
     */
    public void getContentLength(String url, Callback callback) {
        RequestBuilder builder = new
                RequestBuilder(4);
        builder.w(url);
        doAsync(builder.i(), callback);
    }
}
