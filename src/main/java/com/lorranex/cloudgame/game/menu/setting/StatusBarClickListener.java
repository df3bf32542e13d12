/*
 * Dispatches a click to one of three SettingContentViewKt handlers by an index fixed at
 * construction. It passes the stored status-bar binding along with the clicked view, so one class
 * serves several buttons that share that binding.
 */
package com.lorranex.cloudgame.game.menu.setting;

import android.view.View;

import com.lorranex.cloudgame.game.databinding.GameStatusMenuBarControlViewBinding;

public final class StatusBarClickListener implements View.OnClickListener {
    public final int index;
    public final GameStatusMenuBarControlViewBinding binding;

    public StatusBarClickListener(GameStatusMenuBarControlViewBinding gameStatusMenuBarControlViewBinding, int index) {
        this.index = index;
        this.binding = gameStatusMenuBarControlViewBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                SettingContentViewKt.onGameShackClick(this.binding, view);
                return;
            case 1:
                SettingContentViewKt.onGamePadShowClick(this.binding, view);
                return;
            // Every index other than 0 and 1, such as 2 or -1, reaches the button-hint handler.
            default:
                SettingContentViewKt.onGameButtonHintClick(this.binding, view);
                return;
        }
    }
}
