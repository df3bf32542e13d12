/*
 * Acts as a one-argument callback for GameDetailActivity. It hands either a changed UserInfo or
 * loaded GameDetailData to the matching static handler and returns that handler's result.
 */
package com.jz.main.ui.activity;

import com.jz.common.model.user.UserInfo;
import com.jz.main.data.model.GameDetailData;

import kotlin.jvm.functions.Function1;

public final class GameDetailFunction implements Function1 {
    // Selects which GameDetailActivity handler this instance forwards to.
    public final int classId;
    public final GameDetailActivity activity;

    public GameDetailFunction(GameDetailActivity gameDetailActivity, int i) {
        this.classId = i;
        this.activity = gameDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 expects a UserInfo and any other id expects a GameDetailData. An argument of the
        // wrong type throws ClassCastException at the cast.
        switch (this.classId) {
            case 0:
                return GameDetailActivity.onUserChanged(this.activity, (UserInfo) obj);
            default:
                return GameDetailActivity.onGameDetailLoaded(this.activity, (GameDetailData) obj);
        }
    }
}
