/*
 * Click listener with no stored target that sends the view to a static handler picked by
 * caseIndex.
 */
package com.lorranex.cloudgame.game;

import android.view.View;

public final class GameMenuClickListener implements View.OnClickListener {
    public final int caseIndex;

    public GameMenuClickListener( int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onClick(View view) {
        // A value of 0 calls onNoOpClick; any other value calls
        // GameLandscapeActivity.onTimeTextClick.
        switch (caseIndex) {
            case 0:
              GameLandscapeActivity$gameStatusMenuBarView$2.onNoOpClick(view);
            break;

            default:
                GameLandscapeActivity.onTimeTextClick(view);
                break;
        }
    }
}
