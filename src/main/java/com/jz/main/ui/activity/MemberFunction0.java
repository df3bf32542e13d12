/*
 * No-argument callback for MemberActivity. Action 0 logs the event and forwards a back press
 * through the activity's OnBackPressedDispatcher. Any other action simulates a tap on the
 * restore-purchases button, so that button's own click listener does the work.
 */
package com.jz.main.ui.activity;

import app.binding.MemberFragmentBinding;
import com.jz.common.utils.LogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MemberFunction0 implements Function0 {
    public final int action;
    public final MemberActivity activity;

    public MemberFunction0(MemberActivity memberActivity, int i) {
        this.action = i;
        this.activity = memberActivity;
    }

    @Override
    public final Object invoke() {
        MemberActivity memberActivity = this.activity;
        switch (action) {
            case 0:
                LogUtils.logDebug(memberActivity.TAG, "Back button clicked");
                memberActivity.getOnBackPressedDispatcher().d();
                return Unit.INSTANCE;
            default: {
                int defaultFlags = MemberActivity.defaultFlags;
                ((MemberFragmentBinding) memberActivity.getBinding()).btnRestorePurchases.performClick();
                return Unit.INSTANCE;
            }
        }
    }
}
