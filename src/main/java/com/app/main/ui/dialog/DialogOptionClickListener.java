/*
 * Click handler for two DailyGiftDialog buttons; both end in confirmAndDismiss and differ only in
 * the callback they pass.
 */
package com.app.main.ui.dialog;

public final class DialogOptionClickListener implements android.view.View.OnClickListener {

    public final int which;
    public final DailyGiftDialog dialog;

    public DialogOptionClickListener(DailyGiftDialog dailyGiftDialog, int i) {
        this.which = i;
        this.dialog = dailyGiftDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int i = this.which;
        DailyGiftDialog dailyGiftDialog = this.dialog;
        switch (i) {
            case 0:
                // Index 0 passes onConfirm and every other index passes onPremium; the field is
                // read at click time, so a value set after construction is the one used.
                dailyGiftDialog.confirmAndDismiss(dailyGiftDialog.onConfirm);
                break;
            default:
                dailyGiftDialog.confirmAndDismiss(dailyGiftDialog.onPremium);
                break;
        }
    }
}
