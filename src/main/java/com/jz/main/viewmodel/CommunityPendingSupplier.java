/*
 * A no-argument callback that runs one of two static view-model actions on a captured view model
 * and a captured argument. The argument's type depends on the index, so it is stored as Object.
 */
package com.jz.main.viewmodel;

import kotlin.jvm.functions.Function0;

public final class CommunityPendingSupplier implements Function0 {
    public final int index;
    public final GameCommunityViewModel viewModel;
    public final Object argument;

    public CommunityPendingSupplier(GameCommunityViewModel gameCommunityViewModel, Object obj, int index) {
        this.index = index;
        this.viewModel = gameCommunityViewModel;
        this.argument = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The argument is cast only when invoke runs. Index 0 needs a PendingReply and any other
        // index needs a CommunityDialogState, so a wrong pairing fails here with
        // ClassCastException, not at construction.
        switch (this.index) {
            case 0:
                return GameCommunityViewModel.applyPendingReply(this.viewModel, (GameCommunityViewModel.PendingReply) this.argument);
            default:
                return GameCommunityViewModel.setPendingRestoreAndRefresh(this.viewModel, (CommunityDialogState) this.argument);
        }
    }
}
