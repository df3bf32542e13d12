package com.jz.common.sp

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.account.UserSession
import com.jz.common.utils.ActivityManager

/**
 * Ends an expired account session: clears the stored user (in both stores) and hands the
 * foreground activity to the hook the app installs (which notifies the user and opens login).
 */
object SessionExpiryHandler {
    @Volatile
    private var onExpired: ((Activity?) -> Unit)? = null

    fun install(hook: (Activity?) -> Unit) {
        onExpired = hook
    }

    /**
     * [session] is the session the failed request ran under; a session that is no longer current
     * (the user logged out or in again meanwhile) expires nothing. Null expires the current one.
     */
    fun expire(session: AccountSession? = null) {
        val run = Runnable {
            if (session != null && !UserManager.isSessionCurrent(session)) return@Runnable
            UserManager.logout()
            // The same account is kept by UserSession, which shares the session record.
            UserSession.clearUserData()
            onExpired?.invoke(ActivityManager.getCurrentActivity())
        }
        if (Looper.myLooper() == Looper.getMainLooper()) run.run() else Handler(Looper.getMainLooper()).post(run)
    }
}
