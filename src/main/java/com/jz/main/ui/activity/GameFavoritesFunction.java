/*
 * Acts as a one-argument callback for GameFavoritesActivity. Ids 0 and 1 pass a FavoriteGame to
 * the click or removal handler, and other ids pass a UserInfo to the user-change handler. The
 * handler's return value goes back to the caller unchanged.
 */
package com.jz.main.ui.activity;

import com.jz.common.model.user.UserInfo;
import com.jz.main.data.FavoriteGame;

import kotlin.jvm.functions.Function1;

public final class GameFavoritesFunction implements Function1 {
    // Selects which GameFavoritesActivity handler this instance forwards to.
    public final int classId;
    public final GameFavoritesActivity activity;

    public GameFavoritesFunction(GameFavoritesActivity gameFavoritesActivity, int i) {
        this.classId = i;
        this.activity = gameFavoritesActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The expected type of the argument depends on the id, so callers must pair them
        // correctly.
        switch (this.classId) {
            case 0:
                return GameFavoritesActivity.onFavoriteClick(this.activity, (FavoriteGame) obj);
            case 1:
                return GameFavoritesActivity.onFavoriteRemove(this.activity, (FavoriteGame) obj);
            default:
                return GameFavoritesActivity.onUserChanged(this.activity, (UserInfo) obj);
        }
    }
}
