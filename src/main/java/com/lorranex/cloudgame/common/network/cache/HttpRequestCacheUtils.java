/*
 * Static helpers for request caching: decide whether a request string is on the fixed cacheable
 * list, prepare the on-disk cache directory, and hash URLs into cache keys.
 */
package com.lorranex.cloudgame.common.network.cache;

import android.content.Context;
import android.text.TextUtils;

import com.lorranex.cloudgame.common.utils.ComFileStoreByOutUtil;

import java.io.File;

import okio.ByteString;

public class HttpRequestCacheUtils {
    // 默认磁盘缓存大小
    public static final int DEFAULT_DISK_CACHE_SIZE = 10 * 1024 * 1024;

    // 配置需要缓存的URL
    private static String[] cacheRequest = new String[] {
            "/api/v1/client/home?id=1&page_no=1&page_size=30",
            "/api/v1/client/home?id=2&page_no=1&page_size=30",
    };

    /**
     * 检测当前请求是否支持缓存
     */
    public static boolean checkRequestCache(String request) {
        boolean isSupportCache = false;
        // Matching is exact string equality only, so
        // "/api/v1/client/home?id=3&page_no=1&page_size=30" returns false, as would the listed
        // URLs with a reordered query.
        for (String url : cacheRequest) {
            if (url.equals(request)) {
                isSupportCache = true;
            }
        }
        return isSupportCache;
    }

    /**
     * 获取当前缓存路径
     */
    public static File getCacheFilePath(Context context, String uniqueName) {
        String path = ComFileStoreByOutUtil.crateAppOutFileDir(context, uniqueName);
        File file = null;
        // Yields null only if building the File throws, as for a null path; a failed mkdirs is
        // ignored and the File is still returned.
        try {
            file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {

        }
        return file;
    }

    /**
     * 获取URL 对应的MD5 Key
     */
    public static String keyMd5(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // The key is the hex form of the MD5 digest of the UTF-8 bytes, 32 lowercase characters.
        return ByteString.encodeUtf8(key).md5().hex();
    }
}
