/*
 * Routes third-party login steps to the Google login helper by type string or request code. The
 * expected order is to initialize first, then start a login, then pass the activity result back
 * with the same PlatformJZEThirdLogin callback. Each method is a switch with a single case, so any
 * other value does nothing.
 */
package com.jz.platform.jz.login.google.englishthird;

import android.content.Context;
import android.content.Intent;

import com.jz.platform.jz.login.google.PlatformJZGoogleLoginUtils;

public class PlatformJZEThirdLoginUtils {

    public static void EThirdLoginInitParams(String unify_login_type, Context moudle_context) {
        // Only "login_google" triggers setup, and a null type throws NullPointerException from the
        // String switch.
        switch (unify_login_type) {
            case "login_google":
                PlatformJZGoogleLoginUtils.getInstance().initLianYunJZGoogleLogin(moudle_context);// initialize Google login
                break;
        }
    }


    public static void actEThirdLogin(String login_3th_type, Context login_context, PlatformJZEThirdLogin mPlatformJZEThirdLogin) {
        switch (login_3th_type) {
            case "login_google":
                PlatformJZGoogleLoginUtils.getInstance().actGoogleLogin(login_context, mPlatformJZEThirdLogin);// Google login
                break;
        }
    }


    public static void EThirdLoginOnActivityResult(Context login_context, int requestCode, int resultCode, Intent data, PlatformJZEThirdLogin mPlatformJZEThirdLogin) {
        // Only request code 31745 is forwarded, and results for any other code are left unhandled
        // here.
        switch (requestCode) {
            case 31745:
                PlatformJZGoogleLoginUtils.getInstance().actActivityResultByGoogle( login_context , requestCode , resultCode, data , mPlatformJZEThirdLogin);//Handling callback results after Google login
                break;
        }
    }


}
