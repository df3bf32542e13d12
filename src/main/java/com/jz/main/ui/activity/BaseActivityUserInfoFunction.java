/*
 * Lets one Kotlin one-argument function class pass a UserInfo value to the user-handling method of
 * one of three activities and return that method's result. The id given at construction picks the
 * activity.
 */
package com.jz.main.ui.activity;

import com.jz.common.base.activity.BaseActivity;
import com.jz.common.model.user.UserInfo;

import kotlin.jvm.functions.Function1;

public final class BaseActivityUserInfoFunction implements Function1 {
    // Selects which activity and handler this instance forwards to.
    public final int classId;
    public final BaseActivity activity;

    public BaseActivityUserInfoFunction(BaseActivity baseActivity, int i) {
        this.classId = i;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to UserInfo, so any other type throws. Ids other than 0 and 1 reach
        // SettingsActivity.
        switch (this.classId) {
            case 0:
                return DeleteAccountActivity.onCheckUser((DeleteAccountActivity) this.activity, (UserInfo) obj);
            case 1:
                return JZBridgeWebViewActivity.onUserChanged((JZBridgeWebViewActivity) this.activity, (UserInfo) obj);
            default:
                return SettingsActivity.onUserChanged((SettingsActivity) this.activity, (UserInfo) obj);
        }
    }
}
