/*
 * Dispatches clicks on MainActivity views to its search, member or settings handler. The id stored
 * at construction fixes the choice.
 */
package com.jz.main.ui.activity;

import android.view.View;

public final class MainClickListener implements View.OnClickListener {
    // Selects which MainActivity handler this instance forwards to.
    public final int classId;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int i) {
        this.classId = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 and 1 map to search and member; 2 and any other value go to the settings handler.
        switch (this.classId) {
            case 0:
                MainActivity.onSearchClick(this.activity, view);
                return;
            case 1:
                MainActivity.onMemberClick(this.activity, view);
                return;
            default:
                MainActivity.onSettingsClick(this.activity, view);
                return;
        }
    }
}
