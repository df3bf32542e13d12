/*
 * Shows the login screen, which offers Google sign-in, a guest mode, an existing-guest account
 * form and account login. Its buttons and editor action go to LoginClickListener and
 * LoginEditorActionListener, and the view model's loading and loginState streams go to
 * LoginStateObserver. isSubmitting and the view model's loading flag together block new login
 * attempts and disable the inputs. A Google sign-in result returns through onActivityResult, where
 * the helper's pending request decides whether this instance still owns the attempt. Whether the
 * guest form is visible survives recreation through the saved state.
 */
package com.jz.platform.jz.login.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.getSystemService
import androidx.datastore.preferences.protobuf.m0_2
import app.auth.res.StringIds
import databinding.PlatformJzLoginBinding
import app.signin.GoogleSignInHelperHolder
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseBindingActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.jz.common.base.dialog.LoadingDialog
import com.jz.common.utils.ImageLoader
import com.jz.platform.jz.login.ui.viewmodel.LoginViewModel
import com.jz.platform.jz.login.ui.viewmodel.PlatformJZLoginViewModelFactory
import java.lang.ref.WeakReference

class PlatformJZLoginActivity : BaseBindingActivity<PlatformJzLoginBinding, LoginViewModel>() {

    /**
     * Created with the activity and handed to the sign-in helper inside a WeakReference, alongside
     * a weak reference to the activity.
     */
    val errorToaster = ErrorToaster(this)
    /**
     * Only cleared within this class, on a cancelled Google sign-in. While it is true,
     * attemptLogin does nothing and updateUiState disables the inputs.
     */
    var isSubmitting = false
    /**
     * Sets the guest form's initial visibility. It is restored from saved state and read only in
     * applyStatusBarStyle.
     */
    private var guestAccountForm = false


    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing bundle or key gives false, so a fresh launch starts with the form hidden.
        guestAccountForm = savedInstanceState?.getBoolean(STATE_GUEST_ACCOUNT_FORM) == true
        super.onCreate(savedInstanceState)
    }

    override fun getViewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java
    override fun viewModelFactory(): ViewModelProvider.Factory = PlatformJZLoginViewModelFactory(this)

    override fun createBinding(): PlatformJzLoginBinding =
        PlatformJzLoginBinding.inflate(layoutInflater)

    fun currentViewModel() = viewModel

    fun currentBinding() = binding

    override fun applyStatusBarStyle() {
        super.applyStatusBarStyle()
        ImageLoader.load2(
            this,
            binding.authArt,
            "https://image.cloud.example/cloudgame/images/5b7d4df6057546fb86fd42deb739a4e1.jpg?x-oss-process=style/game_cover_large",
            null
        )

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Tapping the root hides the keyboard, and returning false leaves the touch unconsumed.
        binding.root.setOnTouchListener { view, _ ->
            view.context.getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(view.windowToken, 0)
            false
        }

        binding.guestAccountForm.visibility = if (guestAccountForm) View.VISIBLE else View.GONE

        // The kind number selects the action inside LoginClickListener, and the back and
        // keep-browsing buttons share kind 0.
        binding.btnBack.setOnClickListener(LoginClickListener(this, 0))
        binding.btnGpLogin.setOnClickListener(LoginClickListener(this, 1))
        binding.btnGuestMode.setOnClickListener(LoginClickListener(this, 2))
        binding.btnExistingGuest.setOnClickListener(LoginClickListener(this, 3))
        binding.btnAccountLogin.setOnClickListener(LoginClickListener(this, 4))
        binding.btnKeepBrowsing.setOnClickListener(LoginClickListener(this, 0))
        binding.etGuestPassword.setOnEditorActionListener(LoginEditorActionListener(this))

        // Enabled state and the loading overlay are recalculated whenever loading changes.
        viewModel.loading.observe(this, Observer(LoginStateObserver(this, 0)))
        viewModel.loginState.observe(this, Observer(LoginStateObserver(this, 1)))

        // 初始化 Google 登录客户端
        GoogleSignInHelperHolder.instance.initSignInClient(this)
    }

    fun attemptLogin() {
        // Does nothing while a submission is flagged or the view model reports loading, which
        // keeps one request in flight at a time.
        if (!isSubmitting && viewModel.loading.value != true) {
            val account = binding.etGuestAccount.text.toString().trim()
            val password = binding.etGuestPassword.text.toString().trim()

            // A field that is blank after trimming counts as missing. The keyboard is hidden
            // before the request starts.
            if (account.isNotBlank() && password.isNotBlank()) {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    binding.root.windowToken, 0
                )
                viewModel.loginWithAccount(account, password)
            } else {
                val message = getString(StringIds.please_enter_valid_account)
                m0_2.b_2?.cancel()
                val toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
                m0_2.b_2 = toast
                toast?.show()
            }
        }
    }

    fun updateUiState() {
        // A null loading value counts as not loading.
        val loading = viewModel.loading.value == true

        // Every input is disabled while either flag is set; the loading overlay shows only during
        // that period.
        val disabled = isSubmitting || loading
        // The back and keep-browsing buttons are not changed here, so they remain usable during a
        // load.
        binding.btnGpLogin.isEnabled = !disabled
        binding.btnGuestMode.isEnabled = !disabled
        binding.btnExistingGuest.isEnabled = !disabled
        binding.btnAccountLogin.isEnabled = !disabled
        binding.etGuestAccount.isEnabled = !disabled
        binding.etGuestPassword.isEnabled = !disabled

        // The dialog is shown or hidden on every call, following the same combined flag.
        if (disabled) {
            LoadingDialog.show(this)
        } else {
            LoadingDialog.hide(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Google 登录请求码
        if (requestCode == 31745) {
            val signInHelper = GoogleSignInHelperHolder.instance
            val sessionId = signInHelper.pendingRequest.getSessionIdFor(this)
            // A session id of 0 means this activity has no pending Google request, so the result
            // is ignored.
            if (sessionId != 0L) {
                // The helper receives only weak references to the activity and error toaster, plus
                // the session id and application context.
                val activityRef = WeakReference<Activity>(this)
                val callbackRef = WeakReference(errorToaster)
                val appContext = applicationContext
                // When data is present, the result is parsed and the method returns, whatever
                // resultCode is.
                if (data != null) {
                    try {
                        // ApiException goes to handleSignInError; any other exception shows the
                        // generic authorization error.
                        val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                        signInHelper.checkAccountValidity(account, activityRef, sessionId, callbackRef, appContext)
                    } catch (e: ApiException) {
                        signInHelper.handleSignInError(activityRef, sessionId, callbackRef, appContext, e)
                    } catch (e: Exception) {
                        val message = getString(StringIds.google_login_authorization_failed)
                        signInHelper.takeActivityIfValid(activityRef, sessionId, callbackRef)?.showError(message)
                    }
                    return
                }
                // With no data and RESULT_CANCELED, no error is shown. isSubmitting is cleared,
                // and the UI is refreshed only if the screen is neither finishing nor destroyed.
                if (resultCode == RESULT_CANCELED) {
                    val callback = signInHelper.takeActivityIfValid(activityRef, sessionId, callbackRef)
                    if (callback != null) {
                        val activity = callback.activity
                        activity.isSubmitting = false
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            activity.updateUiState()
                        }
                    }
                } else {
                    // Any other result code without data shows the intent-null error through
                    // whatever takeActivityIfValid returns, if that is non-null.
                    val message = getString(StringIds.google_login_failed_intent_null)
                    signInHelper.takeActivityIfValid(activityRef, sessionId, callbackRef)?.showError(message)
                }
            }
        }
    }

    override fun onDestroy() {
        // Only a finishing activity releases its pending Google request; a destroy for recreation
        // leaves it in place.
        if (isFinishing) {
            val signInHelper = GoogleSignInHelperHolder.instance
            if (signInHelper.pendingRequest.getSessionIdFor(this) != 0L) {
                val store = signInHelper.pendingRequest
                synchronized(store) {
                    // The store is cleared only while it still points at this instance, so a
                    // request held for another instance is left alone.
                    if (store.activityRef.get() === this) {
                        synchronized(store) {
                            store.sessionId = 0L
                            store.activityRef.clear()
                        }
                    }
                }
                signInHelper.cancelTimeout()
            }
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the layout's visibility rather than the flag, since the existing-guest button shows
        // the form without changing guestAccountForm.
        outState.putBoolean(STATE_GUEST_ACCOUNT_FORM, binding.guestAccountForm.visibility == View.VISIBLE)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val STATE_GUEST_ACCOUNT_FORM = "guest_account_form"

        fun start(context: Context, loginFlag: String) {
            // The flag travels as the login_flag extra.
            val intent = Intent(context, PlatformJZLoginActivity::class.java).putExtra("login_flag", loginFlag)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // because there is no calling task to join.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
