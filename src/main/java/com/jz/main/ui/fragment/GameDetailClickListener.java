/*
 * Dispatches view clicks to GameDetailFragment's static handlers for the pictures, description
 * toggle, start-game and premium-unlock actions, chosen by the kind set at construction.
 */
package com.jz.main.ui.fragment;

import android.view.View;

public final class GameDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final GameDetailFragment fragment;

    public GameDetailClickListener(GameDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p1) {
        // The clicked view is forwarded unchanged. Any kind outside 0 to 2 reaches the
        // premium-unlock handler.
        switch (kind) {
            case 0:
                GameDetailFragment.onPicturesAllClick(fragment, p1);
                return;
            case 1:
                GameDetailFragment.onDescriptionToggleClick(fragment, p1);
                return;
            case 2:
                GameDetailFragment.onStartGameClick(fragment, p1);
                return;
            default:
                GameDetailFragment.onUnlockPremiumClick(fragment, p1);
                return;
        }
    }
}
