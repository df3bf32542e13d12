/*
 * Acts as a one-argument callback that feeds GameHistoryActivity its user changes, messages,
 * loaded history list and loading flag. The id chosen at construction decides which handler runs
 * and which argument type applies.
 */
package com.jz.main.ui.activity;

import com.jz.common.model.user.UserInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GameHistoryFunction implements Function1 {
    // Selects which GameHistoryActivity handler this instance forwards to.
    public final int classId;
    public final GameHistoryActivity activity;

    public GameHistoryFunction(GameHistoryActivity gameHistoryActivity, int i) {
        this.classId = i;
        this.activity = gameHistoryActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 1 and 3 both take a String but go to the error and toast handlers respectively. Any
        // other id beyond 0 to 3 treats the argument as a Boolean loading flag, so passing a List
        // there throws.
        switch (this.classId) {
            case 0:
                return GameHistoryActivity.onUserChanged(this.activity, (UserInfo) obj);
            case 1:
                return GameHistoryActivity.onErrorMessage(this.activity, (String) obj);
            case 2:
                return GameHistoryActivity.onHistoryLoaded(this.activity, (List) obj);
            case 3:
                return GameHistoryActivity.onToastMessage(this.activity, (String) obj);
            default:
                return GameHistoryActivity.onLoadingChanged(this.activity, (Boolean) obj);
        }
    }
}
