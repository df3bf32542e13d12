/*
 * Adapts static handlers of PlatformJZLoginActivity to Kotlin's Function1, choosing the handler
 * from the constructor id and returning whatever it returns.
 */
package com.jz.platform.jz.login.ui.activity;

import com.jz.platform.jz.login.ui.viewmodel.LoginUiState;

import kotlin.jvm.functions.Function1;

public final class PlatformJZLoginFunction implements Function1 {
    public final int id;
    public final PlatformJZLoginActivity activity;

    public PlatformJZLoginFunction(PlatformJZLoginActivity platformJZLoginActivity, int id) {
        this.id = id;
        this.activity = platformJZLoginActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 casts the argument to Boolean and any other id to LoginUiState, so a mismatched
        // argument throws ClassCastException.
        switch (this.id) {
            case 0:
                return PlatformJZLoginActivity.onFlagChanged(this.activity, (Boolean) obj);
            default:
                return PlatformJZLoginActivity.onUiStateChanged(this.activity, (LoginUiState) obj);
        }
    }
}
