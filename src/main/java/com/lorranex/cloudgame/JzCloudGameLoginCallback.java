/*
 * Receives the login result: success, or failure with an error code and message.
 */
package com.lorranex.cloudgame;

import org.jetbrains.annotations.NotNull;

public interface JzCloudGameLoginCallback {
    void onLoginSuccess();

    void onLoginFailed(int errorCode, @NotNull String errorMessage);
}
