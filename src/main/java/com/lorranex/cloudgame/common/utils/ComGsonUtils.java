/*
 * Static wrappers around one shared Gson instance, which is thread-safe, for serializing and
 * parsing.
 */
package com.lorranex.cloudgame.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 的封装。
 */
public class ComGsonUtils {
    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /** 解析 JSON 数组；数组以外的输入抛出 Gson 的异常。 */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Each element is converted on its own with cls, because a List class object cannot carry
        // T after erasure; an empty array gives an empty list.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
