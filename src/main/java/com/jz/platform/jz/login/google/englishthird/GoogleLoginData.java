/*
 * Plain holder for the values of a Google sign-in: access token, open ID, ID and a login-type key.
 * Every field starts null and is set one at a time through the setters; neither constructor sets
 * any of them.
 */
package com.jz.platform.jz.login.google.englishthird;

/**
 * 三方类登录相关类
 */
public class GoogleLoginData {

    /**
     * Inner class holding the key constant; being a compile-time constant, it can be read without
     * an outer instance.
     */
    public class ThirdLoginKeys{
        public static final String THIRD_LOGIN_GOOGLE_MODEL_KEY = "THIRD_LOGIN_GOOGLE_MODEL_KEY";
    }


    /**
     * 三方登录类型 key
     */
    private String third_login_key;
    /**
     * google登录accessToken
     */
    private String google_login_accessToken;
    /**
     * google登录openId
     */
    private String google_login_openId;
    /**
     * google登录Id
     */
    private String google_login_id;

    public GoogleLoginData() {}

    public final String getGoogleLoginAccessToken() {
        return this.google_login_accessToken;
    }

    public final String getGoogleLoginId() {
        return this.google_login_id;
    }

    public final String getGoogleLoginOpenId() {
        return this.google_login_openId;
    }

    public final String getThirdLoginKey() {
        return this.third_login_key;
    }

    public final void setGoogleLoginAccessToken(String value) {
        this.google_login_accessToken = value;
    }

    public final void setGoogleLoginId(String value) {
        this.google_login_id = value;
    }

    public final void setGoogleLoginOpenId(String value) {
        this.google_login_openId = value;
    }

    /**
     * Takes no value: the key can only be set to the Google constant, which marks this holder as a
     * Google login.
     */
    public final void setGoogleThirdLoginKey() {
        this.third_login_key = GoogleLoginData.ThirdLoginKeys.THIRD_LOGIN_GOOGLE_MODEL_KEY;
    }

    public GoogleLoginData(int i) {}
}
