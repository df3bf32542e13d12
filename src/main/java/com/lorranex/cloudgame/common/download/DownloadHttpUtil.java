/*
 * Keeps one OkHttpClient with 60-second connect, read and write timeouts and sends asynchronous
 * GET requests through it. A request asks for either a byte range or the whole resource. Results
 * go to the caller's OkHttp Callback on OkHttp's dispatcher threads. getInstance creates one
 * shared instance on first use, but the public constructor also lets callers build separate
 * instances, each with its own client.
 */
package com.lorranex.cloudgame.common.download;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Describe:下载HTTP请求
 */
public class DownloadHttpUtil {
    private static volatile DownloadHttpUtil mInstance;
    private OkHttpClient mOkHttpClient;
    private static final long CONNECT_TIMEOUT = 60;
    private static final long READ_TIMEOUT = 60;
    private static final long WRITE_TIMEOUT = 60;

    public DownloadHttpUtil() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient = builder.build();
    }

    private void doAsync(Request request, Callback callback) {
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    private Response doSync(Request request) throws IOException {
        return mOkHttpClient.newCall(request).execute();
    }

    public static DownloadHttpUtil getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and
        // volatile on mInstance lets other threads see a fully built object.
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
        Request.Builder builder = new Request.Builder();
        // Both ends of the range are included, so start 0 and end 1023 ask for 1024 bytes.
        builder.addHeader("RANGE", "bytes=" + start + "-" + end);
        builder.url(url);
        doAsync(builder.build(), callback);
    }

    /**
     * This is a plain GET with no special headers. The caller reads the length from the response
     * in its callback and must close the response there.
     */
    public void getContentLength(String url, Callback callback) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        doAsync(builder.build(), callback);
    }
}
