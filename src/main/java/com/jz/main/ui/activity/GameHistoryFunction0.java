/*
 * Wraps two no-argument GameHistoryActivity actions, refresh and retry, as a Kotlin function so
 * they can be passed as callbacks.
 */
package com.jz.main.ui.activity;

import kotlin.jvm.functions.Function0;

public final class GameHistoryFunction0 implements Function0 {
    // Selects which GameHistoryActivity handler this instance forwards to.
    public final int classId;
    public final GameHistoryActivity activity;

    public GameHistoryFunction0(GameHistoryActivity gameHistoryActivity, int i) {
        this.classId = i;
        this.activity = gameHistoryActivity;
    }

    @Override
    public final Object invoke() {
        // Id 0 triggers refresh; every other id, including negative values, triggers retry.
        switch (this.classId) {
            case 0:
                return GameHistoryActivity.onRefresh(this.activity);
            default:
                return GameHistoryActivity.onRetry(this.activity);
        }
    }
}
