/*
 * Adapts static handlers of GuestRegisterResultActivity to Kotlin's one-argument function type,
 * picking the handler by the constructor id and returning its result unchanged.
 */
package com.jz.platform.jz.login.ui.activity;

import com.jz.platform.jz.login.ui.viewmodel.LoginUiState;

import kotlin.jvm.functions.Function1;

public final class GuestRegisterResultFunction implements Function1 {
    public final int id;
    public final GuestRegisterResultActivity activity;

    public GuestRegisterResultFunction(GuestRegisterResultActivity guestRegisterResultActivity, int id) {
        this.id = id;
        this.activity = guestRegisterResultActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 expects a Boolean and any other id a LoginUiState, so an argument of the wrong type
        // throws ClassCastException.
        switch (this.id) {
            case 0:
                return GuestRegisterResultActivity.onFlagChanged(this.activity, (Boolean) obj);
            default:
                return GuestRegisterResultActivity.onUiStateChanged(this.activity, (LoginUiState) obj);
        }
    }
}
