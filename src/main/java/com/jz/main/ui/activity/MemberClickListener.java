/*
 * Routes clicks on MemberActivity views to one of five handlers: back, restore, subscribe, terms
 * and privacy. Each handler receives the activity and the clicked view.
 */
package com.jz.main.ui.activity;

import android.view.View;

public final class MemberClickListener implements View.OnClickListener {
    // Selects which MemberActivity handler this instance forwards to.
    public final int classId;
    public final MemberActivity activity;

    public MemberClickListener(MemberActivity memberActivity, int i) {
        this.classId = i;
        this.activity = memberActivity;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 3 select back, restore, subscribe and terms in that order; any other id, for
        // example 4 or 10, selects the privacy handler.
        switch (this.classId) {
            case 0:
                MemberActivity.onBackClick(this.activity, view);
                return;
            case 1:
                MemberActivity.onRestoreClick(this.activity, view);
                return;
            case 2:
                MemberActivity.onSubscribeClick(this.activity, view);
                return;
            case 3:
                MemberActivity.onTermsClick(this.activity, view);
                return;
            default:
                MemberActivity.onPrivacyClick(this.activity, view);
                return;
        }
    }
}
