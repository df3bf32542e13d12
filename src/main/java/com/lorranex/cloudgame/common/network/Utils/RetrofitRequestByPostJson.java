/*
 * Serializes an entity or map to JSON with ComGsonUtils and wraps it as a UTF-8 JSON request body.
 */
package com.lorranex.cloudgame.common.network.Utils;

import com.lorranex.cloudgame.common.utils.ComGsonUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 把实体或 Map 转成 JSON 请求体。
 */
public class RetrofitRequestByPostJson {
    /**
     * The media type is parsed once and shared by both methods.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    public static RequestBody getRequestByEntry(Object entry) {
        return RequestBody.create(JSON, ComGsonUtils.GsonString(entry));
    }

    public static RequestBody getRequestByMap(Map<String, ?> map) {
        return RequestBody.create(JSON, ComGsonUtils.GsonString(map));
    }
}
