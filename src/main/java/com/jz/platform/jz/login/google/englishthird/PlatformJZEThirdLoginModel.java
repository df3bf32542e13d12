/*
 * Holds the values of a Google third-party login as plain strings, read and written only through
 * its getters and setters, plus a nested holder for the key name used with it. Every field stays
 * null until its setter runs, and nothing here checks or changes the values passed in.
 */
package com.jz.platform.jz.login.google.englishthird;

public class PlatformJZEThirdLoginModel {
    private String third_login_key;
    private String google_login_id;
    private String google_login_openId;
    private String google_login_accessToken;



    public String getGoogle_login_accessToken () {
        return google_login_accessToken;
    }

    public String getGoogle_login_id () {
        return google_login_id;
    }

    public String getGoogle_login_openId () {
        return google_login_openId;
    }

    public String getThird_login_key () {
        return third_login_key;
    }

    public void setGoogle_login_accessToken (String google_login_accessToken) {
        this.google_login_accessToken = google_login_accessToken;
    }

    public void setGoogle_login_id (String google_login_id) {
        this.google_login_id = google_login_id;
    }

    public void setGoogle_login_openId (String google_login_openId) {
        this.google_login_openId = google_login_openId;
    }

    public void setThird_login_key (String third_login_key) {
        this.third_login_key = third_login_key;
    }

    /**
     * This is a non-static inner class, but its constant is a compile-time String, so it can be
     * read as
     * PlatformJZEThirdLoginModel.PlatformJZEThirdLoginKeyParams.THIRD_LOGIN_GOOGLE_MODEL_KEY
     * without any instance.
     */
    public class PlatformJZEThirdLoginKeyParams {
        public static final String THIRD_LOGIN_GOOGLE_MODEL_KEY = "THIRD_LOGIN_GOOGLE_MODEL_KEY";
    }
}
