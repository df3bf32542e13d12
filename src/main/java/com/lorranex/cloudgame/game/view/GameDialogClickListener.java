/*
 * Routes a view click to one of three static GameDialogView handlers, chosen by an integer fixed
 * at construction, so one listener class can serve several buttons.
 */
package com.lorranex.cloudgame.game.view;

import android.view.View;

public final class GameDialogClickListener implements View.OnClickListener {

    public GameDialogClickListener(GameDialogView dialogView, int clickType) {
        this.clickType = clickType;
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(View it) {
        // 0 goes to onShankClick, 1 goes to onDismissClick, and any other value goes to
        // dismissOnClick.
        switch (this.clickType) {
            case 0:
                GameDialogView.onShankClick(dialogView, it);
                break;

            case 1:
                GameDialogView.onDismissClick(dialogView, it);
                break;
            default:
                GameDialogView.dismissOnClick(dialogView, it);
        }
    }

    public final int clickType;
    public final GameDialogView dialogView;
}
