package com.eldarex.main.data.repository;

import app.account.AccountSession;

import kotlin.coroutines.Continuation;

import okhttp3.z_2;

import org.jetbrains.annotations.NotNull;

import request.Endpoint;
import request.FixedHeaders;
import request.FormPart;
import request.MultipartRequest;
import request.Payload;
import request.RequestTag;

import retrofit2.N;

/**
 * Both calls carry the same fixed version header and take the account alongside the request;
 * results come back through the Continuation.
 */
public interface ProfileApi {
    /**
     * The avatar is sent as a multipart form part, while the profile save sends a payload body.
     */
    @MultipartRequest
    @FixedHeaders("Profile-Avatar-Version: 1")
    @Endpoint("/api/v1/client/user/profile/avatar")
    Object uploadAvatar(@FormPart @NotNull z_2 file, @RequestTag @NotNull AccountSession account, @NotNull Continuation<? super N<ProfileResponse<ProfileUpload>>> callback);

    @FixedHeaders("Profile-Avatar-Version: 1")
    @Endpoint("/api/v1/client/user/profile")
    Object saveProfile(@Payload @NotNull ProfileUpdate request, @RequestTag @NotNull AccountSession account, @NotNull Continuation<? super N<ProfileResponse<Object>>> callback);
}
