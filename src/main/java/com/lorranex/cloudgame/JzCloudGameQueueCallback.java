/*
 * Receives queue events: a queue id on joining, position updates, requeue, cancellation, failure,
 * premium click, and the signal to enter.
 */
package com.lorranex.cloudgame;

import org.jetbrains.annotations.NotNull;

public interface JzCloudGameQueueCallback {
    void enterGame();

    void onReQueue();

    void onQueuePositionUpdate(int position);

    void onQueueSuccess(long queueId);

    void onQueueCancelled();

    void onGetPremiumClick();

    void onQueueFailed(int errorCode, @NotNull String errorMessage);
}
