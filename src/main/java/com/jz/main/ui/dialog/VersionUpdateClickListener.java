/*
 * Routes the two button clicks of VersionUpdateDialog to its static onUpdateClick or onCancelClick
 * handler.
 */
package com.jz.main.ui.dialog;

import android.view.View;

public final class VersionUpdateClickListener implements View.OnClickListener {
    public final int mode;
    public final VersionUpdateDialog dialog;

    public VersionUpdateClickListener(VersionUpdateDialog versionUpdateDialog, int i) {
        this.mode = i;
        this.dialog = versionUpdateDialog;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 is the update button; any other mode is handled as cancel.
        switch (mode) {
            case 0:
                VersionUpdateDialog.onUpdateClick(this.dialog, view);
                return;
            default:
                VersionUpdateDialog.onCancelClick(this.dialog, view);
                return;
        }
    }
}
