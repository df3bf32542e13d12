/*
 * Wraps seven deferred GameCommunityDialog actions behind one Function0. Every action takes only
 * the dialog, so each call site passes a mode instead of needing its own class, and invoke returns
 * the chosen action's result.
 */
package com.jz.main.ui.dialog;

import kotlin.jvm.functions.Function0;

public final class CommunitySupplier implements Function0 {
    public final int mode;
    public final GameCommunityDialog dialog;

    public CommunitySupplier(GameCommunityDialog gameCommunityDialog, int i) {
        this.mode = i;
        this.dialog = gameCommunityDialog;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 2 call static methods on the nested ThreadAdapter, although those methods
        // receive the dialog. Modes 3 to 5 call dialog-level methods, and 6 or any other unmatched
        // value reaches detailsFactoryAction.
        switch (mode) {
            case 0:
                return GameCommunityDialog.ThreadAdapter.dialogPrimaryAction(this.dialog);
            case 1:
                return GameCommunityDialog.ThreadAdapter.dialogSecondaryAction(this.dialog);
            case 2:
                return GameCommunityDialog.ThreadAdapter.dialogTertiaryAction(this.dialog);
            case 3:
                return GameCommunityDialog.viewCreatedPrimaryAction(this.dialog);
            case 4:
                return GameCommunityDialog.viewCreatedSecondaryAction(this.dialog);
            case 5:
                return GameCommunityDialog.modelFactoryAction(this.dialog);
            default:
                return GameCommunityDialog.detailsFactoryAction(this.dialog);
        }
    }
}
