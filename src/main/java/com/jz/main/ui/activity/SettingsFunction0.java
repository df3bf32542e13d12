/*
 * Exposes three no-argument SettingsActivity actions as Kotlin functions: confirming logout,
 * building a lazily created value, and confirming a cache clear.
 */
package com.jz.main.ui.activity;

import kotlin.jvm.functions.Function0;

public final class SettingsFunction0 implements Function0 {
    // Selects which SettingsActivity handler this instance forwards to.
    public final int classId;
    public final SettingsActivity activity;

    public SettingsFunction0(SettingsActivity settingsActivity, int i) {
        this.classId = i;
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke() {
        // Id 1 is the lazy initializer, not a confirmation; every id other than 0 and 1 confirms
        // the cache clear.
        switch (this.classId) {
            case 0:
                return SettingsActivity.onLogoutConfirm(this.activity);
            case 1:
                return SettingsActivity.lazyInitializer(this.activity);
            default:
                return SettingsActivity.onClearCacheConfirm(this.activity);
        }
    }
}
