package com.jz.platform.jz.login.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.getSystemService
import androidx.core.view.isVisible
import androidx.datastore.preferences.protobuf.m0_2
import androidx.lifecycle.Observer
import androidx.lifecycle.b0_2
import app.auth.res.R
import app.databinding.PlatformJzLoginBinding
import app.init.PlayTimeObserver
import app.signin.GoogleSignInHelperHolder
import app.ui.base.BaseBindingActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.jz.common.utils.ImageLoader
import com.jz.main.viewmodel.ActivityViewModelFactory
import com.jz.platform.jz.login.ui.viewmodel.LoginResult
import com.jz.platform.jz.login.ui.viewmodel.LoginViewModel
import java.lang.ref.WeakReference

class PlatformJZLoginActivity : BaseBindingActivity<PlatformJzLoginBinding, LoginViewModel>() {

    private val loginHelper = ErrorToaster(this)
    private var isSubmitting = false
    private var guestAccountForm = false


    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before calling super, so the flag already holds the saved value during the base
        // class's setup.
        guestAccountForm = savedInstanceState?.getBoolean(STATE_GUEST_ACCOUNT_FORM) == true
        super.onCreate(savedInstanceState)
    }

    override fun viewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java
    override fun viewModelStoreOwner(): b0_2 = ActivityViewModelFactory(this)

    override fun createBinding(): PlatformJzLoginBinding =
        PlatformJzLoginBinding.inflate(layoutInflater)

    override fun applyStatusBarStyle() {
        super.applyStatusBarStyle()
        ImageLoader.loadImage(
            this,
            binding.authArt,
            "https://image.cloud.example/cloudgame/images/5b7d4df6057546fb86fd42deb739a4e1.jpg?x-oss-process=style/game_cover_large",
            null
        )

        // ADJUST_RESIZE shrinks the layout for the keyboard instead of letting the keyboard cover
        // the inputs.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding.root.setOnTouchListener { view, _ ->
            view.context.getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(view.windowToken, 0)
            // Returns false so the touch is not consumed: the keyboard hides and the view still
            // gets the event.
            false
        }

        // Follows the restored flag, so the guest form stays open across recreation.
        binding.guestAccountFormLayout.visibility = if (guestAccountForm) View.VISIBLE else View.GONE

        binding.wechatLoginButton.setOnClickListener {
            // While the guest form is open, this button only closes it and does not start a login.
            if (binding.guestAccountFormLayout.isVisible) {
                binding.guestAccountFormLayout.visibility = View.GONE
                return@setOnClickListener
            }

            // Ignored while submitting or loading, so a second tap cannot start a duplicate login.
            if (!isSubmitting && viewModel.loading.value != true) {
                viewModel.startWechatLogin()
            }
        }

        binding.googleLoginButton.setOnClickListener {
            if (!isSubmitting && viewModel.loading.value != true) {
                viewModel.startGoogleLogin()
            }
        }
        binding.facebookLoginButton.setOnClickListener {
            if (!isSubmitting && viewModel.loading.value != true) {
                viewModel.startFacebookLogin()
            }
        }

        binding.guestLoginButton.setOnClickListener {
            if (!isSubmitting && viewModel.loading.value != true) {
                // The toggle is ignored while a login is in progress.
                guestAccountForm = !guestAccountForm
                binding.guestAccountFormLayout.visibility = if (guestAccountForm) View.VISIBLE else View.GONE
            }
        }

        binding.loginButton.setOnClickListener { attemptLogin() }
        binding.passwordInput.setOnEditorActionListener { _, actionId, event ->
            val isEnterKeyDown =
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            // Both the IME Done action and a hardware Enter key-down submit; returning true
            // consumes the event.
            val submitAction = actionId == EditorInfo.IME_ACTION_DONE || isEnterKeyDown
            if (submitAction) {
                attemptLogin()
                true
            } else {
                false
            }
        }

        binding.privacyPolicyText.setOnClickListener {
            startActivity(Intent(this, PrivacyPolicyActivity::class.java))
        }

        // Enabled state and play-time tracking are recalculated whenever loading changes.
        viewModel.loading.observe(
            this,
            Observer { _: Boolean ->
                updateUiState()
            }
        )

        viewModel.loginState.observe(
            this,
            Observer { _: LoginResult ->
            }
        )

        // 初始化 Google 登录客户端
        GoogleSignInHelperHolder.instance.initSignInClient(this)
    }

    private fun attemptLogin() {
        if (!isSubmitting && viewModel.loading.value != true) {
            val account = binding.accountInput.text.toString().trim()
            val password = binding.passwordInput.text.toString().trim()

            // Both fields are trimmed first, so whitespace-only input counts as blank, shows a
            // toast and sends no request.
            if (account.isNotBlank() && password.isNotBlank()) {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    binding.root.windowToken, 0
                )
                viewModel.loginWithAccount(account, password)
            } else {
                val message = getString(R.string.please_enter_valid_account)
                // Cancels the previously stored toast and stores the new one, so repeated taps do
                // not queue messages.
                m0_2.b_2?.cancel()
                val toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
                m0_2.b_2 = toast
                toast?.show()
            }
        }
    }

    private fun updateUiState() {
        val loading = viewModel.loading.value == true

        // Every input is disabled while either flag is set; play-time tracking runs only during
        // that period.
        val disabled = isSubmitting || loading
        binding.facebookLoginButton.isEnabled = !disabled
        binding.googleLoginButton.isEnabled = !disabled
        binding.guestLoginButton.isEnabled = !disabled
        binding.loginButton.isEnabled = !disabled
        binding.accountInput.isEnabled = !disabled
        binding.passwordInput.isEnabled = !disabled

        if (disabled) {
            PlayTimeObserver.startTracking(this)
        } else {
            PlayTimeObserver.stopTracking(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Google 登录请求码
        if (requestCode == 31745) {
            val signInHelper = GoogleSignInHelperHolder.instance
            val sessionId = signInHelper.sessionStore.sessionIdFor(this)
            // A session id of 0 means no sign-in is pending for this activity, so the result is
            // ignored.
            if (sessionId != 0L) {
                // Weak references, so the helper does not keep this activity or its error toaster
                // alive.
                val activityRef = WeakReference(this)
                val callbackRef = WeakReference(loginHelper)
                val appContext = applicationContext
                if (data != null) {
                    try {
                        // ApiException goes to onSignInFailed; any other exception shows the
                        // generic authorization error.
                        val account = com.facebook.appevents.internal.e_2.c(data).c() as GoogleSignInAccount
                        signInHelper.onSignInSuccess(account, activityRef, sessionId, callbackRef, appContext)
                    } catch (e: ApiException) {
                        signInHelper.onSignInFailed(activityRef, sessionId, callbackRef, appContext, e)
                    } catch (e: Exception) {
                        val message = getString(R.string.google_login_authorization_failed)
                        signInHelper.resolveCallback(activityRef, sessionId, callbackRef)?.showError(message)
                    }
                    return
                }
                // A cancel with no data only unlocks the UI, shows no error, and skips the update
                // if the activity is finishing or destroyed.
                if (resultCode == RESULT_CANCELED) {
                    val callback = signInHelper.resolveCallback(activityRef, sessionId, callbackRef)
                    if (callback != null) {
                        val activity = callback.activity
                        activity.isSubmitting = false
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            activity.updateUiState()
                        }
                    }
                } else {
                    // No data with any other result code is reported as an error.
                    val message = getString(R.string.google_login_failed_intent_null)
                    signInHelper.resolveCallback(activityRef, sessionId, callbackRef)?.showError(message)
                }
            }
        }
    }

    override fun onDestroy() {
        // Skipped on configuration changes; the pending session is cleared only when this activity
        // is finishing.
        if (isFinishing) {
            val signInHelper = GoogleSignInHelperHolder.instance
            if (signInHelper.sessionStore.sessionIdFor(this) != 0L) {
                val store = signInHelper.sessionStore
                synchronized(store) {
                    // Cleared only if the store still points at this instance, so a session owned
                    // by another activity is left intact.
                    if (store.activityRef.get() === this) {
                        synchronized(store) {
                            store.sessionId = 0L
                            store.activityRef.clear()
                        }
                    }
                }
                signInHelper.cancelPendingSignIn()
            }
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the layout's visibility rather than the flag, since the WeChat button hides the
        // form without changing guestAccountForm.
        outState.putBoolean(STATE_GUEST_ACCOUNT_FORM, binding.guestAccountFormLayout.visibility == View.VISIBLE)
        super.onSaveInstanceState(outState)
    }

    private companion object {
        const val STATE_GUEST_ACCOUNT_FORM = "guest_account_form"
    }
}
