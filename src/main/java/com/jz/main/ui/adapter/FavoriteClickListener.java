/*
 * Routes a click on a favorites row to one of two static handlers on GameFavoritesAdapter.Holder.
 * The mode fixed at construction picks the handler, and the adapter, the favorite and the clicked
 * view are passed on unchanged.
 */
package com.jz.main.ui.adapter;

import android.view.View;

import com.jz.main.data.FavoriteGame;

public final class FavoriteClickListener implements View.OnClickListener {
    public final int mode;
    public final GameFavoritesAdapter adapter;
    public final FavoriteGame favorite;

    public FavoriteClickListener(GameFavoritesAdapter gameFavoritesAdapter, FavoriteGame favoriteGame, int i) {
        this.mode = i;
        this.adapter = gameFavoritesAdapter;
        this.favorite = favoriteGame;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 reaches onFavoriteActionClick; every other value, such as 1 or -1, falls to
        // onFavoriteClick.
        switch (mode) {
            case 0:
                GameFavoritesAdapter.Holder.onFavoriteActionClick(this.adapter, this.favorite, view);
                return;
            default:
                GameFavoritesAdapter.Holder.onFavoriteClick(this.adapter, this.favorite, view);
                return;
        }
    }
}
