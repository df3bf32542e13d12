/*
 * Captures one PlayerReview and applies it to a CommunityUiState through withOpenedThread for
 * index 0 or withVoteApplied for any other index, returning the helper's result.
 */
package com.jz.main.viewmodel;

import com.jz.main.data.model.PlayerReview;

import kotlin.jvm.functions.Function1;

public final class PlayerReviewStateFunction implements Function1 {
    public final int index;
    public final PlayerReview review;

    public PlayerReviewStateFunction(PlayerReview playerReview, int index) {
        this.index = index;
        this.review = playerReview;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The review is fixed at construction, so repeated invokes all operate on that same review
        // with whatever state they are given.
        switch (this.index) {
            case 0:
                return GameCommunityViewModel.withOpenedThread(this.review, (CommunityUiState) obj);
            default:
                return GameCommunityViewModel.withVoteApplied(this.review, (CommunityUiState) obj);
        }
    }
}
