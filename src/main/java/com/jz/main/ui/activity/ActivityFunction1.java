/*
 * Single-argument callback that takes a UserInfo and, by the action code fixed at construction,
 * acts on one of three activities. Code 0 may close the delete-account screen, code 1 asks the
 * bridge web view to check its owner, and any other code refreshes the settings screen. Each
 * branch casts the stored activity, so a code paired with the wrong activity type throws
 * ClassCastException. Every branch returns Unit.INSTANCE.
 */
package com.jz.main.ui.activity;

import app.account.AccountSession;
import app.account.UserSession;
import app.ui.base.BaseActivity;
import membership.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityFunction1 implements Function1 {
    public final int action;
    public final BaseActivity activity;

    public ActivityFunction1(BaseActivity baseActivity, int i) {
        this.action = i;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseActivity baseActivity = this.activity;
        int action = this.action;
        // The argument must be a UserInfo or null, otherwise this cast throws before any branch
        // runs.
        UserInfo userInfo = (UserInfo) obj;
        switch (action) {
            case 0: {
                DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) baseActivity;
                // Once deleted is true this branch does nothing, so the screen is closed only
                // while the deletion has not completed and the session no longer accepts
                // deleteToken.
                if (!deleteAccountActivity.deleted) {
                    UserSession session = UserSession.INSTANCE;
                    AccountSession deleteToken = deleteAccountActivity.deleteToken;
                    // Leaves the screen once the account it was opened for is no longer valid
                    if (!UserSession.current.isValid(deleteToken)) {
                        deleteAccountActivity.finish();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String tag = JZBridgeWebViewActivity.TAG;
                ((JZBridgeWebViewActivity) baseActivity).ensureOwnerValid();
                return Unit.INSTANCE;
            }
            default: {
                int defaultIndex = SettingsActivity.DEFAULT_INDEX;
                ((SettingsActivity) baseActivity).refreshUserInfo();
                return Unit.INSTANCE;
            }
        }
    }
}
