/*
 * Dispatches clicks on the profile screen's views to MineFragment's static handlers for settings,
 * login, upgrade, VIP card, history, favorites and time refresh.
 */
package com.jz.main.ui.fragment;

import android.view.View;

public final class MineClickListener implements View.OnClickListener {
    public final int kind;
    public final MineFragment fragment;

    public MineClickListener(MineFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p1) {
        // Each case forwards the clicked view. The last case catches every kind not listed, so an
        // unexpected kind triggers the time-refresh handler.
        switch (kind) {
            case 0:
                MineFragment.onSettingsClick(fragment, p1);
                return;
            case 1:
                MineFragment.onLoginClick(fragment, p1);
                return;
            case 2:
                MineFragment.onUpgradeClick(fragment, p1);
                return;
            case 3:
                MineFragment.onVipCardClick(fragment, p1);
                return;
            case 4:
                MineFragment.onHistoryClick(fragment, p1);
                return;
            case 5:
                MineFragment.onFavoritesClick(fragment, p1);
                return;
            default:
                MineFragment.onRefreshTimeClick(fragment, p1);
                return;
        }
    }
}
