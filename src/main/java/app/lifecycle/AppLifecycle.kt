package app.lifecycle

import android.content.Context
import android.content.Intent
import app.account.UserSession

/**
 * App-level session end and restart used by the account screens (settings, delete account, the
 * Mine tab): signing out clears the user data the screens run on, and a restart opens the app
 * again from its launcher in a fresh task, which lands on the home tab.
 */
object AppLifecycle {

    fun sessionSignOut() = UserSession.clearUserData()

    fun clear() = sessionSignOut()

    fun logout() = sessionSignOut()

    fun restart(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    fun openCustomHomeTab(context: Context) = restart(context)
}
