package imaging

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Reads a picked image and prepares it for the avatar upload: decoded, scaled so its longer side
 * is at most 512 px, and compressed as JPEG. An unreadable image throws IOException.
 */
fun ContentResolver.prepareAvatarUpload(uri: Uri): ByteArray {
    val bytes = openInputStream(uri)?.use { it.readBytes() } ?: throw IOException("Cannot open $uri")
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw IOException("Not an image: $uri")
    val scale = minOf(1f, 512f / maxOf(bitmap.width, bitmap.height))
    val scaled = if (scale < 1f) {
        Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
    } else {
        bitmap
    }
    return ByteArrayOutputStream().use { out ->
        scaled.compress(Bitmap.CompressFormat.JPEG, 90, out)
        out.toByteArray()
    }
}
