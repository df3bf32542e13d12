/*
 * Turns an error result into a new community UI state. The constructor captures a view model, the
 * error and an index. When invoke is later applied to the current CommunityUiState, the index
 * picks one of four withErrorMessage helpers and the helper's result is returned.
 */
package com.jz.main.viewmodel;

import com.jz.common.base.model.ResponseResult;

import kotlin.jvm.functions.Function1;

public final class CommunityErrorFunction implements Function1 {
    public final int index;
    public final GameCommunityViewModel viewModel;
    public final ResponseResult.Error error;

    public CommunityErrorFunction(GameCommunityViewModel gameCommunityViewModel, ResponseResult.Error error, int index) {
        this.index = index;
        this.viewModel = gameCommunityViewModel;
        this.error = error;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast runs before the index is read, so an argument that is not a CommunityUiState
        // throws ClassCastException whichever branch was chosen.
        CommunityUiState communityUiState = (CommunityUiState) obj;
        int i = this.index;
        ResponseResult.Error error = this.error;
        GameCommunityViewModel gameCommunityViewModel = this.viewModel;
        // Indexes 0, 1 and 2 select the replies, reviews and saves helpers. Any other value,
        // negative ones included, reaches the mutate helper.
        switch (i) {
            case 0:
                return GameCommunityViewModel$loadReplies$2.withErrorMessage(gameCommunityViewModel, error, communityUiState);
            case 1:
                return GameCommunityViewModel$loadReviews$2.withErrorMessage(gameCommunityViewModel, error, communityUiState);
            case 2:
                return GameCommunityViewModel$loadSaves$2.withErrorMessage(gameCommunityViewModel, error, communityUiState);
            default:
                return GameCommunityViewModel$mutate$2.withErrorMessage(gameCommunityViewModel, error, communityUiState);
        }
    }
}
