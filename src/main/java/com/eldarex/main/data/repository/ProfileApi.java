/*
 * Retrofit interface with two suspend POST calls for the user profile: a multipart avatar upload
 * and a profile save sent as a request body. Each call attaches the AccountSession as the request
 * tag and sends a version header.
 */
package com.eldarex.main.data.repository;

import app.account.AccountSession;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Tag;

public interface ProfileApi {
    /**
     * The Continuation parameter makes this a Kotlin suspend call. Callers get the raw Response,
     * so they can check the status before reading the body.
     */
    @Multipart
    @Headers("Profile-Avatar-Version: 1")
    @POST("/api/v1/client/user/profile/avatar")
    Object uploadAvatar(@Part @NotNull MultipartBody.Part file, @Tag @NotNull AccountSession account, @NotNull Continuation<? super Response<ProfileResponse<ProfileUpload>>> callback);

    @Headers("Profile-Avatar-Version: 1")
    @POST("/api/v1/client/user/profile")
    Object saveProfile(@Body @NotNull ProfileUpdate request, @Tag @NotNull AccountSession account, @NotNull Continuation<? super Response<ProfileResponse<Object>>> callback);
}
