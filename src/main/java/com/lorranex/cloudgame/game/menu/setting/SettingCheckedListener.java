/*
 * Sends a checked-state change to a handler chosen by the index fixed at construction. Index 0
 * passes the event to SettingContentViewKt.onVoiceSwitchChanged with the target cast to the
 * dialog's screen-change listener. Any other index treats the target as a Material Chip: it first
 * works through the chip's x field, then passes the event on to the chip's w field.
 */
package com.lorranex.cloudgame.game.menu.setting;

import android.widget.CompoundButton;

import androidx.viewpager2.widget.c_2;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.a_2;
import com.google.android.material.internal.g;

public final class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final Object target;

    public SettingCheckedListener(Object obj, int index) {
        this.index = index;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The index decides which type the target must be. A target of the wrong type for its
        // index throws ClassCastException at the cast.
        switch (this.index) {
            case 0:
                SettingContentViewKt.onVoiceSwitchChanged((GameMenuSettingDialogView.OnScreenChangeListener) this.target, compoundButton, z);
                return;
            default:
                Chip chip = (Chip) this.target;
                g listener = chip.x;
                if (listener != null) {
                    c_2 checkedListener = (c_2) listener;
                    a_2 groupSelectionHelper = (a_2) checkedListener.b_2;
                    // d() runs only when the call for the new state returns true. For example,
                    // with z true, d() runs only if a(chip) returns true; with z false, the result
                    // of e(chip, e) decides.
                    if (z ? groupSelectionHelper.a(chip) : groupSelectionHelper.e(chip, groupSelectionHelper.e)) {
                        groupSelectionHelper.d();
                    }
                }
                // This check runs even when x is null, so w is reached whether or not the first
                // step ran.
                if (chip.w != null) {
                    chip.w.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
        }
    }
}
