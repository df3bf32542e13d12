package com.jz.main.ui.profile

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.res2.StringResources
import kotlinx.coroutines.launch

/**
 * The profile editor's buttons: kind 0 saves the draft, any other kind opens the photo picker.
 */
internal class EditDialogClickListener(
    val dialog: ProfileEditDialog,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(dialog) {
            if (saving || !clearDraftIfStale()) return
            if (kind != 0) {
                pickPhotoLauncher.launch("image/*")
                return
            }
            val session = currentUser ?: return
            nameField.error = null
            errorView.text = ""
            // An empty or too long nickname is refused on the field; with the nickname and the
            // avatar both unchanged there is nothing to save.
            val nickname = when (val check = checkNickname(nicknameInput.text?.toString().orEmpty())) {
                EmptyNickname -> return run { nameField.error = getString(StringResources.profile_nickname_required) }
                NicknameTooLong -> return run { nameField.error = getString(StringResources.profile_nickname_too_long) }
                is ValidNickname -> check.nickname
                UnchangedNickname -> {
                    if (pendingUpload == null && avatarId == currentProfile?.avatarId) return dismiss()
                    nicknameInput.text.toString().trim()
                }
            }
            setSaving(true)
            val action = SaveProfileAction(requireContext(), pendingUpload, this, session, nickname, avatarId)
            lifecycleScope.launch { action(this) }
        }
    }
}
