/*
 * Forwards a click on a game list card to the static onItemClick of one of two view holders. The
 * stored Function1 callback, the GameListItem and the clicked view are passed on unchanged.
 */
package com.jz.main.ui.adapter;

import android.view.View;

import com.jz.main.data.model.GameListItem;

import kotlin.jvm.functions.Function1;

public final class GameListClickListener implements View.OnClickListener {
    public final int mode;
    public final Function1 function;
    public final GameListItem item;

    public GameListClickListener(Function1 function1, GameListItem gameListItem, int i) {
        this.mode = i;
        this.function = function1;
        this.item = gameListItem;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 selects the adaptive card holder; every other value goes to the large card
        // holder.
        switch (mode) {
            case 0:
                GameListCardAdaptiveAdapter.GameViewHolder.onItemClick(function, item, view);
                return;
            default:
                GameListLargeCardAdapter.GameListLargeCardViewHolder.onItemClick(function, item, view);
                return;
        }
    }
}
