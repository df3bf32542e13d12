/*
 * Acts as a no-argument function whose result depends on kind: it builds a repository, loads a
 * view model, triggers back navigation, or reports whether a web view activity is still alive.
 */
package com.jz.main.ui.activity

import app.ui.base.BaseActivity
import com.eldarex.main.data.repository.MineRepository
import com.jz.main.viewmodel.UserInfoRefreshViewModel
import com.jz.main.viewmodel.ViewModelFactory2
import lifecycle.ViewModelLoader

class ActivityCallback(
    private val owner: BaseActivity,
    private val kind: Int
) : () -> Any? {
    /**
     * Each branch casts owner to one activity class, so kind must match the owner's real class or
     * the cast throws ClassCastException; any kind outside 0 to 3 is treated as WebViewActivity.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> MineRepository((owner as DeleteAccountActivity).applicationContext)
        1 -> {
            val activity = owner as GameDetailActivity
            val factory = ViewModelFactory2(activity.applicationContext, 4)
            ViewModelLoader(activity, factory).get(UserInfoRefreshViewModel::class.java)
        }
        2 -> {
            (owner as GameHistoryActivity).onBackPressedDispatcher.onBackPressed()
            // Unit is returned so this branch still yields a value after back navigation is
            // triggered.
            Unit
        }
        3 -> {
            val activity = owner as TermsPrivacyWebViewActivity
            if (!activity.isFinishing && !activity.isDestroyed) true else false
        }
        else -> {
            val activity = owner as WebViewActivity
            if (!activity.isFinishing && !activity.isDestroyed) true else false
        }
    }
}
