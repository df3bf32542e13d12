/*
 * Routes a click to one of two static handlers chosen by the index fixed at construction. Index 0
 * calls GameMenuSettingDialogView.onResumeGameClick and any other index calls
 * SettingContentViewKt.onGamePadTagClick. Each handler receives the stored dialog view and the
 * clicked view.
 */
package com.lorranex.cloudgame.game.menu.setting;

import android.view.View;

public final class SettingViewClickListener implements View.OnClickListener {
    public final int index;
    public final GameMenuSettingDialogView view;

    public SettingViewClickListener(GameMenuSettingDialogView gameMenuSettingDialogView, int index) {
        this.index = index;
        this.view = gameMenuSettingDialogView;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (this.index) {
            case 0:
                GameMenuSettingDialogView.onResumeGameClick(this.view, clickedView);
                return;
            // Every non-zero index lands here, not only 1.
            default:
                SettingContentViewKt.onGamePadTagClick(this.view, clickedView);
                return;
        }
    }
}
