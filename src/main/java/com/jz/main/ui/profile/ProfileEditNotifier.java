package com.jz.main.ui.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import membership.UserInfo;

// Re-runs the dialog's draft check whenever new user info arrives.
public final class ProfileEditNotifier implements Function1<UserInfo, Unit> {
    public final /* synthetic */ ProfileEditDialog dialog;

    public ProfileEditNotifier(ProfileEditDialog profileEditDialog) {
        this.dialog = profileEditDialog;
    }

    /**
     * The UserInfo value is never read; any emission only triggers clearDraftIfStale, and its
     * boolean result is discarded.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(UserInfo userInfo) {
        dialog.clearDraftIfStale();
        return Unit.INSTANCE;
    }
}
