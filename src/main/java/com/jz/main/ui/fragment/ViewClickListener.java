/*
 * Lets a single listener class serve a fragment, a tabs view and four adapters, each giving its
 * own object and index at construction. Every click becomes one static call with that object,
 * index and the clicked view.
 */
package com.jz.main.ui.fragment;

import android.view.View;

import com.jz.main.ui.view.GameDetailTabsView;
import com.lorranex.cloudgame.game.adapter.GameFeedbackLabelItemAdapter;
import com.lorranex.cloudgame.game.adapter.GameRechargeItemAdapter;
import com.lorranex.cloudgame.game.adapter.GameStatusBarDialogItemAdapter;
import com.lorranex.cloudgame.game.adapter.GameStoreItemAdapter;

// Shared click listener: kind selects the owner type of target, position is passed through to its handler
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Fixed at construction and never updated, so the handler always receives the index given when
     * this listener was built. This holds even if the view is later shown for another position.
     */
    public final int position;
    public ViewClickListener(Object target, int position, int kind) { this.kind = kind; this.target = target; this.position = position; }

    @Override
    public final void onClick(View v) {
        // Kind and target must agree, or the cast throws ClassCastException. Kind 0 needs a
        // HomeFragment, 1 a GameDetailTabsView, 2 to 4 the matching adapters, and any kind above 4
        // a GameStoreItemAdapter.
        switch (kind) {
            case 0: HomeFragment.onBannerIndicatorClick((HomeFragment) target, position, v); return;
            case 1: GameDetailTabsView.onTabClick((GameDetailTabsView) target, position, v); return;
            case 2: GameFeedbackLabelItemAdapter.onItemClick((GameFeedbackLabelItemAdapter) target, position, v); return;
            case 3: GameRechargeItemAdapter.onItemClick((GameRechargeItemAdapter) target, position, v); return;
            case 4: GameStatusBarDialogItemAdapter.onItemClick((GameStatusBarDialogItemAdapter) target, position, v); return;
            default: GameStoreItemAdapter.onItemClick((GameStoreItemAdapter) target, position, v); return;
        }
    }
}
