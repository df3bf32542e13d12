/*
 * Dispatches view clicks on GuestRegisterResultActivity to one of its static handlers, chosen by
 * the id fixed at construction, so one class serves several buttons.
 */
package com.jz.platform.jz.login.ui.activity;

import android.view.View;

public final class GuestRegisterResultClickListener implements View.OnClickListener {
    public final int id;
    public final GuestRegisterResultActivity activity;

    public GuestRegisterResultClickListener(GuestRegisterResultActivity guestRegisterResultActivity, int id) {
        this.id = id;
        this.activity = guestRegisterResultActivity;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0, 1 and 2 map to the first three handlers, and any other id, such as 3 or -1, falls
        // to the fourth.
        switch (this.id) {
            case 0:
                GuestRegisterResultActivity.onFirstButtonClick(this.activity, view);
                return;
            case 1:
                GuestRegisterResultActivity.onSecondButtonClick(this.activity, view);
                return;
            case 2:
                GuestRegisterResultActivity.onThirdButtonClick(this.activity, view);
                return;
            default:
                GuestRegisterResultActivity.onFourthButtonClick(this.activity, view);
                return;
        }
    }
}
