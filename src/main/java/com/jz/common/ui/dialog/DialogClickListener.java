/*
 * Forwards clicks on a CommonDialog's views to one of two static handlers of that dialog, chosen
 * by kind.
 */
package com.jz.common.ui.dialog;

import android.view.View;

/**
 * Click listener for {@link CommonDialog} views, forwarding to a handler selected by {@code kind}.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final CommonDialog dialog;

    public DialogClickListener(CommonDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 reaches the first handler. Every other value, not just 1, goes to the
        // second.
        switch (kind) {
            case 0: {
                CommonDialog.onFirstClick(this.dialog, view);
                return;
            }
            default: {
                CommonDialog.onSecondClick(this.dialog, view);
                return;
            }
        }
    }
}
