/*
 * Declares three Retrofit POST calls for registration and login. Each method's last parameter is a
 * Kotlin Continuation, the Java form of a suspend function, so Retrofit completes it with the
 * parsed response. Account and third-party login both send a request body with the
 * Profile-Avatar-Version header and share the ThirdLoginResponse type.
 */
package com.jz.platform.common.login;


import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserLoginApi {

    /**
     * 快速注册
     */
    @POST("/api/v1/client/user/regist/fast")
    Object fastRegister(
        @NotNull Continuation<? super RegisterFastResponse> continuation
    );

    /**
     * 账号登录
     */
    @POST("/api/v1/client/user/accountlogin")
    Object accountLogin(
        @Body @NotNull RequestBody requestBody,
        @Header("Profile-Avatar-Version") String version,
        @NotNull Continuation<? super ThirdLoginResponse> continuation
    );

    @POST("/api/v1/client/login/thirdparty")
    Object thirdPartyLogin(
        @Body @NotNull RequestBody requestBody,
        @Header("Profile-Avatar-Version") String version,
        @NotNull Continuation<? super ThirdLoginResponse> continuation
    );


}
