/*
 * Adapts DailyGiftDialogReset to Android's dismiss callback, so dismissing the dialog runs the
 * reset. The DialogInterface argument is ignored.
 */
package com.jz.main.dailygift;

import android.content.DialogInterface;

public final class DailyGiftDismissListener implements DialogInterface.OnDismissListener {

    public final DailyGiftDialogReset reset;

    public DailyGiftDismissListener(DailyGiftDialogReset reset) {
        this.reset = reset;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        reset.invoke();
    }
}
