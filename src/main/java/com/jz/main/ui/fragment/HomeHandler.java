/*
 * Adapts one-argument callbacks for HomeFragment. These are item clicks on recommendations, game
 * lists, games, banners and history, plus observers for banners, UI state, sections, pagination,
 * continue games and the current user. Each instance pairs one fragment with one kind fixed at
 * construction, and one class backs fourteen different callbacks. invoke casts the argument to the
 * type that kind needs and returns the fragment method's result.
 */
package com.jz.main.ui.fragment;

import com.jz.common.model.user.UserInfo;
import com.jz.main.data.model.BannerItem;
import com.jz.main.data.model.GameHistoryItem;
import com.jz.main.data.model.GameItem;
import com.jz.main.data.model.GameListItem;
import com.jz.main.data.model.RecommendItem;
import com.jz.main.viewmodel.HomeUiState;
import com.jz.main.viewmodel.PaginationState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HomeHandler implements Function1 {
    public final int kind;
    public final HomeFragment fragment;

    public HomeHandler(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // Several kinds share an argument type yet reach different targets, so callers must pass
        // the exact kind. Kinds 1 and 2 both take a GameListItem, 3 and 4 a GameItem, 5 and 8 a
        // BannerItem, and 6, 10 and 12 a List. Any value over 12 is read as a UserInfo.
        switch (kind) {
            case 0:
                return HomeFragment.openRecommendItem(fragment, (RecommendItem) p1);
            case 1:
                return HomeFragment.openGameListItem(fragment, (GameListItem) p1);
            case 2:
                return HomeFragment.openGameListItemCard(fragment, (GameListItem) p1);
            case 3:
                return HomeFragment.openGameItemCard(fragment, (GameItem) p1);
            case 4:
                return HomeFragment.openGameItem(fragment, (GameItem) p1);
            case 5:
                return HomeFragment.openBannerDetail(fragment, (BannerItem) p1);
            case 6:
                return HomeFragment.onBannersChanged(fragment, (List) p1);
            case 7:
                return HomeFragment.openHistoryGame(fragment, (GameHistoryItem) p1);
            case 8:
                return HomeFragment.openBannerItem(fragment, (BannerItem) p1);
            case 9:
                return HomeFragment.onUiStateChanged(fragment, (HomeUiState) p1);
            case 10:
                return HomeFragment.onHomeSectionsChanged(fragment, (List) p1);
            case 11:
                return HomeFragment.onPaginationState(fragment, (PaginationState) p1);
            case 12:
                return HomeFragment.bindContinueGames(fragment, (List) p1);
            default:
                return HomeFragment.onContinueUserChanged(fragment, (UserInfo) p1);
        }
    }
}
