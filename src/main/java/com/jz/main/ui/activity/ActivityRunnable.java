/*
 * Runnable that performs one of three UI actions chosen by the action code: 0 schedules a pending
 * direct refresh on MemberActivity, 1 returns the member content scroll view to its top, and any
 * other value runs the bridge web view's back handling. Each branch casts the stored activity to
 * the type it needs.
 */
package com.jz.main.ui.activity;

import app.ui.base.BaseActivity;
import app.binding.MemberFragmentBinding;

public final class ActivityRunnable implements Runnable {
    public final int action;
    public final BaseActivity activity;

    public ActivityRunnable(BaseActivity baseActivity, int i) {
        this.action = i;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        switch (action) {
            case 0: {
                int defaultFlags = MemberActivity.defaultFlags;
                ((MemberActivity) baseActivity).schedulePendingDirectRefresh();
                return;
            }
            case 1: {
                int defaultFlags = MemberActivity.defaultFlags;
                ((MemberFragmentBinding) ((MemberActivity) baseActivity).getBinding()).memberContentScroll.scrollTo(0, 0);
                return;
            }
            default: {
                String tag = JZBridgeWebViewActivity.TAG;
                ((JZBridgeWebViewActivity) baseActivity).handleBack();
                return;
            }
        }
    }
}
