/*
 * Handles clicks on the profile screen, with one listener per mode fixed at construction. Most
 * modes go through fragment.requireLogin with a MineFragmentNavAction carrying a target index. The
 * others open settings, start platform login, show the profile edit dialog, or copy the user's id
 * to the clipboard. A mode outside 0 to 7 falls to the else branch with index 3.
 */
package com.jz.main.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.datastore.preferences.protobuf.m0_2
import app.account.UserSession
import app.binding.ProfileBinding
import com.jz.platform.main.PlatformLoginManager
import app.res2.StringResources
import com.jz.main.ui.activity.SettingsActivity
import com.jz.main.ui.profile.ProfileEditDialog
import membership.UserInfo

class MineClickListener(
    val fragment: MineFragment,
    val mode: Int,
) : View.OnClickListener {
    /**
     * Each branch uses the fragment's context at click time, so the listener expects the fragment
     * to be attached when the click arrives.
     */
    override fun onClick(view: View) {
        when (mode) {
            // Mode 0 sends index 0 through the login gate.
            MODE_REQUIRE_LOGIN_OPEN_ACCOUNT -> fragment.requireLogin(MineFragmentNavAction(fragment, 0))
            MODE_OPEN_SETTINGS -> fragment.startActivity(Intent(fragment.requireContext(), SettingsActivity::class.java))
            MODE_LOGIN -> {
                PlatformLoginManager.getInstance().actionLogin(fragment.requireContext(), "")
            }
            MODE_OPEN_PROFILE_EDITOR -> {
                val profileBinding = fragment.binding as ProfileBinding
                // The editor opens only while the edit icon is visible, so clicks while it is
                // hidden do nothing.
                if (profileBinding.editProfileIcon.isVisible) {
                    val childFragmentManager = fragment.childFragmentManager
                    // Showing a dialog after state is saved makes FragmentManager throw, so that
                    // case is skipped. The tag lookup stops repeated clicks from stacking a second
                    // dialog.
                    if (!childFragmentManager.isStateSaved && childFragmentManager.findFragmentByTag(PROFILE_EDIT_DIALOG_TAG) == null) {
                        ProfileEditDialog().show(childFragmentManager, PROFILE_EDIT_DIALOG_TAG)
                    }
                }
            }
            MODE_COPY_USER_ID -> {
                // Copying needs a positive id, so a null info, a null id or an id of 0 or less
                // ends the click without touching the clipboard.
                val info = UserSession.userInfoState.value as UserInfo?
                val userId = info?.id?.takeIf { it > 0 } ?: return
                // If the clipboard service is unavailable, the click ends quietly.
                val clipboard = fragment.requireContext().getSystemService(ClipboardManager::class.java) ?: return
                clipboard.setPrimaryClip(ClipData.newPlainText(fragment.getString(StringResources.profile_copy_id), userId.toString()))
                // Android 13 and later show their own confirmation after a clipboard copy, so the
                // toast is only shown on older versions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    val context = fragment.requireContext()
                    val message = fragment.getString(StringResources.profile_id_copied)
                    // Replace a toast that is still showing with the new one
                    m0_2.b_2?.cancel()
                    val toast: Toast? = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
                    m0_2.b_2 = toast
                    toast?.show()
                }
            }
            // Modes 5 and 6 both send index 2, so they lead to the same destination.
            MODE_REQUIRE_LOGIN_OPEN_LOGIN -> fragment.requireLogin(MineFragmentNavAction(fragment, 2))
            MODE_REQUIRE_LOGIN_OPEN_ACCOUNT_SECONDARY -> fragment.requireLogin(MineFragmentNavAction(fragment, 2))
            // Mode 7 sends index 1.
            MODE_REQUIRE_LOGIN_OPEN_LIBRARY -> fragment.requireLogin(MineFragmentNavAction(fragment, 1))
            else -> fragment.requireLogin(MineFragmentNavAction(fragment, 3))
        }
    }

    /**
     * The mode constants are private, so only this class maps them to branches. The dialog tag is
     * shared by the lookup and the show call, so an open dialog is found again.
     */
    private companion object {
        private const val MODE_REQUIRE_LOGIN_OPEN_ACCOUNT = 0
        private const val MODE_OPEN_SETTINGS = 1
        private const val MODE_LOGIN = 2
        private const val MODE_OPEN_PROFILE_EDITOR = 3
        private const val MODE_COPY_USER_ID = 4
        private const val MODE_REQUIRE_LOGIN_OPEN_LOGIN = 5
        private const val MODE_REQUIRE_LOGIN_OPEN_ACCOUNT_SECONDARY = 6
        private const val MODE_REQUIRE_LOGIN_OPEN_LIBRARY = 7
        private const val PROFILE_EDIT_DIALOG_TAG = "edit-profile"
    }
}
