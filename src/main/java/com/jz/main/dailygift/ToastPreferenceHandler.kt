/*
 * Handles a boolean choice in two steps. While the session is unchanged, it stores the user's
 * toast-only preference. It then calls openPremium only if the session is still current and the
 * activity is still the coordinator's current one.
 */
package com.jz.main.dailygift

import app.account.AccountSession
import android.app.Activity

class ToastPreferenceHandler(
    private val coordinator: DailyGiftReminderCoordinator,
    private val session: AccountSession,
    private val activity: Activity
) : Function1<Boolean, Unit> {

    override operator fun invoke(checked: Boolean) {
        if (session == coordinator.sessionProvider()) {
            val userId = session.userId
            val preferences = coordinator.preferences
            // The preference is only stored for positive user ids
            if (userId > 0L) {
                preferences.setToastOnly(userId, checked)
            }
        }
        if (session == coordinator.sessionProvider() && coordinator.currentActivity() === activity) {
            coordinator.openPremium(activity)
        }
    }
}
