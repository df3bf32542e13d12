/*
 * Routes a HomePopupDialog button click to the dialog's primary or secondary static handler,
 * together with the clicked view.
 */
package com.jz.main.ui.dialog;

import android.view.View;

public final class HomePopupClickListener implements View.OnClickListener {
    public final int mode;
    public final HomePopupDialog dialog;

    public HomePopupClickListener(HomePopupDialog homePopupDialog, int i) {
        this.mode = i;
        this.dialog = homePopupDialog;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 counts as primary; any other value is handled as the secondary click.
        switch (mode) {
            case 0:
                HomePopupDialog.onPrimaryClick(this.dialog, view);
                return;
            default:
                HomePopupDialog.onSecondaryClick(this.dialog, view);
                return;
        }
    }
}
