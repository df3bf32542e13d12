/*
 * Serves as one shared click listener for many game list adapters. The int mode chosen at
 * construction selects which adapter's static click handler runs, and the stored adapter and item
 * are cast to that handler's parameter types before the clicked view is passed on. Because the
 * fields are typed only as RecyclerView.Adapter and Object, the pairing of mode, adapter and item
 * is checked only when the click happens.
 */
package com.jz.main.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jz.main.data.model.BannerItem;
import com.jz.main.data.model.GameHistoryItem;
import com.jz.main.data.model.GameItem;
import com.jz.main.data.model.GameListItem;
import com.jz.main.data.model.GameRankItem;
import com.jz.main.data.model.MemberGame;
import com.jz.main.data.model.MemberPurchaseItem;
import com.jz.main.data.model.MenuItem;
import com.jz.main.data.model.PlayerReview;
import com.jz.main.data.model.RecommendItem;
import com.jz.main.data.model.SearchGameItem;
import com.jz.main.data.model.SimilarGame;
import com.jz.main.data.model.SubscribeGameItem;

public final class GameItemClickListener implements View.OnClickListener {
    /**
     * Selects the target handler. Modes 0 to 18 have named cases, and any other value, including
     * 19 or a negative number, reaches the SubscribeGameAdapter branch.
     */
    public final int mode;
    /**
     * Held as the generic adapter type and cast inside each case, so it must be the adapter class
     * that the chosen mode expects.
     */
    public final RecyclerView.Adapter adapter;
    /**
     * Row data for the handler, and its runtime type must match the case: a GameItem for modes 0,
     * 1, 3 and 4, but a GameHistoryItem for modes 2 and 15.
     */
    public final Object item;

    public GameItemClickListener(RecyclerView.Adapter adapter, Object obj, int i) {
        this.mode = i;
        this.adapter = adapter;
        this.item = obj;
    }

    @Override
    public final void onClick(View view) {
        // A mode paired with the wrong adapter or item class throws ClassCastException here on
        // click, not when the listener is built. For example, mode 5 given a GameItem fails the
        // GameListItem cast.
        switch (mode) {
            case 0:
                CategoryGameListAdapter.GameViewHolder.onGameClick((CategoryGameListAdapter) adapter, (GameItem) item, view);
                return;
            case 1:
                GameCardAdapter.onGameClick((GameCardAdapter) adapter, (GameItem) item, view);
                return;
            case 2:
                GameHistoryAdapter.GameHistoryViewHolder.onHistoryClick((GameHistoryAdapter) adapter, (GameHistoryItem) item, view);
                return;
            case 3:
                GameLargeCardAdapter.onGameClick((GameLargeCardAdapter) adapter, (GameItem) item, view);
                return;
            case 4:
                GameListAdapter.GameViewHolder.onGameClick((GameListAdapter) adapter, (GameItem) item, view);
                return;
            case 5:
                GameListCardAdapter.onGameListClick((GameListCardAdapter) adapter, (GameListItem) item, view);
                return;
            case 6:
                GameRankAdapter.GameRankViewHolder.onRankClick((GameRankAdapter) adapter, (GameRankItem) item, view);
                return;
            case 7:
                GameRecommendAdapter.GameRecommendViewHolder.onRecommendClick((GameRecommendAdapter) adapter, (RecommendItem) item, view);
                return;
            case 8:
                GameReviewsAdapter.onReviewClick((GameReviewsAdapter) adapter, (PlayerReview) item, view);
                return;
            // The item in this case is the nested GameSavesAdapter.Row.Group type rather than a
            // data model class.
            case 9:
                GameSavesAdapter.onGroupClick((GameSavesAdapter) adapter, (GameSavesAdapter.Row.Group) item, view);
                return;
            case 10:
                HomeBannerAdapter.onBannerClick((HomeBannerAdapter) adapter, (BannerItem) item, view);
                return;
            // HomeSingleGameCard is not imported, so it resolves from this package rather than
            // from the data model package.
            case 11:
                HomeSingleGameAdapter.onGameCardClick((HomeSingleGameAdapter) adapter, (HomeSingleGameCard) item, view);
                return;
            case 12:
                MemberGameAdapter.MemberGameViewHolder.onMemberGameClick((MemberGameAdapter) adapter, (MemberGame) item, view);
                return;
            case 13:
                MemberPurchaseItemAdapter.onPurchaseItemClick((MemberPurchaseItemAdapter) adapter, (MemberPurchaseItem) item, view);
                return;
            case 14:
                MineEntryAdapter.EntryViewHolder.onEntryClick((MineEntryAdapter) adapter, (MenuItem) item, view);
                return;
            case 15:
                RecentGamesAdapter.GameViewHolder.onGameClick((RecentGamesAdapter) adapter, (GameHistoryItem) item, view);
                return;
            case 16:
                SearchRecommendAdapter.onGameListClick((SearchRecommendAdapter) adapter, (GameListItem) item, view);
                return;
            case 17:
                SearchResultAdapter.onSearchGameClick((SearchResultAdapter) adapter, (SearchGameItem) item, view);
                return;
            case 18:
                SimilarGameAdapter.onSimilarGameClick((SimilarGameAdapter) adapter, (SimilarGame) item, view);
                return;
            // Reached both by mode 19 and by any unmatched value, so an out-of-range mode still
            // ends up casting to SubscribeGameAdapter.
            default:
                SubscribeGameAdapter.onSubscribeGameClick((SubscribeGameAdapter) adapter, (SubscribeGameItem) item, view);
                return;
        }
    }
}
