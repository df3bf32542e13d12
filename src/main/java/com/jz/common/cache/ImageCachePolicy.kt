/*
 * Holds one process-wide UnifiedImageStore and the helpers it is built with: a loader that looks
 * for an image already cached on disk under a SHA-256 key of its URL, a decode check that
 * test-decodes a small sample, and a mapper that forwards to the swappable publicAssetResolver.
 * Clearing and sizing go through the same directories, including Glide's own disk cache.
 */
package com.jz.common.cache

import android.content.Context
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.EmptySignature
import java.io.File
import java.security.MessageDigest
import kotlin.math.max

object ImageCachePolicy {
    const val ORIGINALS = "game_images_v2"
    const val DIRECTORY = "images_v1"
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    const val VERIFY_INTERVAL = 24L * 60 * 60 * 1000

    @Volatile
    private var shared: UnifiedImageStore? = null
    /**
     * Read on each mapping call, so assigning it after the store exists still takes effect; while
     * null, mapping yields null.
     */
    @Volatile
    var publicAssetResolver: ((String) -> String?)? = null

    /**
     * Created once; the loader keeps the application context of the first caller, and later contexts are
     * ignored.
     */
    fun store(context: Context): UnifiedImageStore =
        shared ?: synchronized(this) {
            val appContext = context.applicationContext
            // Checked again under the lock so two racing threads cannot build two stores.
            shared ?: UnifiedImageStore(
                File(context.applicationContext.cacheDir, ORIGINALS),
                loader = { url -> findCachedFile(appContext, url) },
                canDecode = ::canDecode,
                policyMapper = { resolvePublicAsset(it) },
            ).also { shared = it }
        }

    fun getCache(context: Context): UnifiedImageStore = store(context)

    fun clearAll(context: Context): Boolean {
        var cleared = store(context).clear()
        // Glide only allows clearDiskCache from a background thread, so this method must not run
        // on the main thread.
        Glide.get(context).clearDiskCache()
        File(context.cacheDir, "image_manager_disk_cache")
            .listFiles()
            .orEmpty()
            .forEach { cleared = it.delete() && cleared }
        return cleared
    }

    /**
     * Only direct children are summed; a subdirectory adds its own length, not its contents.
     */
    fun sizeBytes(context: Context): Long = listOf(
        File(context.cacheDir, ORIGINALS),
        File(context.cacheDir, DIRECTORY),
        File(context.cacheDir, "image_manager_disk_cache"),
    ).sumOf { directory ->
        directory.listFiles().orEmpty().sumOf { file -> file.length() }
    }

    private fun resolvePublicAsset(url: String): String? = publicAssetResolver?.invoke(url)

    fun signature(): EmptySignature = EmptySignature.obtain()

    // Cache file name: SHA-256 of url + signature as hex, with a ".0" suffix.
    private fun hashedCacheFile(url: String, context: Context, directory: String, signature: String): File {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(url.toByteArray())
        digest.update(signature.toByteArray())
        val base = File(context.applicationContext.cacheDir, directory)
        val bytes = digest.digest()
        return File(base, bytes.joinToString("") { "%02x".format(it) } + ".0")
    }

    private fun candidateFiles(signatures: List<String>, url: String, context: Context, directory: String): Sequence<File> =
        signatures.asSequence().map { signature -> hashedCacheFile(url, context, directory, signature) }

    // Looks for an existing file under the unsigned key and the last five 6-hour signature buckets.
    private fun findCachedFile(context: Context, url: String): File? {
        // Six-hour bucket number; at 100 hours after the epoch it is 16, giving keys "", "v1:16"
        // down to "v1:12".
        val window = System.currentTimeMillis() / (6L * 60 * 60 * 1_000)
        val signatures = listOf("") + (0..4).map { "v1:${window - it}" }
        // DIRECTORY is searched with all six keys before the Glide directory; the sequence is
        // lazy, so hashing stops at the first existing file.
        return sequenceOf(DIRECTORY, "image_manager_disk_cache")
            .flatMap { directory -> candidateFiles(signatures, url, context, directory) }
            .firstOrNull { it.isFile }
    }

    private fun canDecode(file: File): Boolean {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        // A bounds-only decode that fails leaves the sizes non-positive, so unreadable files are
        // rejected here.
        if (bounds.outWidth !in 1..32_768 || bounds.outHeight !in 1..32_768) return false
        var sample = 1
        // Doubles the sample until the longer side fits 128 px; a 1000 px side gives 8, since 1000
        // / 8 = 125.
        while (max(bounds.outWidth, bounds.outHeight) / sample > 128) sample *= 2
        // A null bitmap means the real decode failed; the sample is recycled at once because only
        // success matters.
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return false
        bitmap.recycle()
        return true
    }
}
