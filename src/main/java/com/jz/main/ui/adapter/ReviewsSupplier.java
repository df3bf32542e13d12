/*
 * Defers one of three GameReviewsAdapter actions on a single review until the lambda is invoked,
 * and returns whatever that static action returns as the Function0 result.
 */
package com.jz.main.ui.adapter;

import com.jz.main.data.model.PlayerReview;

import kotlin.jvm.functions.Function0;

public final class ReviewsSupplier implements Function0 {
    public final int mode;
    public final GameReviewsAdapter adapter;
    public final PlayerReview review;

    public ReviewsSupplier(GameReviewsAdapter gameReviewsAdapter, PlayerReview playerReview, int i) {
        this.mode = i;
        this.adapter = gameReviewsAdapter;
        this.review = playerReview;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 1 choose the primary and secondary actions; any other value, such as 2, runs
        // the tertiary one.
        switch (mode) {
            case 0:
                return GameReviewsAdapter.onReviewPrimaryAction(this.adapter, this.review);
            case 1:
                return GameReviewsAdapter.onReviewSecondaryAction(this.adapter, this.review);
            default:
                return GameReviewsAdapter.onReviewTertiaryAction(this.adapter, this.review);
        }
    }
}
