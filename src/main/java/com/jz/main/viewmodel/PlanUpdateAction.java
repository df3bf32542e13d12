/*
 * Recomputes one review's like and dislike counts locally, passes the updated copy to the
 * GameCommunityViewModel wrapped in an AppInitLambda, then starts a review reload.
 */
package com.jz.main.viewmodel;

import app.init.AppInitLambda;

import com.app.main.data.model.Review;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Applies a like (1) or dislike (2) to the review's counts, replacing the previous vote
// and never going below zero, then updates the state and reloads.
public final class PlanUpdateAction implements Function0 {
    public final /* synthetic */ int clickedType;
    public final /* synthetic */ Review review;
    public final /* synthetic */ GameCommunityViewModel viewModel;

    public PlanUpdateAction(Review review, int i, GameCommunityViewModel vm) {
        this.review = review;
        this.clickedType = i;
        this.viewModel = vm;
    }

    @Override
    public final Object invoke() {
        Review selected = review;
        int originalLikes = selected.getLikeNum();
        int clickedType = this.clickedType;
        // isLike holds the previous vote. Example with 5 likes and a previous like: clicking 1
        // keeps 5, clicking 2 gives 4 likes and one more dislike, and clicking 0 only removes the
        // old vote.
        int newLikeNum = originalLikes + (clickedType == 1 ? 1 : 0) - (selected.getIsLike() == 1 ? 1 : 0);
        int clampedLikeNum = newLikeNum < 0 ? 0 : newLikeNum;
        int newDislikeNum = selected.getDislikeNum() + (clickedType == 2 ? 1 : 0) - (selected.getIsLike() != 2 ? 0 : 1);
        if (newDislikeNum < 0) {
            newDislikeNum = 0;
        }
        // Each count drops the previous vote before adding the new one, so clicking the vote
        // already held leaves both counts as they were.
        Review updated = Review.copy(selected, clickedType,
                clampedLikeNum,
                newDislikeNum,
                0, 6399);
        AppInitLambda updated2 = new AppInitLambda(updated, 3);
        viewModel.updateState(updated2);
        viewModel.reloadReviews();
        return Unit.INSTANCE;
    }
}
