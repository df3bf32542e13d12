/*
 * Maps Google Sign-In status codes onto the module's string resources and classifies the two codes
 * the login flow treats specially: cancellation and sign-in required.
 */
package com.jz.platform.jz.login.google;

import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.jz.platform.jz.R;

public final class GoogleLoginStatus {
    private GoogleLoginStatus() {}

    /**
     * Returns 0 for any code not listed, which callers take as "no specific message" and fall back
     * to a generic text that includes the raw code.
     */
    public static int errorResource(int statusCode) {
        switch (statusCode) {
            case GoogleSignInStatusCodes.SIGN_IN_FAILED:
                return R.string.google_login_authorization_failed;
            case GoogleSignInStatusCodes.NETWORK_ERROR:
                return R.string.google_login_failed_network_error;
            case CommonStatusCodes.INTERNAL_ERROR:
                return R.string.google_login_failed_internal_error;
            case CommonStatusCodes.DEVELOPER_ERROR:
                return R.string.google_login_failed_developer_error;
            case CommonStatusCodes.SIGN_IN_REQUIRED:
                return R.string.google_login_sign_in_required;
            case GoogleSignInStatusCodes.SIGN_IN_CANCELLED:
                return R.string.google_login_failed_user_cancelled;
            case GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS:
                return R.string.google_login_already_in_progress;
            default:
                return 0;
        }
    }

    /**
     * Cancellation is reported through the cancel callback rather than as an error.
     */
    public static boolean isCancellation(int statusCode) {
        return statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED;
    }

    /**
     * SIGN_IN_REQUIRED makes the next login show the account picker instead of reusing the cached
     * account.
     */
    public static boolean requiresAccountChoice(int statusCode) {
        return statusCode == CommonStatusCodes.SIGN_IN_REQUIRED;
    }
}
