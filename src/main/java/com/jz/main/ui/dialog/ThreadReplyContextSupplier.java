/*
 * Defers a reply action on GameCommunityDialog.ThreadAdapter that needs the dialog and a
 * PlayerReply, and returns that action's result.
 */
package com.jz.main.ui.dialog;

import android.content.Context;

import com.jz.main.data.model.PlayerReply;

import kotlin.jvm.functions.Function0;

public final class ThreadReplyContextSupplier implements Function0 {
    public final int mode;
    /**
     * Untyped because mode 0 casts it to Context while any other mode casts it to ThreadAdapter.
     * Passing the other kind throws ClassCastException when invoke runs.
     */
    public final Object context;
    public final GameCommunityDialog dialog;
    public final PlayerReply reply;

    public ThreadReplyContextSupplier(Object obj, GameCommunityDialog gameCommunityDialog, PlayerReply playerReply, int i) {
        this.mode = i;
        this.context = obj;
        this.dialog = gameCommunityDialog;
        this.reply = playerReply;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return GameCommunityDialog.ThreadAdapter.onReplyContextAction((Context) context, this.dialog, this.reply);
            default:
                return GameCommunityDialog.ThreadAdapter.onReplyThreadAction((GameCommunityDialog.ThreadAdapter) context, this.dialog, this.reply);
        }
    }
}
