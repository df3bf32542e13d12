/*
 * Click handler for HomePopupDialog's two buttons; each sends an action code to the dialog and
 * then calls j(false, false).
 */
package com.app.main.ui.dialog;

public final class HomePopupClickListener implements android.view.View.OnClickListener {

    public final int which;
    public final HomePopupDialog dialog;

    public HomePopupClickListener(HomePopupDialog homePopupDialog, int i) {
        this.which = i;
        this.dialog = homePopupDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int i = this.which;
        HomePopupDialog homePopupDialog = this.dialog;
        switch (i) {
            case 0:
                // Index 0 sends code 1 and any other index sends code 2; the code always goes out
                // before j is called.
                homePopupDialog.sendAction(1);
                homePopupDialog.j(false, false);
                break;
            default:
                homePopupDialog.sendAction(2);
                homePopupDialog.j(false, false);
                break;
        }
    }
}
