/*
 * Returns Retrofit's Gson converter factory built with default Gson settings.
 */
package com.lorranex.cloudgame.common.network.Converter;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * SDK 接口使用的 JSON 转换器。
 */
public class ComGsonConverterFactory {
    public static GsonConverterFactory create() {
        return GsonConverterFactory.create();
    }
}
