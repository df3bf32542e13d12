/*
 * Loads a picked image into the dialog's draft. It locks the controls and prepares the bytes on
 * the IO dispatcher. Then, if the session is still current, it either shows a photo error or makes
 * the photo the pending avatar in place of any preset.
 */
package com.jz.main.ui.profile

import android.content.ContentResolver
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.res2.StringResources

internal class ProfilePickerLoad(
    private val dialog: ProfileEditDialog,
    private val resolver: ContentResolver?,
    private val uri: Uri,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        dialog.setSaving(true)
        val bytes = withContext(Dispatchers.IO) { ProfilePickerPreparedLoad(resolver, uri)(this) }
        // A stale draft has already been dismissed, so the controls are left locked and untouched.
        if (!dialog.clearDraftIfStale()) return
        if (bytes == null) {
            dialog.errorView.setText(StringResources.profile_photo_error)
        } else {
            dialog.pendingUpload = ProfilePhotoUpload(null, bytes)
            dialog.avatarId = null
            dialog.errorView.text = ""
            dialog.refreshPreview()
        }
        dialog.setSaving(false)
    }
}
