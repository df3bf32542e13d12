/*
 * Click listener that sends the clicked view to one of two static GameActivity handlers, chosen by
 * the caseIndex fixed at construction.
 */
package com.lorranex.cloudgame.game;

import android.view.View;

public final class GameActivityClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final GameActivity activity;

    public GameActivityClickListener(GameActivity gameActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = gameActivity;
    }

    @Override
    public final void onClick(View view) {

        // A value of 0 calls sendKeyboardInput; every other value, such as 1 or -1, calls
        // showGameMenuDialog.
        switch (caseIndex) {
            case 0:
                GameActivity.sendKeyboardInput(this.activity, view);
                break;

            default:
                GameActivity.showGameMenuDialog(activity, view);
                break;
        }

    }
}
