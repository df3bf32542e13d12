/*
 * Handles the two streams observed by the guest-registration result screen. Kind 0 receives the
 * loading flag and toggles the login button and PlayTimeObserver tracking. Any other kind receives
 * a LoginResult and shows a toast, finishing the screen only on account-login success. Every
 * branch works directly on the activity's binding.
 */
package com.jz.platform.jz.login.ui.activity

import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import app.auth.res.R
import app.init.PlayTimeObserver
import com.jz.platform.jz.login.ui.viewmodel.AccountLoginSuccess
import com.jz.platform.jz.login.ui.viewmodel.ErrorResult
import com.jz.platform.jz.login.ui.viewmodel.FastRegistSuccess
import com.jz.platform.jz.login.ui.viewmodel.LoginResult
import com.jz.platform.jz.login.ui.viewmodel.ThirdPartyLoginSuccess

internal class GuestRegisterResultCallback(
    private val activity: GuestRegisterResultActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 must receive a non-null Boolean; any other value makes this cast throw.
                val loading = p1 as Boolean
                with(activity) {
                    // The button stays disabled while loading, so the login cannot be submitted
                    // again mid-request.
                    binding.loginButton.isEnabled = !loading

                    if (loading) {
                        PlayTimeObserver.startTracking(this)
                    } else {
                        PlayTimeObserver.stopTracking(this)
                    }
                }
            }

            else -> {
                // Every kind other than 0 is treated as the result stream, and a value of another
                // type throws ClassCastException.
                val result = p1 as LoginResult
                with(activity) {
                    when (result) {
                        is AccountLoginSuccess -> {
                            val message = getString(R.string.login_success)
                            // Cancels the toast held in m0_2.b_2 and stores the new one there, so
                            // a fresh message replaces the previous one instead of queueing behind
                            // it.
                            m0_2.b_2?.cancel()
                            val toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
                            m0_2.b_2 = toast
                            toast?.show()
                            finish()
                        }

                        is ErrorResult -> {
                            // The screen stays open after a failure so the user can retry, and
                            // result.message fills the string's format argument.
                            val message = getString(R.string.login_failed, result.message)
                            m0_2.b_2?.cancel()
                            val toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
                            m0_2.b_2 = toast
                            toast?.show()
                        }

                        is ThirdPartyLoginSuccess,
                            is FastRegistSuccess,
                            -> Unit
                    }
                }
            }
        }
    }
}
