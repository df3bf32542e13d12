/*
 * Saves the dialog's draft for one session. It uploads any picked photo first, then saves the
 * nickname, avatar id and uploaded url, forces a user-info refresh and updates the session's
 * cached profile. It calls clearDraftIfStale after each wait, so a session change stops the save
 * or skips the toast. Failures are mapped to a field error or a general error. The controls are
 * unlocked at the end only while the dialog is still showing for the current session.
 */
package com.jz.main.ui.profile

import app.account.AccountSession
import app.account.UserSession
import android.content.Context
import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import com.eldarex.main.data.repository.ProfileRepository
import com.eldarex.main.data.repository.ProfileSaveFailure
import com.eldarex.main.data.repository.UserInfoRefreshManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.browse.AppLanguage
import app.res2.StringResources
import app.response.DataResult
import membership.UserInfo

internal class SaveProfileAction(
    private val context: Context?,
    private val upload: ProfilePhotoUpload?,
    private val dialog: ProfileEditDialog,
    private val session: AccountSession,
    private val nickname: String,
    private val avatarId: Int?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val repository = ProfileRepository(context!!)
            val uploadedUrl = upload?.resolveUrl { SaveUrlUpload(repository, session)(it) }
            // The stale check follows the upload, so no profile is saved if the session changed
            // while the upload ran.
            if (!dialog.clearDraftIfStale()) return
            repository.saveProfile(session, nickname, avatarId, uploadedAvatar = uploadedUrl)
            val refreshed = (UserInfoRefreshManager.refresh(
                context = context!!,
                force = true,
                expectedSession = session,
            ) as? DataResult.Success<*>)?.data as? UserInfo
            // If the forced refresh does not return a UserInfo, the saved values are applied to
            // the session locally instead.
            if (refreshed != null) {
                UserSession.updateUserInfo(session, refreshed)
            } else {
                UserSession.updateProfile(session, nickname, avatarId, uploadedUrl)
            }
            if (dialog.clearDraftIfStale()) {
                val message = AppLanguage.localize(context!!).getString(StringResources.profile_saved)
                // Replace any toast that is still showing.
                m0_2.b_2?.cancel()
                val toast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
                m0_2.b_2 = toast
                toast?.show()
            }
            // Dismissed even when the toast was skipped because the session went stale.
            dialog.dismiss()
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the coroutine ends instead of showing a save error.
            throw exception
        } catch (exception: Exception) {
            if (!dialog.clearDraftIfStale()) return
            // Status 101038 sets the duplicate-nickname error and 101053 the invalid-nickname
            // error on the name field; 404 and every other failure are shown in errorView.
            when (val code = (exception as? ProfileSaveFailure)?.statusCode) {
                101038, 101053 -> dialog.nameField.error = dialog.getString(
                    if (code == 101038) StringResources.profile_nickname_duplicate
                    else StringResources.profile_nickname_invalid,
                )
                else -> dialog.errorView.setText(
                    if (code == 404) StringResources.profile_unavailable
                    else StringResources.profile_save_error,
                )
            }
        } finally {
            if (dialog.isAdded && dialog.dialog?.isShowing == true && dialog.clearDraftIfStale()) {
                dialog.setSaving(false)
            }
        }
    }
}
