/*
 * No-argument callbacks bound to one GameCommunityViewModel. The index picks one of five static
 * actions, each receives the captured view model, and invoke returns that action's result.
 */
package com.jz.main.viewmodel;

import kotlin.jvm.functions.Function0;

public final class GameCommunityStateSupplier implements Function0 {
    public final int index;
    /**
     * This is captured once, so every call of a given supplier acts on the view model passed to
     * its constructor.
     */
    public final GameCommunityViewModel viewModel;

    public GameCommunityStateSupplier(GameCommunityViewModel gameCommunityViewModel, int index) {
        this.index = index;
        this.viewModel = gameCommunityViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indexes 0 to 3 are matched explicitly. Any other index, for example 4, runs
        // finishSendReply.
        switch (this.index) {
            case 0:
                return GameCommunityViewModel.clearReviewDraft(this.viewModel);
            case 1:
                return GameCommunityViewModel.refreshSavesAfterNote(this.viewModel);
            case 2:
                return GameCommunityViewModel.clearReviewDraftAfterPublish(this.viewModel);
            case 3:
                return GameCommunityViewModel.reportReplyError(this.viewModel);
            default:
                return GameCommunityViewModel.finishSendReply(this.viewModel);
        }
    }
}
