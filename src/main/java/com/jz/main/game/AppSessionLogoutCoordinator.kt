/*
 * Centralizes cleanup when a logged-in session ends. install registers this object on the event
 * bus and gives SessionExpiryHandler a callback that clears SDK state, shows a toast and may open
 * login. logout clears the Google login when asked, then user data and SDK state, without starting
 * screens. onSdkSessionInvalidated turns an SDK invalidation message into an expiry only when it
 * matches the live session. Both logout and the expiry callback end in clearSdkSession.
 */
package com.jz.main.game

import android.app.Application
import android.content.Context
import com.jz.common.sp.SessionExpiryHandler
import com.jz.common.sp.UserManager
import com.jz.common.utils.ComBaseUtils
import com.jz.common.utils.ComToast
import com.jz.main.R
import com.jz.platform.jz.login.google.PlatformJZGoogleLoginUtils
import com.jz.platform.main.PlatformLoginManager
import com.lorranex.cloudgame.JZCloudGame
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils
import com.lorranex.cloudgame.common.network.ComRequestSession
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Unified app-level logout cleanup for all account-session loss paths.
 */
object AppSessionLogoutCoordinator {

    fun install(application: Application) {
        // Registering is what lets onSdkSessionInvalidated receive messages from the shared bus.
        ComEventBusUtils.newInstance().register(this)
        // On session expiry: clear SDK state, notify the user and open login unless already there.
        SessionExpiryHandler.install { activity ->
            clearSdkSession()
            if (activity != null) {
                val message = activity.getString(R.string.login_expired)
                ComToast.showShort(activity, message)
                val activityName = activity.javaClass.name
                // Substring match on the class name, so any screen whose name contains
                // LoginActivity is skipped and a second login screen is not stacked on top.
                if (!activityName.contains("LoginActivity")) {
                    PlatformLoginManager.getInstance().actionLogin(activity, "")
                }
            }
        }
    }

    /**
     * Full session cleanup without starting Activities.
     */
    fun logout(context: Context? = null, signOutGoogle: Boolean = false) {
        // Google sign-out runs before UserManager.logout; with no context given, the app-wide
        // context is used.
        if (signOutGoogle) {
            val googleContext = context?.applicationContext
                ?: ComBaseUtils.getAppContext()
            PlatformJZGoogleLoginUtils.getInstance()
                .actGoogleSignOut(googleContext)
        }
        UserManager.logout()
        clearSdkSession()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSdkSessionInvalidated(event: ComEventBusMessage<*>) {
        if (event.strEventTag != "SDK_SESSION_INVALIDATED") {
            return
        }
        val payload = event.msg as? ComRequestSession ?: return
        val current = UserManager.sessionSnapshot() ?: return
        // Expires only when the payload says it is current and its user id and token equal the
        // live snapshot, so a failure reported for an older token cannot log out a newer session.
        if (payload.isCurrent() &&
            payload.userId == current.userId &&
            payload.token == current.token
        ) {
            SessionExpiryHandler.expire(current)
        }
    }

    /**
     * Clear SDK game / queue state.
     */
    private fun clearSdkSession() {
        JZCloudGameSessionManager.resetSession()
        // The finally block resets CloudGameCallbackManager even if cancelQueue or logout throws;
        // the exception still propagates to the caller.
        try {
            JZCloudGame.getInstance().cancelQueue()
            JZCloudGame.getInstance().logout()
        } finally {
            CloudGameCallbackManager.resetSession()
        }
    }
}
