/*
 * Events a cloud game session reports to its host: shop request with the current Activity, exit,
 * remaining seconds, final score, and load outcome.
 */
package com.lorranex.cloudgame;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

public interface JzCloudGameCallback {
    void onShowShop(@NotNull Activity activity);

    void onGameExit();

    void onGameTimeBack(int remainingSeconds);

    void onGameOver(int score);

    void onGameLoadingSuccess();

    void onGameLoadingFailed(@NotNull String message);
}
