package com.jz.platform.jz.login.google.englishthird;

/**
 * Receives the outcome of one third-party sign-in started through PlatformJZEThirdLoginUtils: the
 * start under its model key, the signed-in account model, an error text, or a cancel.
 */
public interface PlatformJZEThirdLogin {
    void onLYEThirdLoginStart(String key);

    void onLYEThirdLoginComplete(String key, PlatformJZEThirdLoginModel model);

    void onLYEThirdLoginError(String message);

    void onLYEThirdLoginCancel(String reason);
}
