/*
 * Maps a click to one of eight static GameHandSettingControlManager handlers by an index set once
 * at construction. Each handler receives the manager and the clicked view. Indexes 0 to 6 have
 * their own cases, and the stick model 2 handler sits in the default branch.
 */
package com.lorranex.cloudgame.game.menu.setting.control;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {
    public final int index;
    public final GameHandSettingControlManager manager;

    public ControlClickListener(GameHandSettingControlManager gameHandSettingControlManager, int index) {
        this.index = index;
        this.manager = gameHandSettingControlManager;
    }

    @Override
    public final void onClick(View clickedView) {
        // Case numbers do not follow stick model numbers: model 1 is 6, model 3 is 1, model 4 is 2
        // and model 2 is the default. Check this mapping before adding or reordering cases.
        switch (this.index) {
            case 0:
                GameHandSettingControlManager.onDefaultControlClick(this.manager, clickedView);
                return;
            case 1:
                GameHandSettingControlManager.onStickModel3Click(this.manager, clickedView);
                return;
            case 2:
                GameHandSettingControlManager.onStickModel4Click(this.manager, clickedView);
                return;
            case 3:
                GameHandSettingControlManager.onMouseControlClick(this.manager, clickedView);
                return;
            case 4:
                GameHandSettingControlManager.onJoyStickControlClick(this.manager, clickedView);
                return;
            case 5:
                GameHandSettingControlManager.onEditKeysClick(this.manager, clickedView);
                return;
            case 6:
                GameHandSettingControlManager.onStickModel1Click(this.manager, clickedView);
                return;
            // Catches 7 and every unlisted index, including negative ones.
            default:
                GameHandSettingControlManager.onStickModel2Click(this.manager, clickedView);
                return;
        }
    }
}
