/*
 * Applies a captured boolean to a CommunityUiState through one of two helpers, which the index
 * chooses.
 */
package com.jz.main.viewmodel;

import kotlin.jvm.functions.Function1;

public final class CommunityFlagFunction implements Function1 {
    public final int index;
    public final boolean flag;

    public CommunityFlagFunction(boolean flag, int index) {
        this.index = index;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only index 0 reaches the mutate dismiss helper. Every other index goes to
        // withRestoreBlocked.
        switch (this.index) {
            case 0:
                return GameCommunityViewModel$mutate$2.dismissDialogIf(this.flag, (CommunityUiState) obj);
            default:
                return GameCommunityViewModel.withRestoreBlocked(this.flag, (CommunityUiState) obj);
        }
    }
}
