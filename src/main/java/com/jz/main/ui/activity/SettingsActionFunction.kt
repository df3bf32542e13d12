/*
 * Runs one of the settings screen's confirmed actions, chosen by the code given at construction: 0
 * clears the cache, and 1 signs out and restarts the app. Any other code returns a new
 * DailyGiftReminderPrefs for the activity instead of Unit.
 */
package com.jz.main.ui.activity

import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import androidx.lifecycle.lifecycleScope
import appstate.AppLifecycle
import com.jz.main.dailygift.DailyGiftReminderPrefs
import com.jz.main.game.GameSessionHandler
import kotlinx.coroutines.launch
import res.R

class SettingsActionFunction(
    private val activity: SettingsActivity,
    private val action: Int
) : Function0<Any> {
    override fun invoke(): Any = when (action) {
        0 -> {
            // The clearingCache flag keeps a second confirm from starting another clear while one
            // is running.
            if (!activity.clearingCache) {
                activity.clearingCache = true
                activity.getBinding().languageCard.setEnabled(false)
                activity.lifecycleScope.launch { activity.clearCache() }
            }
            Unit
        }
        1 -> {
            GameSessionHandler.signOut(activity, true)
            AppLifecycle.clear()
            AppLifecycle.restart(activity)
            val message = activity.getString(R.string.logout_success)
            // 取消上一条提示，只保留最新的 Toast
            m0_2.b_2?.cancel()
            // The application context lets the toast stay up after this activity finishes below.
            val toast = Toast.makeText(activity.applicationContext, message, Toast.LENGTH_SHORT)
            m0_2.b_2 = toast
            toast.show()
            activity.finish()
            Unit
        }
        else -> DailyGiftReminderPrefs(activity)
    }
}
