/*
 * Kotlin callback that ties one PlayerReview to a community dialog's view model and its adapter.
 * Both vote branches read the adapter's CommunityUiState and skip the call while it is busy, so
 * taps during a pending request send nothing; reporting has no such guard. The four-argument
 * constructor takes which explicitly, while the three-argument one always builds the report
 * action.
 */
package com.app.main.ui.dialog;

import com.jz.main.data.model.PlayerReview;
import com.jz.main.ui.adapter.CommunityDetailAdapter;
import com.jz.main.viewmodel.CommunityUiState;

import kotlin.Unit;

/**
 * Review actions selected by which: 0 sends a positive rating, 1 sends a negative rating, and 2 or
 * above reports the review.
 */
public final class GameCommunityAction2 implements kotlin.jvm.functions.Function0<Unit> {

    public final int which;
    public final CommunityDetailAdapter adapter;
    public final GameCommunityDialog dialog;
    public final PlayerReview review;

    public GameCommunityAction2(CommunityDetailAdapter communityDetailAdapter, GameCommunityDialog gameCommunityDialog, PlayerReview playerReview, int i) {
        this.which = i;
        this.adapter = communityDetailAdapter;
        this.dialog = gameCommunityDialog;
        this.review = playerReview;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Unit obj = Unit.INSTANCE;
        switch (this.which) {
            case 0:
                // adapter.data is cast to CommunityUiState, so any other type there throws;
                // voteReview gets true in this branch and false in branch 1.
                if (!((CommunityUiState) this.adapter.data).getBusy()) {
                    this.dialog.getViewModel().voteReview(this.review, true);
                }
                return obj;
            case 1:
                if (!((CommunityUiState) this.adapter.data).getBusy()) {
                    this.dialog.getViewModel().voteReview(this.review, false);
                }
                return obj;
            default:
                // Reporting also leaves compact mode, but it triggers no adapter refresh here.
                this.dialog.getViewModel().report(this.review);
                this.adapter.compact = false;
                return obj;
        }
    }

    /**
     * Sets which to 2, which reaches the default branch of invoke; the arguments come in a
     * different order from the other constructor.
     */
    public GameCommunityAction2(GameCommunityDialog gameCommunityDialog, PlayerReview playerReview, CommunityDetailAdapter communityDetailAdapter) {
        this.which = 2;
        this.dialog = gameCommunityDialog;
        this.review = playerReview;
        this.adapter = communityDetailAdapter;
    }
}
