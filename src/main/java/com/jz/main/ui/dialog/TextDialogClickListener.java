/*
 * Handles a button click for two RestorableDialog types. It passes the stored label view, the
 * dialog and the clicked view to that dialog's static onButtonClick.
 */
package com.jz.main.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public final class TextDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final TextView label;
    public final RestorableDialog dialog;

    public TextDialogClickListener(TextView textView, RestorableDialog restorableDialog, int i) {
        this.mode = i;
        this.label = textView;
        this.dialog = restorableDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // In mode 0 the label must be a Button and the dialog a
                // GameTimeInsufficientDialog, or the casts throw. The other branch accepts the
                // label as any TextView.
                GameTimeInsufficientDialog.onButtonClick((Button) label, (GameTimeInsufficientDialog) dialog, view);
                return;
            default:
                StartGameRemindDialog.onButtonClick(label, (StartGameRemindDialog) dialog, view);
                return;
        }
    }
}
