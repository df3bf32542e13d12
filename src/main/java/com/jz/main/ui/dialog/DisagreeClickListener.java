/*
 * Sends a DisagreeDialog button click, with the clicked view, to one of the dialog's two static
 * handlers.
 */
package com.jz.main.ui.dialog;

import android.view.View;

public final class DisagreeClickListener implements View.OnClickListener {
    public final int mode;
    public final DisagreeDialog dialog;

    public DisagreeClickListener(DisagreeDialog disagreeDialog, int i) {
        this.mode = i;
        this.dialog = disagreeDialog;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls onDisagreeClick; every other mode, not just 1, calls onAgreeClick.
        switch (mode) {
            case 0:
                DisagreeDialog.onDisagreeClick(this.dialog, view);
                return;
            default:
                DisagreeDialog.onAgreeClick(this.dialog, view);
                return;
        }
    }
}
