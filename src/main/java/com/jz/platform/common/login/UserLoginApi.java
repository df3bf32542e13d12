package com.jz.platform.common.login;

import I4.i_2;
import I4.o;

import kotlin.coroutines.Continuation;

import okhttp3.H_2;

import org.jetbrains.annotations.NotNull;

/**
 * Suspend-style calls: each method takes a Continuation and returns Object instead of the response
 * type.
 */
public interface UserLoginApi {

    /**
     * 快速注册
     */
    @o("/api/v1/client/user/regist/fast")
    Object fastRegister(
        @NotNull Continuation<? super RegisterFastResponse> continuation
    );

    /**
     * 账号登录
     */
    @o("/api/v1/client/user/accountlogin")
    Object accountLogin(
        @I4.a_2 @NotNull H_2 requestBody,
        @i_2("Profile-Avatar-Version") String version,
        @NotNull Continuation<? super ThirdLoginResponse> continuation
    );

    /**
     * Takes the same body and avatar-version header as accountLogin and yields the same
     * ThirdLoginResponse.
     */
    @o("/api/v1/client/login/thirdparty")
    Object thirdPartyLogin(
        @I4.a_2 @NotNull H_2 requestBody,
        @i_2("Profile-Avatar-Version") String version,
        @NotNull Continuation<? super ThirdLoginResponse> continuation
    );


}
