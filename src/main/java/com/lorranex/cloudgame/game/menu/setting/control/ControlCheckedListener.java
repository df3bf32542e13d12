/*
 * Forwards a checked-state change to one of three static GameHandSettingControlManager handlers,
 * chosen by the index fixed at construction. It passes the manager, the button and the new state,
 * so one class serves several toggles.
 */
package com.lorranex.cloudgame.game.menu.setting.control;

import android.widget.CompoundButton;

public final class ControlCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final GameHandSettingControlManager manager;

    public ControlCheckedListener(GameHandSettingControlManager gameHandSettingControlManager, int index) {
        this.index = index;
        this.manager = gameHandSettingControlManager;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.index) {
            case 0:
                GameHandSettingControlManager.onVibCheckedChanged(this.manager, compoundButton, z);
                return;
            case 1:
                GameHandSettingControlManager.onSensoryCheckedChanged(this.manager, compoundButton, z);
                return;
            // Any index besides 0 and 1 goes to the key-description handler; an unexpected index
            // is not rejected.
            default:
                GameHandSettingControlManager.onKeyDesCheckedChanged(this.manager, compoundButton, z);
                return;
        }
    }
}
