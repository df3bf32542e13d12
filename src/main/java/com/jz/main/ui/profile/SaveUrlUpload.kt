/*
 * Uploads avatar bytes for a session through the repository and returns the url string that
 * SaveProfileAction passes to saveProfile.
 */
package com.jz.main.ui.profile

import app.account.AccountSession
import com.eldarex.main.data.repository.ProfileRepository

internal class SaveUrlUpload(
    private val repository: ProfileRepository,
    private val session: AccountSession,
) {
    suspend operator fun invoke(bytes: ByteArray): String = repository.uploadAvatar(session, bytes)
}
