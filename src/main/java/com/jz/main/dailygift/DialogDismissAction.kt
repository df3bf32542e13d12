/*
 * Runs as a dialog callback. It dismisses the dialog when that dialog is no longer the
 * coordinator's visible one, when its activity or session is no longer current, or when the grant
 * belongs to a different daily cycle. Otherwise it commits the chosen plan.
 */
package com.jz.main.dailygift

import app.account.AccountSession
import android.app.Activity
import com.app.main.ui.dialog.DailyGiftDialog

internal class DialogDismissAction(
    private val coordinator: DailyGiftReminderCoordinator,
    private val dialog: DailyGiftDialog,
    private val activity: Activity,
    private val session: AccountSession,
    private val popup: DailyGiftPopupSelection
) : Function0<Unit> {

    override fun invoke() {
        if (coordinator.visibleDialog !== dialog ||
            coordinator.currentActivity() !== activity ||
            session != coordinator.sessionProvider()
        ) {
            dialog.dismiss()
        } else if (popup.grant.cycleId != DailyGiftTime.cycleAt(coordinator.nowProvider()).id) {
            dialog.dismiss()
        } else {
            coordinator.commitPlan(popup, session)
        }
    }
}
