package com.jz.main.ui.dialog;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

/**
 * Both modes take an Intent argument. Mode 0 asks whether it can be resolved and any other mode
 * opens the URL with it.
 */
public final class VersionUpdateLauncher implements Function1 {
    public final int mode;
    public final FragmentActivity activity;

    public VersionUpdateLauncher(FragmentActivity fragmentActivity, int i) {
        this.mode = i;
        this.activity = fragmentActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                return VersionUpdateDialog.canResolveIntent(this.activity, (Intent) obj);
            default:
                return VersionUpdateDialog.openUrlWithIntent(this.activity, (Intent) obj);
        }
    }
}
