/*
 * Defers a call either to GameCommunityDialog.requireSignedIn with a Context or to
 * GameScreenshotDialog.onEmptyStateAction, and returns the called method's result.
 */
package com.jz.main.ui.dialog;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class CommunityScreenshotSupplier implements Function0 {
    public final int mode;
    public final Object target;

    public CommunityScreenshotSupplier(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Target is cast to Context in mode 0 and to GameScreenshotDialog in any other mode.
        switch (mode) {
            case 0:
                return GameCommunityDialog.requireSignedIn((Context) target);
            default:
                return GameScreenshotDialog.onEmptyStateAction((GameScreenshotDialog) target);
        }
    }
}
