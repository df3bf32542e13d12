package com.lorranex.cloudgame.common.network;

import I4.c_2;
import I4.e_2;
import I4.f_2;
import I4.o;
import I4.s_2;
import I4.t_2;
import I4.y_2;

import retrofit2.Call;
import retrofit2.Response;

public class DemoObjectLoader
{
    /**
     * getItem is overloaded four ways and told apart only by its parameter lists.
     */
    public  interface DemoService
    {
        @e_2
        @o("/x3/weather")
        Call<Response<String>> getWeather(
                @c_2("cityId") String cityId,
                @c_2("key") String key);

        //GET一般用@Query, POST一般用@Field
        @f_2("News")
        Call<Response<String>> getItem(@t_2("newsId") String newsId,
                                @t_2("newsId") String newsId2,
                                @t_2("newsId") String newsId3);

        @f_2
        Call<Response<String>> getItem(@y_2 String url);

        @f_2("News/{newsId}")
        Call<Response<String>> getItem(@s_2("newsId") String newsId,
                                @t_2("newsId") String newsId2);

        @f_2("News")
        Call<Response<String>> getItem();
    }

}
