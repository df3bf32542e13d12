/*
 * Serves as a one-argument callback for state changes. With type 0 it only refreshes the
 * activity's UI, and any other type treats the value as a login result. Account login success
 * shows a toast and closes the activity. Fast registration opens GuestRegisterResultActivity with
 * the register data and then closes this activity. Third-party success only closes the activity.
 * An error shows a toast and leaves the activity open so the user can try again.
 */
package com.jz.platform.jz.login.ui.activity

import android.content.Intent
import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import com.jz.platform.jz.login.ui.viewmodel.AccountLoginSuccess
import com.jz.platform.jz.login.ui.viewmodel.ErrorResult
import com.jz.platform.jz.login.ui.viewmodel.FastRegistSuccess
import com.jz.platform.jz.login.ui.viewmodel.LoginViewModel2
import com.jz.platform.jz.login.ui.viewmodel.ThirdPartyLoginSuccess
import app.auth.res.StringIds

/**
 * 基础登录状态观察者，可以根据不同的参数实现不同行为
 */
class LoginStateObserver(val activity: PlatformJZLoginActivity, val type: Int) :
    (Any?) -> Unit {
    override fun invoke(state: Any?) {
        when (type) {
            0 -> {
                activity.updateUiState()
            }
            else -> {
                // A null state, or one that is not a LoginViewModel2, makes this cast throw.
                val loginState = state as LoginViewModel2
                when (loginState) {
                    is AccountLoginSuccess -> {
                        val message = activity.getString(StringIds.login_success)
                        // The previous toast is cancelled first, so quick repeated results do not
                        // stack up.
                        m0_2.b_2?.cancel()
                        // The application context is used so the toast can still show after
                        // finish() below.
                        val toast = Toast.makeText(activity.applicationContext, message, Toast.LENGTH_SHORT)
                        m0_2.b_2 = toast
                        toast?.show()
                        activity.finish()
                    }
                    is FastRegistSuccess -> {
                        val registerData = loginState.data
                        val intent = Intent(activity, GuestRegisterResultActivity::class.java)
                        // The data is handed to the next screen under this key, and the next
                        // screen must read it with the same key.
                        intent.putExtra("extra_register_data", registerData)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    is ThirdPartyLoginSuccess -> {
                        activity.finish()
                    }
                    is ErrorResult -> {
                        // The server or fallback message is filled into the login_failed string.
                        val message = activity.getString(StringIds.login_failed, loginState.message)
                        m0_2.b_2?.cancel()
                        val toast = Toast.makeText(activity.applicationContext, message, Toast.LENGTH_SHORT)
                        m0_2.b_2 = toast
                        toast?.show()
                    }
                }
            }
        }
    }
}
