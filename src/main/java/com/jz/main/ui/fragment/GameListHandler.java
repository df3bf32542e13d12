/*
 * Routes item clicks from GameListFragment's lists to the static open methods for adaptive-card,
 * plain-game, card and large-card entries, picked by the stored kind.
 */
package com.jz.main.ui.fragment;

import com.jz.main.data.model.GameItem;
import com.jz.main.data.model.GameListItem;

import kotlin.jvm.functions.Function1;

public final class GameListHandler implements Function1 {
    public final int kind;
    public final GameListFragment fragment;

    public GameListHandler(GameListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // Only kind 1 expects a GameItem; the others all cast to GameListItem. Any kind beyond 2
        // opens the large-card detail.
        switch (kind) {
            case 0:
                return GameListFragment.openAdaptiveCardGameDetail(fragment, (GameListItem) p1);
            case 1:
                return GameListFragment.openGameDetail(fragment, (GameItem) p1);
            case 2:
                return GameListFragment.openCardGameDetail(fragment, (GameListItem) p1);
            default:
                return GameListFragment.openLargeCardGameDetail(fragment, (GameListItem) p1);
        }
    }
}
