/*
 * A stateless, single-argument state transform. The index given at construction selects one of
 * eighteen static helpers, and the helper's result is returned unchanged. Most branches take a
 * CommunityUiState, so instances are handed to code that maps the current state to a new one.
 */
package com.jz.main.viewmodel;

import com.jz.common.sp.AccountSession;

import kotlin.jvm.functions.Function1;

public final class CommunityStateTransform implements Function1 {
    /**
     * Values 0 to 16 each name a distinct helper. Anything else, for example 17 or -1, falls
     * through to withRepliesRefreshing.
     */
    public final int index;

    public CommunityStateTransform(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Indexes 0 to 2 keep the replies, reviews and saves order used by the error and exception
        // functions, and index 3 is the mutate variant.
        switch (this.index) {
            case 0:
                return GameCommunityViewModel$loadReplies$2.clearErrorMessage((CommunityUiState) obj);
            case 1:
                return GameCommunityViewModel$loadReviews$2.clearErrorMessage((CommunityUiState) obj);
            case 2:
                return GameCommunityViewModel$loadSaves$2.clearErrorMessage((CommunityUiState) obj);
            case 3:
                return GameCommunityViewModel$mutate$2.clearProgress((CommunityUiState) obj);
            case 4:
                return GameCommunityViewModel.withBusy((CommunityUiState) obj);
            case 5:
                return GameCommunityViewModel.withRepliesLoading((CommunityUiState) obj);
            case 6:
                return GameCommunityViewModel.withSavesRefreshing((CommunityUiState) obj);
            case 7:
                return GameCommunityViewModel.withChildReplyTo((CommunityUiState) obj);
            case 8:
                return GameCommunityViewModel.withSavesLoading((CommunityUiState) obj);
            case 9:
                return GameCommunityViewModel.withDialogClosed((CommunityUiState) obj);
            case 10:
                return GameCommunityViewModel.withBackToThread((CommunityUiState) obj);
            case 11:
                return GameCommunityViewModel.clearChildReplyTarget((CommunityUiState) obj);
            case 12:
                return GameCommunityViewModel.withReviewsLoading((CommunityUiState) obj);
            // Index 13 is the only branch that expects an AccountSession instead of a
            // CommunityUiState. An instance built with 13 must therefore be applied to a session,
            // and passing a state object throws ClassCastException.
            case 13:
                return GameCommunityViewModel.isRestoreBlocked((AccountSession) obj);
            case 14:
                return GameCommunityViewModel.withReviewsRefreshing((CommunityUiState) obj);
            case 15:
                return GameCommunityViewModel.withReplyTargetCleared((CommunityUiState) obj);
            case 16:
                return GameCommunityViewModel.withRestoreCleared((CommunityUiState) obj);
            default:
                return GameCommunityViewModel.withRepliesRefreshing((CommunityUiState) obj);
        }
    }
}
