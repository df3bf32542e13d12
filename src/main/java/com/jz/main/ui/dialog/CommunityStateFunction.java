/*
 * Adapts two GameCommunityDialog static callbacks to a single-argument Function1. Through this one
 * class, the dialog can receive either a new DetailSection or a new CommunityUiState.
 */
package com.jz.main.ui.dialog;

import com.jz.main.viewmodel.CommunityUiState;
import com.jz.main.viewmodel.DetailSection;

import kotlin.jvm.functions.Function1;

public final class CommunityStateFunction implements Function1 {
    public final int mode;
    public final GameCommunityDialog dialog;

    public CommunityStateFunction(GameCommunityDialog gameCommunityDialog, int i) {
        this.mode = i;
        this.dialog = gameCommunityDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast according to mode: a DetailSection in mode 0, and a
        // CommunityUiState otherwise.
        switch (mode) {
            case 0:
                return GameCommunityDialog.onDetailSectionChanged(this.dialog, (DetailSection) obj);
            default:
                return GameCommunityDialog.onUiStateChanged(this.dialog, (CommunityUiState) obj);
        }
    }
}
