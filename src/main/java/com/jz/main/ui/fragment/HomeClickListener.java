/*
 * Dispatches clicks on HomeFragment views to its search, member-banner and continue-more handlers,
 * chosen by the kind held in the instance.
 */
package com.jz.main.ui.fragment;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p1) {
        // Any kind other than 0 and 1 reaches onContinueMoreClick, with the clicked view passed
        // through.
        switch (kind) {
            case 0:
                HomeFragment.openSearch(fragment, p1);
                return;
            case 1:
                HomeFragment.onMemberBannerClick(fragment, p1);
                return;
            default:
                HomeFragment.onContinueMoreClick(fragment, p1);
                return;
        }
    }
}
