package app.identity

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import app.auth.res.StringIds
import app.browse.AppLanguage
import app.signin.GoogleSignInHelperHolder
import app.signin.LoginTask
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.jz.platform.jz.login.ui.activity.ErrorToaster
import com.jz.platform.jz.login.ui.activity.PlatformJZLoginActivity
import java.lang.ref.WeakReference

/** Starts a Google sign-in for the login screen: reuses the cached account or opens the account chooser. */
object GoogleSignInLauncher {
    /** Two minutes per attempt. */
    private const val AUTHORIZATION_TIMEOUT_MS = 2 * 60_000L

    fun launch(activity: PlatformJZLoginActivity, errorToaster: ErrorToaster) {
        if (activity.isFinishing || activity.isDestroyed) return
        val helper = GoogleSignInHelperHolder.instance
        val appContext = activity.applicationContext
        val requestTime = SystemClock.elapsedRealtime().coerceAtLeast(1L)
        // The pending request names this activity; results for any other request are dropped.
        synchronized(helper.pendingRequest) {
            helper.pendingRequest.sessionId = requestTime
            helper.pendingRequest.startTime = System.currentTimeMillis()
            helper.pendingRequest.activityRef = WeakReference<Activity>(activity)
        }
        val activityRef = WeakReference<Activity>(activity)
        val toasterRef = WeakReference(errorToaster)
        // The timeout is armed before any work, so every path ends within two minutes.
        helper.cancelTimeout()
        val timeout = LoginTask(helper, activityRef, requestTime, toasterRef, appContext, 0)
        helper.timeoutRunnable = timeout
        helper.mainHandler.postDelayed(timeout, AUTHORIZATION_TIMEOUT_MS)
        try {
            if (helper.signInClient == null) helper.initSignInClient(appContext)
            val account = GoogleSignIn.getLastSignedInAccount(appContext)
            val chooseAccount = appContext.getSharedPreferences("google_sign_in_state", Context.MODE_PRIVATE)
                .getBoolean("choose_account", false)
            // The cached account is reused unless SIGN_IN_REQUIRED asked for the chooser.
            if (account != null && !chooseAccount) {
                helper.checkAccountValidity(account, activityRef, requestTime, toasterRef, appContext)
            } else {
                LoginTask(helper, activityRef, requestTime, toasterRef, appContext, 1).run()
            }
        } catch (e: Exception) {
            val msg = AppLanguage.wrapWithLocale(appContext).getString(StringIds.google_login_authorization_failed)
            helper.takeActivityIfValid(activityRef, requestTime, toasterRef)?.showError(msg)
        }
    }
}
