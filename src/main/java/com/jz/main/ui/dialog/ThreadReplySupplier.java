/*
 * Defers a reply or review action among the static methods of GameCommunityDialog.ThreadAdapter.
 * The owner and reply fields are cast according to mode before the call.
 */
package com.jz.main.ui.dialog;

import com.jz.main.data.model.PlayerReply;
import com.jz.main.data.model.PlayerReview;

import kotlin.jvm.functions.Function0;

public final class ThreadReplySupplier implements Function0 {
    public final int mode;
    public final Object owner;
    /**
     * Holds a PlayerReply in modes 0 and 1, but a PlayerReview in the default branch.
     */
    public final Object reply;

    public ThreadReplySupplier(Object obj, Object obj2, int i) {
        this.mode = i;
        this.owner = obj;
        this.reply = obj2;
    }

    @Override
    public final Object invoke() {
        // Mode 0 expects a ThreadAdapter owner; mode 1 and every other value expect the
        // GameCommunityDialog.
        switch (mode) {
            case 0:
                return GameCommunityDialog.ThreadAdapter.onReplyAdapterAction((GameCommunityDialog.ThreadAdapter) owner, (PlayerReply) reply);
            case 1:
                return GameCommunityDialog.ThreadAdapter.onReplyDialogAction((GameCommunityDialog) owner, (PlayerReply) reply);
            default:
                return GameCommunityDialog.ThreadAdapter.onReviewDialogAction((GameCommunityDialog) owner, (PlayerReview) reply);
        }
    }
}
