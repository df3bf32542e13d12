/*
 * Declares Retrofit suspend endpoints: third-party and account login post a prebuilt RequestBody
 * and both decode ThirdLoginResponse, while fast registration posts no body.
 */
package com.jz.platform.common.login

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Leading slashes make each path resolve from the base URL's host root, ignoring any path in the
 * base URL.
 */
interface ThirdPartyLoginApi {

    /**
     * 第三方平台登录接口
     * @param params 请求参数
     */
    @POST("/api/v1/client/login/thirdparty")
    suspend fun thirdLogin(@Body params: RequestBody): ThirdLoginResponse

    /**
     * 用户名登录
     * @param params 请求参数
     */
    @POST("/api/v1/client/user/accountlogin")
    suspend fun accountLogin(@Body params: RequestBody): ThirdLoginResponse

    /**
     * 快速注册
     */
    @POST("/api/v1/client/user/regist/fast")
    suspend fun fastRegist(): RegisterFastResponse

}
