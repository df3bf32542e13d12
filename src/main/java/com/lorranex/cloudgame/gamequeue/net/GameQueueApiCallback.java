/*
 * Result callback for queue API requests: success hands over the request code and parsed response,
 * failure hands over the code and a message.
 */
package com.lorranex.cloudgame.gamequeue.net;

import com.lorranex.cloudgame.common.network.response.ComBaseResponse;

import org.jetbrains.annotations.NotNull;

public interface GameQueueApiCallback {
    void onSuccess(@NotNull String code, @NotNull ComBaseResponse response);
    void onFail(@NotNull String code, String msg);
}
