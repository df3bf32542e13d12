/*
 * Click listener that passes a GameHorizontalStatusMenuView, its GameLandscapeActivity and the
 * clicked view to one of two static handlers.
 */
package com.lorranex.cloudgame.game;

import android.view.View;

import com.lorranex.cloudgame.game.view.GameHorizontalStatusMenuView;

public final class GameStatusMenuViewClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final GameHorizontalStatusMenuView menuView;
    public final GameLandscapeActivity activity;

    public GameStatusMenuViewClickListener(GameHorizontalStatusMenuView gameHorizontalStatusMenuView, GameLandscapeActivity gameLandscapeActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.menuView = gameHorizontalStatusMenuView;
        this.activity = gameLandscapeActivity;
    }

    @Override
    public final void onClick(View view) {
        // A value of 0 calls onMenuSettingsClick; every other value calls onGameEditorClick, with
        // the same three arguments in the same order.
        switch (caseIndex) {
            case 0:
                GameLandscapeActivity$gameStatusMenuBarView$2.onMenuSettingsClick(menuView, activity, view);
                break;

            default:
                GameLandscapeActivity$gameStatusMenuBarView$2.onGameEditorClick(menuView, activity, view);
                break;
        }
    }
}
