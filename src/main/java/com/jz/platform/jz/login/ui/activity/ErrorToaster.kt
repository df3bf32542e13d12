/*
 * Clears the activity's submitting flag, then, only while the activity is neither finishing nor
 * destroyed, refreshes its UI and replaces the toast held in m0_2.b_2 with a new short one.
 */
package com.jz.platform.jz.login.ui.activity

import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2

/**
 * 专门用于显示错误 toast 的辅助类
 */
class ErrorToaster(val activity: PlatformJZLoginActivity) {
    fun showError(errorMessage: String) {
        activity.isSubmitting = false
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.updateUiState()
            m0_2.b_2?.cancel()
            val toast = Toast.makeText(activity.applicationContext, errorMessage, Toast.LENGTH_SHORT)
            m0_2.b_2 = toast
            toast?.show()
        }
    }
}
