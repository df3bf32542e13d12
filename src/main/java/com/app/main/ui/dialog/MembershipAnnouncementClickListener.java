/*
 * Click handler for MembershipAnnouncementDialog: index 0 reports open under several guards, and
 * any other index only calls j(false, false) without reporting.
 */
package com.app.main.ui.dialog;

public final class MembershipAnnouncementClickListener implements android.view.View.OnClickListener {

    public final int which;
    public final MembershipAnnouncementDialog dialog;

    public MembershipAnnouncementClickListener(MembershipAnnouncementDialog membershipAnnouncementDialog, int i) {
        this.which = i;
        this.dialog = membershipAnnouncementDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int i = this.which;
        MembershipAnnouncementDialog membershipAnnouncementDialog = this.dialog;
        switch (i) {
            case 0:
                // Acts only while not stopped, presented and on the first tab; stopped is set
                // before j and reportResult, so a second tap finds it true and does nothing.
                // Example: presented true, stopped false and the first tab shown give exactly one
                // open report.
                if (!membershipAnnouncementDialog.stopped && membershipAnnouncementDialog.presented && membershipAnnouncementDialog.isOnFirstTab()) {
                    membershipAnnouncementDialog.stopped = true;
                    membershipAnnouncementDialog.j(false, false);
                    membershipAnnouncementDialog.reportResult("open");
                    break;
                }
                break;
            default:
                membershipAnnouncementDialog.j(false, false);
                break;
        }
    }
}
