/*
 * Callback that clears the coordinator's visible dialog, shown plan and dialog key, but only when
 * the dialog it was built for is still the one shown.
 */
package com.jz.main.dailygift;

import com.app.main.ui.dialog.DailyGiftDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DailyGiftDialogReset implements Function0<Unit> {

    public final DailyGiftReminderCoordinator dailyGift;
    public final DailyGiftDialog dialog;

    public DailyGiftDialogReset(DailyGiftReminderCoordinator dailyGift, DailyGiftDialog dialog) {
        this.dailyGift = dailyGift;
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke() {
        DailyGiftReminderCoordinator coordinator = dailyGift;
        // This reference check stops a late callback from an older dialog from wiping the state of
        // a newer dialog that replaced it.
        if (coordinator.visibleDialog == dialog) {
            coordinator.visibleDialog = null;
            coordinator.shownPlan = null;
            coordinator.dialogKey = null;
        }
        return Unit.INSTANCE;
    }
}
