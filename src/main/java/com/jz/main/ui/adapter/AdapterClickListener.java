/*
 * Click listener that hands one FavoriteGame to one of the adapter's two callbacks: action 0 goes
 * to onItemClick and any other action to onRemoveClick. Both callbacks are cast to
 * GameFavoritesClickHandler, so the adapter must hold handlers of that type or the click throws
 * ClassCastException.
 */
package com.jz.main.ui.adapter;

import android.view.View;

import com.jz.main.data.FavoriteGame;
import com.jz.main.ui.activity.GameFavoritesClickHandler;

public final class AdapterClickListener implements View.OnClickListener {
    public final int action;
    public final MultiTypeGameAdapter adapter;
    public final FavoriteGame game;

    public AdapterClickListener(MultiTypeGameAdapter multiTypeGameAdapter, FavoriteGame favoriteGame, int i) {
        this.action = i;
        this.adapter = multiTypeGameAdapter;
        this.game = favoriteGame;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((GameFavoritesClickHandler) adapter.onItemClick).invoke(game);
                return;
            default:
                ((GameFavoritesClickHandler) adapter.onRemoveClick).invoke(game);
                return;
        }
    }
}
