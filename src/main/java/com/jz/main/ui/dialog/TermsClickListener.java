/*
 * Forwards the agree and disagree button clicks of TermsAndPrivacyDialog to its static handlers,
 * passing the clicked view.
 */
package com.jz.main.ui.dialog;

import android.view.View;

public final class TermsClickListener implements View.OnClickListener {
    public final int mode;
    public final TermsAndPrivacyDialog dialog;

    public TermsClickListener(TermsAndPrivacyDialog termsAndPrivacyDialog, int i) {
        this.mode = i;
        this.dialog = termsAndPrivacyDialog;
    }

    @Override
    public final void onClick(View view) {
        // Here mode 0 means agree and any other value means disagree.
        switch (mode) {
            case 0:
                TermsAndPrivacyDialog.onAgreeClick(this.dialog, view);
                return;
            default:
                TermsAndPrivacyDialog.onDisagreeClick(this.dialog, view);
                return;
        }
    }
}
