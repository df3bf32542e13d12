package com.jz.main.ui.activity

import android.os.Bundle
import androidx.fragment.app.l0_2
import app.ui.base.BaseActivity

class SplashResultListener(
    private val activity: BaseActivity,
    private val action: Int
) : l0_2 {
    override fun i(bundle: Bundle, requestKey: String) {
        when (action) {
            0 -> {
                val agreed = bundle.getString("action") == "agree"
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
            else -> (activity as SettingsActivity).reloadSettings()
        }
    }
}
