/*
 * Click listener that forwards to one of three static status-menu handlers, casting the stored
 * KeyEvent.Callback to the type each handler takes.
 */
package com.lorranex.cloudgame.game;

import android.view.KeyEvent;
import android.view.View;

import com.lorranex.cloudgame.game.view.GameHorizontalStatusMenuView;

public final class GameStatusMenuClickListener implements View.OnClickListener {
    public final int caseIndex;
    /**
     * This must be a GameLandscapeActivity for caseIndex 0 or 1 and a GameHorizontalStatusMenuView
     * for any other value, or the cast in onClick throws ClassCastException.
     */
    public final KeyEvent.Callback target;



    public GameStatusMenuClickListener(KeyEvent.Callback gameLandscapeActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = gameLandscapeActivity;
    }

    @Override
    public final void onClick(View view) {
        // A value of 0 calls onExitGameClick, 1 calls onInputKeyboardClick, and anything else
        // calls onShrinkAllClick.
        switch (caseIndex) {
            case 0:
                GameLandscapeActivity$gameStatusMenuBarView$2.onExitGameClick((GameLandscapeActivity) target, view);
                break;
            case 1:
                GameLandscapeActivity$gameStatusMenuBarView$2.onInputKeyboardClick((GameLandscapeActivity) target, view);
                break;
            default:
                GameLandscapeActivity$gameStatusMenuBarView$2.onShrinkAllClick((GameHorizontalStatusMenuView)target, view);
                break;
        }
    }
}
