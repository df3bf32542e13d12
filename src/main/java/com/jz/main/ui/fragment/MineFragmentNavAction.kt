/*
 * Runs one of several navigation actions for `MineFragment`, chosen by `branch`. Branch 0 asks the
 * view model to reload the time balance, 1 opens game history, 2 opens the member screen, and any
 * other value opens favorites only when the session has an owner, otherwise showing a toast and
 * starting login.
 */
package com.jz.main.ui.fragment

import app.account.UserSession
import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import com.jz.common.utils.ActivityStarter
import com.jz.main.ui.activity.GameFavoritesActivity
import com.jz.main.ui.activity.GameHistoryActivity
import com.jz.main.ui.activity.MemberActivity
import com.jz.platform.main.PlatformLoginManager
import app.res2.StringResources

class MineFragmentNavAction(
    val fragment: MineFragment,
    val branch: Int,
) : () -> Unit {
    override fun invoke() {
        when (branch) {
            // Only triggers the load; the result reaches the UI through the observers on the view
            // model's data.
            0 -> fragment.viewModel.loadTimeBalance()
            // Opens the game history screen; an empty history is passed as null
            1 -> GameHistoryActivity.start(
                fragment.requireContext(),
                fragment.viewModel.gameHistories.value?.takeIf { it.isNotEmpty() },
            )
            2 -> {
                // Both arms of the following `if` build the same `MemberActivity` intent, so this
                // VIP or premium check does not change where the user lands.
                val freeTimeUntil = UserSession.isVipActive() || UserSession.isPremiumActive()
                val intent = if (!freeTimeUntil) {
                    Intent(fragment.requireContext(), MemberActivity::class.java)
                } else {
                    Intent(fragment.requireContext(), MemberActivity::class.java)
                }
                fragment.startActivity(intent)
            }
            else -> {
                val context = fragment.requireContext()
                val owner = UserSession.session.owner
                // Without a session owner, favorites is not opened. A toast is shown, then
                if (owner == null) {
                    val message = context.getString(StringResources.favorite_login_required)
                    // Replace any toast that is still showing
                    m0_2.b_2?.cancel()
                    val toast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
                    m0_2.b_2 = toast
                    toast?.show()
                    // Login starts right after the toast is shown; nothing in this class opens
                    // favorites once login completes.
                    PlatformLoginManager.getInstance().actionLogin(context, "")
                } else {
                    val intent = Intent(context, GameFavoritesActivity::class.java)
                    // The owner id, generation and process token are read at tap time, so the
                    // favorites screen receives the identity of the session that was active when
                    // it was opened.
                    intent.putExtra("favorites_owner", owner.userId)
                    intent.putExtra("favorites_generation", owner.generation)
                    intent.putExtra("favorites_process", GameFavoritesActivity.processToken)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    ActivityStarter.startThrottled(context, intent)
                }
            }
        }
    }
}
