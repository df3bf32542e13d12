/*
 * Saves the per-account toast_only daily gift setting when the switch changes, but only for the
 * account that was current when the listener was made.
 */
package com.jz.main.ui.activity

import android.widget.CompoundButton
import app.account.AccountSession
import app.account.UserSession
import com.jz.main.dailygift.DailyGiftReminderPrefs

class ToastOnlyCheckListener(
    private val ownerRecord: AccountSession,
    private val activity: SettingsActivity
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // When the recorded account is no longer current, nothing is written and the activity's
        // switch update runs instead.
        if (UserSession.stateLock.isCurrent(ownerRecord)) {
            val reminderPrefs = activity.dailyGiftPrefs.value
            val userId = ownerRecord.userId
            if (userId <= 0) return
            // The stored value is the inverse of the switch, so checked saves toast_only=false;
            // ids of 0 or below are skipped.
            reminderPrefs.prefs.edit()
                .putBoolean(
                    DailyGiftReminderPrefs.accountKey(userId, "toast_only"),
                    !isChecked
                ).apply()
        } else {
            activity.updateDailyGiftSwitch()
        }
    }
}
