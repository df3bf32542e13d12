package com.jz.main.ui.profile

/**
 * A picked photo: its prepared bytes, and the avatar url once the upload has been done.
 */
internal class ProfilePhotoUpload(val url: String?, val bytes: ByteArray) {
    /** The url of an earlier upload, or uploads the bytes now. */
    suspend fun resolveUrl(upload: suspend (ByteArray) -> String): String = url ?: upload(bytes)
}
