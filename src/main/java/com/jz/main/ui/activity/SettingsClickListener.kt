/*
 * Dispatches clicks on the settings screen by the code given at construction: 0 asks to confirm
 * logout, 1 closes, 2 opens the language dialog, 3 opens appearance and 4 toggles the daily gift
 * switch. 5 opens the agreement page, 6 opens account deletion, and any other code asks to confirm
 * clearing the cache. Both confirmations pass SettingsActionFunction the code it needs: 1 for
 * logout and 0 for the cache.
 */
package com.jz.main.ui.activity

import android.content.Intent
import android.view.View
import com.google.android.gms.measurement.internal.z_2
import com.jz.common.network.MultiplexedFunction0
import com.jz.common.utils.ActivityStarter
import com.app.main.ui.dialog.LanguageDialog
import res.R
import session.AppSession

class SettingsClickListener(
    private val activity: SettingsActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> z_2.s(
                activity,
                activity.getString(R.string.logout_title),
                activity.getString(R.string.logout_confirm),
                activity.getString(R.string.confirm),
                activity.getString(R.string.cancel),
                SettingsActionFunction(activity, 1),
                MultiplexedFunction0(8)
            )
            1 -> activity.finish()
            2 -> {
                val fragmentManager = activity.supportFragmentManager
                // The tag check stops a quick second tap from stacking another language dialog.
                if (fragmentManager.findFragmentByTag("language") == null) {
                    LanguageDialog().m(
                        activity.supportFragmentManager,
                        "language"
                    )
                }
            }
            3 -> activity.startActivity(Intent(activity, AppearanceActivity::class.java))
            4 -> {
                // Toggling fires the switch's own change listener; a disabled switch is left
                // alone.
                if (activity.getBinding().dailyGiftReminderSwitch.isEnabled) {
                    activity.getBinding().dailyGiftReminderSwitch.toggle()
                }
            }
            5 -> {
                // The URL from the parsed config wins and the stored preference is the fallback. A
                // null or empty result leaves the intent without a url extra.
                val cachedUrl = AppSession.parsedConfig?.loginServiceProtocol
                    ?: AppSession.prefs?.getString("login_service_protocol", null)

                val protocolIntent = Intent(activity, TermsPrivacyWebViewActivity::class.java).apply {
                    putExtra("content_type", "agreement")
                    cachedUrl?.let {
                        if (it.isNotEmpty()) {
                            putExtra("url", it)
                        }
                    }
                }
                activity.startActivity(protocolIntent)
            }
            6 -> {
                val deleteIntent = Intent(activity, DeleteAccountActivity::class.java)
                ActivityStarter.startThrottled(activity, deleteIntent)
            }
            else -> z_2.s(
                activity,
                activity.getString(R.string.clear_cache),
                activity.getString(R.string.clear_cache_confirm),
                activity.getString(R.string.confirm),
                activity.getString(R.string.cancel),
                SettingsActionFunction(activity, 0),
                MultiplexedFunction0(9)
            )
        }
    }
}
