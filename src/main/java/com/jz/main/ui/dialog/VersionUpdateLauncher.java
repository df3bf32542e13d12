/*
 * Turns an Intent into a call on a fresh IntentHandler bound to the stored activity. This
 * launcher's own mode selects whether the handler is given mode 0 or mode 1.
 */
package com.jz.main.ui.dialog;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.app.main.ui.dialog.IntentHandler;

import kotlin.jvm.functions.Function1;

public final class VersionUpdateLauncher implements Function1 {
    public final int mode;
    public final FragmentActivity activity;

    public VersionUpdateLauncher(FragmentActivity fragmentActivity, int i) {
        this.mode = i;
        this.activity = fragmentActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // A new IntentHandler is built on each invoke. Mode 0 passes 0 to it, and every other
        // value passes 1.
        switch (mode) {
            case 0:
                return new IntentHandler(this.activity, 0).invoke((Intent) obj);
            default:
                return new IntentHandler(this.activity, 1).invoke((Intent) obj);
        }
    }
}
