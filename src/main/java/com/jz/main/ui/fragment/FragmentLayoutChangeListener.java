/*
 * Layout listener shared by two fragments: index 0 repositions HomeFragment's header after each
 * layout pass, and any other index asks MemberPurchaseFragment to schedule a summary update when
 * the width changes.
 */
package com.jz.main.ui.fragment;

public final class FragmentLayoutChangeListener implements android.view.View.OnLayoutChangeListener {

    public final int which;
    public final com.jz.common.base.fragment.DataBindingFragment fragment;

    public FragmentLayoutChangeListener(com.jz.common.base.fragment.DataBindingFragment dataBindingFragment, int i) {
        this.which = i;
        this.fragment = dataBindingFragment;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(android.view.View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int kind = this.which;
        com.jz.common.base.fragment.DataBindingFragment dataBindingFragment = this.fragment;
        switch (kind) {
            // Runs on every layout change, even when the bounds stay the same, and the listener
            // stays registered.
            case 0:
                ((HomeFragment) dataBindingFragment).updateHeaderPosition();
                break;
            // Example: bounds going from 0..1080 to 0..720 schedule an update; a change that only
            // alters height keeps width 1080 and skips it.
            default:
                // Only react when the width changed
                if ((right - left) != (oldRight - oldLeft)) {
                    ((MemberPurchaseFragment) dataBindingFragment).scheduleSummaryUpdate();
                }
                break;
        }
    }
}
