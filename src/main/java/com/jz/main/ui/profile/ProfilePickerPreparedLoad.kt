/*
 * Prepares avatar upload bytes from a content uri, turning any failure, including a null resolver,
 * into null, which ProfilePickerLoad reports as a photo error.
 */
package com.jz.main.ui.profile

import android.content.ContentResolver
import android.net.Uri
import imaging.prepareAvatarUpload
import kotlinx.coroutines.CoroutineScope

internal class ProfilePickerPreparedLoad(
    private val resolver: ContentResolver?,
    private val uri: Uri,
) {
    suspend operator fun invoke(scope: CoroutineScope): ByteArray? =
        runCatching { resolver!!.prepareAvatarUpload(uri) }.getOrNull()
}
