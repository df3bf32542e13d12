/*
 * Dispatches view clicks on PlatformJZLoginActivity to one of six static handlers, selected by the
 * id given at construction, so a single listener class serves all six buttons.
 */
package com.jz.platform.jz.login.ui.activity;

import android.view.View;

public final class PlatformJZLoginClickListener implements View.OnClickListener {
    public final int id;
    public final PlatformJZLoginActivity activity;

    public PlatformJZLoginClickListener(PlatformJZLoginActivity platformJZLoginActivity, int id) {
        this.id = id;
        this.activity = platformJZLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 through 4 each select a handler in order, and every other id, for example 5 or 10,
        // runs the sixth, so an unknown id still reaches a handler.
        switch (this.id) {
            case 0:
                PlatformJZLoginActivity.onFirstButtonClick(this.activity, view);
                return;
            case 1:
                PlatformJZLoginActivity.onSecondButtonClick(this.activity, view);
                return;
            case 2:
                PlatformJZLoginActivity.onThirdButtonClick(this.activity, view);
                return;
            case 3:
                PlatformJZLoginActivity.onFourthButtonClick(this.activity, view);
                return;
            case 4:
                PlatformJZLoginActivity.onFifthButtonClick(this.activity, view);
                return;
            default:
                PlatformJZLoginActivity.onSixthButtonClick(this.activity, view);
                return;
        }
    }
}
