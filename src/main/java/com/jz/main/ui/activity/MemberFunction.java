/*
 * Acts as a one-argument callback for MemberActivity. It forwards either a MemberGame or a String
 * message to the handler chosen by the stored id and returns that handler's result.
 */
package com.jz.main.ui.activity;

import com.jz.main.data.model.MemberGame;

import kotlin.jvm.functions.Function1;

public final class MemberFunction implements Function1 {
    // Selects which MemberActivity handler this instance forwards to.
    public final int classId;
    public final MemberActivity activity;

    public MemberFunction(MemberActivity memberActivity, int i) {
        this.classId = i;
        this.activity = memberActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 0 and 2 take a MemberGame and go to the click and selection handlers. Id 1 and every
        // other id take a String and go to the error and toast handlers.
        switch (this.classId) {
            case 0:
                return MemberActivity.onMemberGameClick(this.activity, (MemberGame) obj);
            case 1:
                return MemberActivity.onErrorMessage(this.activity, (String) obj);
            case 2:
                return MemberActivity.onMemberGameSelected(this.activity, (MemberGame) obj);
            default:
                return MemberActivity.onToastMessage(this.activity, (String) obj);
        }
    }
}
