/*
 * Single-argument callback bound to a GameDetailActivity that keeps its like state current. Action
 * 0 takes a UserInfo and only reruns updateLikeState. Any other action takes the loaded
 * GameDetailData, stores a FavoriteGame snapshot of it in the activity's cachedGame, and then
 * reruns updateLikeState. When the data or its games entry is null, nothing changes.
 */
package com.jz.main.ui.activity;

import com.jz.main.data.FavoriteGame;
import com.jz.main.data.model.GameDetail;
import com.jz.main.data.model.GameDetailData;
import com.jz.main.data.model.GamePic;
import membership.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GameDetailFunction1 implements Function1 {
    public final int action;
    public final GameDetailActivity activity;

    public GameDetailFunction1(GameDetailActivity gameDetailActivity, int i) {
        this.action = i;
        this.activity = gameDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        GameDetailActivity gameDetailActivity = this.activity;
        switch (action) {
            case 0: {
                UserInfo userInfo = (UserInfo) obj;
                int defaultFlag = GameDetailActivity.DEFAULT_FLAG;
                gameDetailActivity.updateLikeState();
                return Unit.INSTANCE;
            }
            default: {
                GameDetailData gameDetailData = (GameDetailData) obj;
                int defaultFlag = GameDetailActivity.DEFAULT_FLAG;
                if (gameDetailData != null) {
                    GameDetail games = gameDetailData.getGames();
                    if (games != null) {
                        // Picks the first type-2 picture that passes the url check as the cover
                        GamePic cover = null;
                        // The loop stops at the first match. For pictures typed [1, 2 with a blank
                        // url, 2 with url "a"], the third one becomes the cover. Iterating throws
                        // if getPics() returns null.
                        for (Object item : games.getPics()) {
                            GamePic pic = (GamePic) item;
                            if (pic.getPosition_type() == 2 && !kotlin.text.StringsKt.isBlank(pic.getUrl())) {
                                cover = pic;
                                break;
                            }
                        }
                        // Without a matching picture, the FavoriteGame gets an empty cover url and
                        // a null picture id instead of failing.
                        String coverUrl = cover != null ? cover.getUrl() : null;
                        gameDetailActivity.cachedGame = new FavoriteGame(games.getId(), games.getName(),
                                coverUrl == null ? "" : coverUrl,
                                cover != null ? Integer.valueOf(cover.getId()) : null,
                                games.getSummary(), games.getCorner_mark());
                        // This runs after cachedGame is assigned, so the like state is computed
                        // from the new snapshot.
                        gameDetailActivity.updateLikeState();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
