/*
 * Reports a request's outcome with its URL; only onFail's message lacks @NotNull.
 */
package com.lorranex.cloudgame.game.net;

import org.jetbrains.annotations.NotNull;

public interface GameApiCallback {
    void onSuccess(@NotNull String url, @NotNull Object data);
    void onFail(@NotNull String url, String errorMsg);
}
