/*
 * Declares sample Retrofit endpoints: one form-encoded POST and several GET overloads showing
 * query, path and full-URL parameters.
 */
package com.lorranex.cloudgame.common.network;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class DemoObjectLoader
{
    public  interface DemoService
    {
        @FormUrlEncoded
        @POST("/x3/weather")
        Call<Response<String>> getWeather(
                @Field("cityId") String cityId,
                @Field("key") String key);

        //GET一般用@Query, POST一般用@Field
        @GET("News")
        Call<Response<String>> getItem(@Query("newsId") String newsId,
                                @Query("newsId") String newsId2,
                                @Query("newsId") String newsId3);

        @GET
        Call<Response<String>> getItem(@Url String url);

        /**
         * The first argument fills the path placeholder, and the second is also sent as a newsId
         * query.
         */
        @GET("News/{newsId}")
        Call<Response<String>> getItem(@Path("newsId") String newsId,
                                @Query("newsId") String newsId2);

        @GET("News")
        Call<Response<String>> getItem();
    }

}
