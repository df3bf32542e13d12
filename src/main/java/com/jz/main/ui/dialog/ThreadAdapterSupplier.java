/*
 * Defers one of three ThreadAdapter actions that take only the adapter, chosen by mode, and
 * returns that method's result from invoke.
 */
package com.jz.main.ui.dialog;

import kotlin.jvm.functions.Function0;

public final class ThreadAdapterSupplier implements Function0 {
    public final int mode;
    public final GameCommunityDialog.ThreadAdapter adapter;

    public ThreadAdapterSupplier(GameCommunityDialog.ThreadAdapter threadAdapter, int i) {
        this.mode = i;
        this.adapter = threadAdapter;
    }

    @Override
    public final Object invoke() {
        // Mode 0 runs the view-holder-created action, mode 1 the primary bind action, and any
        // other value the secondary bind action.
        switch (mode) {
            case 0:
                return GameCommunityDialog.ThreadAdapter.viewHolderCreatedAction(this.adapter);
            case 1:
                return GameCommunityDialog.ThreadAdapter.bindPrimaryAction(this.adapter);
            default:
                return GameCommunityDialog.ThreadAdapter.bindSecondaryAction(this.adapter);
        }
    }
}
