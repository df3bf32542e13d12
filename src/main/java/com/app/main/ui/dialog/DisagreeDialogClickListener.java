/*
 * Click handler for DisagreeDialog's two buttons: it publishes the choice under the key
 * hyfun.disagree.action, then calls j(false, false) on the dialog.
 */
package com.app.main.ui.dialog;

public final class DisagreeDialogClickListener implements android.view.View.OnClickListener {

    public final int which;
    public final DisagreeDialog dialog;

    public DisagreeDialogClickListener(DisagreeDialog disagreeDialog, int i) {
        this.which = i;
        this.dialog = disagreeDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int i = this.which;
        DisagreeDialog disagreeDialog = this.dialog;
        switch (i) {
            case 0:
                // Index 0 sends exit and any other index sends agree; the result is always
                // published before j runs, so a listener receives the choice first.
                RestorableDialog.publishResultSimple(disagreeDialog, "hyfun.disagree.action", "exit");
                disagreeDialog.j(false, false);
                break;
            default:
                RestorableDialog.publishResultSimple(disagreeDialog, "hyfun.disagree.action", "agree");
                disagreeDialog.j(false, false);
                break;
        }
    }
}
