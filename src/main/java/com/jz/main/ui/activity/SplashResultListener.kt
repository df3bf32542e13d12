/*
 * Handles fragment results for the splash flow and the settings screen, chosen by the code given
 * at construction.
 */
package com.jz.main.ui.activity

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.lifecycle.AppLifecycle
import app.ui.base.BaseActivity

class SplashResultListener(
    private val activity: BaseActivity,
    private val action: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (action) {
            // Both agreement dialogs accept on an "agree" action. On decline, code 0 flags the
            // disagreement and moves the splash on, while code 1 closes the whole task.
            0 -> {
                val agreed = bundle.getString("action") == "agree"
                // Codes 0 and 1 assume the activity is a SplashActivity; the cast throws
                // otherwise.
                val act = activity as SplashActivity
                if (agreed) {
                    act.acceptAgreement()
                } else {
                    act.showDisagreement = true
                    act.advance()
                }
            }
            1 -> {
                val agreed = bundle.getString("action") == "agree"
                val act = activity as SplashActivity
                if (agreed) {
                    act.acceptAgreement()
                } else {
                    act.finishAffinity()
                }
            }
            // The settings screen reloads by restarting the app, as its language result does.
            else -> AppLifecycle.restart(activity)
        }
    }
}
