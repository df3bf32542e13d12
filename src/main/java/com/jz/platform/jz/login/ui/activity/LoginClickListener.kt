/*
 * Handles one click on a login-screen control, picked by the viewId given at construction. Id 0
 * and any unknown id close the activity, 1 starts Google sign-in after a Play services check, 2
 * asks for fast registration, 3 shows the guest account form and 4 calls attemptLogin. Ids 1 to 3
 * do nothing while the activity's isSubmitting flag or the view model's loading value is true.
 */
package com.jz.platform.jz.login.ui.activity

import android.view.View
import com.google.android.gms.common.GoogleApiAvailability
import com.jz.platform.jz.login.ui.viewmodel.LoginViewModel
import databinding.PlatformJzLoginBinding
import app.identity.GoogleSignInLauncher
import app.auth.res.StringIds

/**
 * 统一的点击监听器，根据视图ID分发点击事件
 */
class LoginClickListener(val activity: PlatformJZLoginActivity, val viewId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (viewId) {
            0 -> {
                activity.finish()
            }
            1 -> {
                val errorToaster = activity.errorToaster
                // Taps are ignored while a submission is flagged or loading.value is true, so a
                // second tap cannot start another request. A null loading value counts as not
                // loading.
                if (!activity.isSubmitting &&
                    (activity.currentViewModel() as LoginViewModel).loading.value != true
                ) {
                    // The flag is set before the launch so that updateUiState and the guard above
                    // block repeat taps while sign-in runs. The errorToaster passed to the
                    // launcher clears the flag again through showError.
                    activity.isSubmitting = true
                    activity.updateUiState()
                    try {
                        val client = GoogleApiAvailability.getInstance()
                        val status = client.isGooglePlayServicesAvailable(activity, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
                        // A status of 0 means Play services can be used, so only that case goes on
                        // to sign-in.
                        if (status == 0) {
                            GoogleSignInLauncher.launch(activity, errorToaster)
                        } else {
                            // No sign-in starts on this path, so the flag is cleared and the UI
                            // refreshed right away, before Play services is asked to fix the
                            // problem.
                            activity.isSubmitting = false
                            activity.updateUiState()
                            client.makeGooglePlayServicesAvailable(activity)
                            // 仅对这几种错误码显示错误对话框
                            if (status == 1 || status == 2 || status == 3 || status == 9) {
                                client.getErrorDialog(activity, status, 200, null)?.show()
                            }
                        }
                    } catch (e: Exception) {
                        // An exception from the availability check or from the launch ends in the
                        // same failure toast, and showError also resets isSubmitting.
                        errorToaster.showError(activity.getString(StringIds.google_login_authorization_failed))
                    }
                }
            }
            2 -> {
                // Unlike id 1, this path never sets isSubmitting. Repeat taps during the request
                // are stopped by the loading check here and inside registerFast.
                if (!activity.isSubmitting &&
                    (activity.currentViewModel() as LoginViewModel).loading.value != true
                ) {
                    (activity.currentViewModel() as LoginViewModel).registerFast()
                }
            }
            3 -> {
                if (!activity.isSubmitting &&
                    (activity.currentViewModel() as LoginViewModel).loading.value != true
                ) {
                    (activity.currentBinding() as PlatformJzLoginBinding).guestAccountForm.visibility = View.VISIBLE
                    (activity.currentBinding() as PlatformJzLoginBinding).etGuestAccount.requestFocus()
                }
            }
            4 -> {
                // Id 4 has no submitting or loading guard here, so every tap calls attemptLogin.
                activity.attemptLogin()
            }
            else -> {
                activity.finish()
            }
        }
    }
}
