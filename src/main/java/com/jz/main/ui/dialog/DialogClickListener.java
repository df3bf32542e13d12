/*
 * Routes clicks from two dialogs. Modes 0 and 1 send the view to DailyGiftDialog's primary or
 * secondary handler, and any other mode sends it to GameTimeInsufficientDialog's primary handler.
 */
package com.jz.main.ui.dialog;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Cast to DailyGiftDialog or to GameTimeInsufficientDialog according to mode, so the object
     * passed in must match the mode.
     */
    public final Object dialog;

    public DialogClickListener(Object obj, int i) {
        this.mode = i;
        this.dialog = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                DailyGiftDialog.onPrimaryClick((DailyGiftDialog) dialog, view);
                return;
            case 1:
                DailyGiftDialog.onSecondaryClick((DailyGiftDialog) dialog, view);
                return;
            default:
                GameTimeInsufficientDialog.onPrimaryClick((GameTimeInsufficientDialog) dialog, view);
                return;
        }
    }
}
