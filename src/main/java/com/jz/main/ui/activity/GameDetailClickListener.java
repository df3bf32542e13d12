/*
 * Routes clicks from the views of one GameDetailActivity to either its back handler or its action
 * handler, passing the clicked view along.
 */
package com.jz.main.ui.activity;

import android.view.View;

public final class GameDetailClickListener implements View.OnClickListener {
    // Selects which GameDetailActivity handler this instance forwards to.
    public final int classId;
    public final GameDetailActivity activity;

    public GameDetailClickListener(GameDetailActivity gameDetailActivity, int i) {
        this.classId = i;
        this.activity = gameDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only id 0 selects the back handler; every other value, for example 1 or 5, selects the
        // action handler.
        switch (this.classId) {
            case 0:
                GameDetailActivity.onBackClick(this.activity, view);
                return;
            default:
                GameDetailActivity.onActionClick(this.activity, view);
                return;
        }
    }
}
