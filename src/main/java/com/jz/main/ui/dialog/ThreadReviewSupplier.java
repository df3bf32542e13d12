/*
 * Defers one of three ThreadAdapter review actions that take the adapter, the dialog and a
 * PlayerReview, and returns the action's result.
 */
package com.jz.main.ui.dialog;

import com.jz.main.data.model.PlayerReview;

import kotlin.jvm.functions.Function0;

public final class ThreadReviewSupplier implements Function0 {
    public final int mode;
    public final GameCommunityDialog dialog;
    public final PlayerReview review;
    public final GameCommunityDialog.ThreadAdapter adapter;

    /**
     * Fixes mode at 2, so invoke on an instance built this way always runs onReviewTertiaryAction.
     * The four-argument constructor is the one that can select mode 0 or 1.
     */
    public ThreadReviewSupplier(GameCommunityDialog.ThreadAdapter threadAdapter, GameCommunityDialog gameCommunityDialog, PlayerReview playerReview) {
        this.mode = 2;
        this.dialog = gameCommunityDialog;
        this.review = playerReview;
        this.adapter = threadAdapter;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 1 run the primary and secondary actions; 2 and every other value run the
        // tertiary one.
        switch (mode) {
            case 0:
                return GameCommunityDialog.ThreadAdapter.onReviewPrimaryAction(this.adapter, this.dialog, this.review);
            case 1:
                return GameCommunityDialog.ThreadAdapter.onReviewSecondaryAction(this.adapter, this.dialog, this.review);
            default:
                return GameCommunityDialog.ThreadAdapter.onReviewTertiaryAction(this.adapter, this.dialog, this.review);
        }
    }

    /**
     * Assigns the same three fields as the other constructor, in a different order, and takes the
     * mode from the caller.
     */
    public ThreadReviewSupplier(GameCommunityDialog.ThreadAdapter threadAdapter, GameCommunityDialog gameCommunityDialog, PlayerReview playerReview, int i) {
        this.mode = i;
        this.adapter = threadAdapter;
        this.dialog = gameCommunityDialog;
        this.review = playerReview;
    }
}
