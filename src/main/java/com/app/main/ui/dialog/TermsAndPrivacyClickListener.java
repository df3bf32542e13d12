/*
 * Click handler for TermsAndPrivacyDialog's two buttons, publishing the choice under
 * hyfun.terms.action and then calling j(false, false).
 */
package com.app.main.ui.dialog;

public final class TermsAndPrivacyClickListener implements android.view.View.OnClickListener {

    public final int which;
    public final TermsAndPrivacyDialog dialog;

    public TermsAndPrivacyClickListener(TermsAndPrivacyDialog termsAndPrivacyDialog, int i) {
        this.which = i;
        this.dialog = termsAndPrivacyDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int i = this.which;
        TermsAndPrivacyDialog termsAndPrivacyDialog = this.dialog;
        switch (i) {
            case 0:
                // Index 0 means agree and any other index disagree, the opposite index order from
                // DisagreeDialogClickListener, where index 0 is exit; keep the view wiring in step
                // when changing either.
                RestorableDialog.publishResultSimple(termsAndPrivacyDialog, "hyfun.terms.action", "agree");
                termsAndPrivacyDialog.j(false, false);
                break;
            default:
                RestorableDialog.publishResultSimple(termsAndPrivacyDialog, "hyfun.terms.action", "disagree");
                termsAndPrivacyDialog.j(false, false);
                break;
        }
    }
}
