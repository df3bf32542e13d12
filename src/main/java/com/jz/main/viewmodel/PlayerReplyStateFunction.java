/*
 * Captures one PlayerReply and applies it to a CommunityUiState through withReplyTarget for index
 * 0 or withChildThread for any other index, returning the helper's result.
 */
package com.jz.main.viewmodel;

import com.jz.main.data.model.PlayerReply;

import kotlin.jvm.functions.Function1;

public final class PlayerReplyStateFunction implements Function1 {
    public final int index;
    public final PlayerReply reply;

    public PlayerReplyStateFunction(PlayerReply playerReply, int index) {
        this.index = index;
        this.reply = playerReply;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The same reply object is passed on every invoke. Applying the function to several states
        // reuses one captured reply.
        switch (this.index) {
            case 0:
                return GameCommunityViewModel.withReplyTarget(this.reply, (CommunityUiState) obj);
            default:
                return GameCommunityViewModel.withChildThread(this.reply, (CommunityUiState) obj);
        }
    }
}
