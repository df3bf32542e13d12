/*
 * No-argument callback tied to one review row of CommunityReviewAdapter. Action 0 toggles which
 * review is selected and redraws the list. Action 1 sends an upvote (TRUE) through onVoteClick and
 * any other action sends a downvote (FALSE), but only while reviewState is not requesting. Taps
 * made during a pending request are therefore dropped.
 */
package com.jz.main.ui.adapter;

import com.app.main.data.model.PlayerReview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdapterFunction0 implements Function0 {
    public final int action;
    public final CommunityReviewAdapter adapter;
    public final PlayerReview review;

    public AdapterFunction0(CommunityReviewAdapter communityReviewAdapter, PlayerReview playerReview, int i) {
        this.action = i;
        this.adapter = communityReviewAdapter;
        this.review = playerReview;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0: {
                CommunityReviewAdapter communityReviewAdapter = this.adapter;
                Integer num = communityReviewAdapter.selectedReviewId;
                PlayerReview playerReview = this.review;
                int id = playerReview.getId();
                // Toggles the selection of this review
                communityReviewAdapter.selectedReviewId = num == null || num.intValue() != id ? Integer.valueOf(playerReview.getId()) : null;
                // All rows are rebound, so both the previously selected row and the newly selected
                // one redraw.
                communityReviewAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            case 1: {
                CommunityReviewAdapter communityReviewAdapter = this.adapter;
                if (!communityReviewAdapter.reviewState.requesting) {
                    communityReviewAdapter.onVoteClick.handle(this.review, Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            default: {
                CommunityReviewAdapter communityReviewAdapter = this.adapter;
                if (!communityReviewAdapter.reviewState.requesting) {
                    communityReviewAdapter.onVoteClick.handle(this.review, Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
