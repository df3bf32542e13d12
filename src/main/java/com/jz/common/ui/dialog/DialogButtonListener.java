/*
 * Click listener for a ConfirmDialog's buttons: kind 0 runs onConfirm, any other kind runs
 * onCancel, and either path then dismisses the dialog.
 */
package com.jz.common.ui.dialog;

import android.view.View;

/**
 * Runs the dialog's confirm or cancel callback, then dismisses the dialog.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;
    public final ConfirmDialog dialog;

    public DialogButtonListener(ConfirmDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // A null callback is skipped so the dialog still closes; if the callback throws,
                // dismiss is not reached.
                if (dialog.onConfirm != null) {
                    dialog.onConfirm.invoke();
                }

                dialog.dismiss();
                return;
            default:
                if (dialog.onCancel != null) {
                    dialog.onCancel.invoke();
                }

                dialog.dismiss();
                return;
        }
    }
}
