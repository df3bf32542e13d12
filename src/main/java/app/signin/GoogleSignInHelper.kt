/*
 * Runs Google sign-in for a login screen and routes each outcome to an ErrorToaster's activity.
 * checkAccountValidity is the entry point: it passes an unexpired cached account to completeLogin,
 * and otherwise starts a silent sign-in whose result goes to SignInCallback. Every result path
 * first claims the request through takeActivityIfValid. That call checks pendingRequest, resets
 * its session, clears its activity reference and cancels the timeout before any UI work.
 * initSignInClient must run before an expired account reaches the silent sign-in.
 */
package app.signin

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import app.auth.res.StringIds
import app.browse.AppLanguage
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.jz.platform.jz.login.google.englishthird.GoogleLoginData
import com.jz.platform.jz.login.ui.activity.ErrorToaster
import com.jz.platform.jz.login.ui.viewmodel.LoginViewModel
import java.lang.ref.WeakReference

/**
 * Google sign-in helper for the login screen.
 *
 * Builds the sign-in client, reuses a still-valid account or falls back to a silent
 * sign-in, and reports the outcome to the login activity.
 *
 * The activity reference is weak; every access re-validates against [pendingRequest]
 * so that results for a stale or destroyed activity are dropped.
 */
class GoogleSignInHelper {

    /**
     * Stays null until initSignInClient runs, and checkAccountValidity dereferences it with !! on
     * the expired-account path.
     */
    var signInClient: GoogleSignInClient? = null
    /**
     * cancelTimeout removes timeoutRunnable from this main-looper handler, so it can only cancel
     * callbacks posted to this same handler.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /** Activity and request time the pending sign-in belongs to. */
    val pendingRequest = ActivitySessionHolder().apply {
        // Starts with an empty reference, so activityRef.get() returns null until it is replaced.
        activityRef = WeakReference<Activity>(null)
    }

    /**
     * Reset to null by cancelTimeout, which takeActivityIfValid calls after every successful
     * claim.
     */
    var timeoutRunnable: LoginTask? = null

    fun initSignInClient(context: Context) {
        // The ID token is requested for the server client id, with the account's id, profile and
        // email.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestId()
            .requestProfile()
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        signInClient = GoogleSignIn.getClient(context.applicationContext, options)
    }

    /**
     * A second call finds null, removes nothing and just stores null again.
     */
    fun cancelTimeout() {
        timeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        timeoutRunnable = null
    }

    /**
     * Returns early if the request is no longer current. Status 12501 only resets the submit state
     * and refreshes the UI, while every other status claims the request and shows a localized
     * message.
     */
    fun handleSignInError(
        hostActivityRef: WeakReference<Activity>,
        requestTime: Long,
        errorToasterRef: WeakReference<ErrorToaster>,
        appContext: Context,
        e: ApiException
    ) {
        if (!isActivityValid(hostActivityRef, requestTime)) return

        val status = e.statusCode
        // Status 4, which the table below pairs with sign-in-required, also stores
        // choose_account=true in preferences and then still falls through to the error message.
        if (status == 4) {
            appContext.getSharedPreferences("google_sign_in_state", Context.MODE_PRIVATE)
                .edit().putBoolean("choose_account", true).apply()
        }

        // Returning here means the 12501 branch of the when below is never reached and no error is
        // shown for this status.
        if (status == 12501) {
            val toaster = takeActivityIfValid(hostActivityRef, requestTime, errorToasterRef)
            if (toaster != null) {
                val activity = toaster.activity
                activity.isSubmitting = false
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.updateUiState()
                }
            }
            return
        }

        // Statuses not listed map to 0, which selects the generic text with the code filled in.
        // For example, status 13 gives the unknown-error string formatted with 13.
        val errorMessageResId = when (status) {
            4 -> StringIds.google_login_sign_in_required
            12500 -> StringIds.google_login_authorization_failed
            10 -> StringIds.google_login_failed_developer_error
            7 -> StringIds.google_login_failed_network_error
            8 -> StringIds.google_login_failed_internal_error
            12501 -> StringIds.google_login_failed_user_cancelled
            12502 -> StringIds.google_login_already_in_progress
            else -> 0
        }
        // All strings here are resolved through the context returned by
        // AppLanguage.wrapWithLocale, not through appContext directly.
        val errorRecreatedContext = AppLanguage.wrapWithLocale(appContext)
        val msgSignInFailed = if (errorMessageResId != 0) {
            errorRecreatedContext.getString(errorMessageResId)
        } else {
            errorRecreatedContext.getString(
                StringIds.google_login_failed_unknown_error_with_code,
                status
            )
        }

        // The message is built before the claim, so it is dropped if the request was already taken
        // or the activity is gone.
        val toaster = takeActivityIfValid(hostActivityRef, requestTime, errorToasterRef)
        if (toaster != null) {
            toaster.showError(msgSignInFailed)
        }
    }

    /**
     * Only reads pendingRequest and does not consume it, so callers use it as an early exit before
     * any claim.
     */
    fun isActivityValid(
        hostActivityRef: WeakReference<Activity>,
        requestTime: Long
    ): Boolean {
        val activity = hostActivityRef.get()
        return activity != null &&
                !activity.isFinishing &&
                !activity.isDestroyed &&
                pendingRequest.matchesSession(activity, requestTime)
    }

    /**
     * The match and the reset happen inside one synchronized block on pendingRequest. The request
     * is consumed and the timeout cancelled even when the activity turns out to be finishing, in
     * which case null is returned.
     */
    fun takeActivityIfValid(
        hostActivityRef: WeakReference<Activity>,
        requestTime: Long,
        errorToasterRef: WeakReference<ErrorToaster>
    ): ErrorToaster? {
        val activity = hostActivityRef.get()
        synchronized(pendingRequest) {
            if (!pendingRequest.matchesSession(activity, requestTime)) return null
            pendingRequest.sessionId = 0L
            pendingRequest.activityRef.clear()
        }
        cancelTimeout()
        return if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            errorToasterRef.get()
        } else null
    }

    fun completeLogin(
        account: GoogleSignInAccount?,
        hostActivityRef: WeakReference<Activity>,
        requestTime: Long,
        errorToasterRef: WeakReference<ErrorToaster>,
        appContext: Context
    ) {
        // A null account gets the authorization-failed message, provided the claim succeeds.
        if (account == null) {
            val msg = AppLanguage.wrapWithLocale(appContext).getString(StringIds.google_login_authorization_failed)
            val toaster = takeActivityIfValid(hostActivityRef, requestTime, errorToasterRef)
            toaster?.showError(msg)
            return
        }

        val loginData = GoogleLoginData(0)
        loginData.setGoogleLoginId(account.id)
        val idToken = account.idToken
        loginData.setGoogleLoginOpenId(idToken)
        loginData.setGoogleLoginAccessToken(idToken)
        loginData.setGoogleThirdLoginKey()

        // The login data is built before the claim, so nothing reaches the view model if another
        // outcome already took the request.
        val toaster = takeActivityIfValid(hostActivityRef, requestTime, errorToasterRef)
        if (toaster == null) return

        // Only the THIRD_LOGIN_GOOGLE_MODEL_KEY value goes on to the view model, and any other key
        // shows the authorization-failed error.
        val data = loginData.getThirdLoginKey()
        val activity = toaster.activity
        // Returning here skips the finally block, so isSubmitting is left unchanged for a
        // finishing activity.
        if (activity.isFinishing || activity.isDestroyed) return
        try {
            when (data) {
                "THIRD_LOGIN_GOOGLE_MODEL_KEY" -> {
                    // If the current view model is not a LoginViewModel, the cast throws and the
                    // catch below turns that into a toast.
                    val viewModel = activity.currentViewModel() as LoginViewModel
                    viewModel.loginWithThirdParty(
                        loginData.getGoogleLoginId(),
                        loginData.getGoogleLoginOpenId(),
                        loginData.getGoogleLoginAccessToken()
                    )
                }

                else -> {
                    val msg = activity.getString(StringIds.google_login_authorization_failed)
                    toaster.showError(msg)
                    return
                }
            }
        } catch (e: Exception) {
            // Any toast held in m0_2.b_2 is cancelled and the new one is stored there in its
            // place.
            val msg = activity.getString(StringIds.google_login_authorization_failed)
            // Replace any toast that is still showing
            m0_2.b_2?.cancel()
            val toast = Toast.makeText(activity.applicationContext, msg, Toast.LENGTH_SHORT)
            m0_2.b_2 = toast
            if (toast != null) {
                toast.show()
            }
        } finally {
            // Runs after the view-model call, after the else branch's return and after a caught
            // exception, so the submit flag is reset on all three paths.
            activity.isSubmitting = false
            activity.updateUiState()
        }
    }

    fun checkAccountValidity(
        cachedAccount: GoogleSignInAccount?,
        hostActivityRef: WeakReference<Activity>,
        requestTime: Long,
        errorToasterRef: WeakReference<ErrorToaster>,
        appContext: Context
    ) {
        // A stale request is left unclaimed here, and nothing is shown.
        if (!isActivityValid(hostActivityRef, requestTime)) return

        if (cachedAccount == null) {
            val msg = AppLanguage.wrapWithLocale(appContext).getString(StringIds.google_login_authorization_failed)
            val toaster = takeActivityIfValid(hostActivityRef, requestTime, errorToasterRef)
            toaster?.showError(msg)
            return
        }

        // The account counts as expired five minutes before its expiry time
        val isExpired = cachedAccount.isExpired

        // A cached account that has not expired goes straight to completeLogin without a silent
        // sign-in.
        if (!isExpired) {
            completeLogin(
                cachedAccount, hostActivityRef, requestTime, errorToasterRef, appContext
            )
            return
        }

        // This throws if initSignInClient has not been called first. The client reuses a stored
        // sign-in that is still valid for the same options, and otherwise signs in silently.
        val task = signInClient!!.silentSignIn()
        // The callback gets the same reference and requestTime, so its result is matched against
        // the same pending session.
        val callback = SignInCallback(this, hostActivityRef, requestTime, errorToasterRef, appContext)
        // The callback runs on the main thread, also when the task has already completed.
        task.addOnCompleteListener(callback)
    }
}
