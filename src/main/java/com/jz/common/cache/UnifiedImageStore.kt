package com.jz.common.cache

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The originals of the app's pictures, one file per picture (scope plus asset id or URL) in
 * [directory]. A picture is checked against its server at most once per
 * [ImageCachePolicy.VERIFY_INTERVAL]; a changed picture gets a new revision and the observers hear
 * its key. [clear] drops everything and starts a new generation.
 */
class UnifiedImageStore(
    private val directory: File,
    private val loader: (String) -> File?,
    private val canDecode: (File) -> Boolean,
    private val policyMapper: (String) -> String?,
) {
    private class Entry(val file: File) {
        @Volatile var revision: String? = if (file.isFile) sha256(file.readBytes()) else null
        @Volatile var checkedAt = 0L
    }

    private val entries = ConcurrentHashMap<String, Entry>()
    private val checking: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val observers = CopyOnWriteArrayList<(String) -> Unit>()
    private val executor = Executors.newFixedThreadPool(2) { task -> Thread(task, "image-store").apply { isDaemon = true } }
    private val client by lazy { OkHttpClient() }

    @Volatile
    var generation = 0L
        private set

    private fun key(url: String, scope: String, assetId: String?) = "$scope|${assetId ?: policyMapper(url) ?: url}"

    private fun entry(key: String): Entry = entries.getOrPut(key) {
        Entry(File(directory, sha256(key.toByteArray())))
    }

    fun version(url: String, scope: String, assetId: String?): String? = entry(key(url, scope, assetId)).revision

    /** Refreshes the picture in the background when it is missing or due for its check. */
    fun check(url: String, scope: String, assetId: String?) {
        val key = key(url, scope, assetId)
        val entry = entry(key)
        if (entry.revision != null && System.currentTimeMillis() - entry.checkedAt < ImageCachePolicy.VERIFY_INTERVAL) return
        if (!checking.add(key)) return
        executor.execute {
            try {
                refresh(url, key, entry)
            } catch (_: IOException) {
            } finally {
                checking.remove(key)
            }
        }
    }

    /**
     * Fetches a game picture into the store ahead of display, under its asset id in the public
     * scope; an authoritative url (fresh from the server) is checked again within the interval.
     */
    fun registerAsset(assetId: String, url: String, authoritative: Boolean) {
        if (authoritative) entry(key(url, "public", assetId)).checkedAt = 0L
        check(url, "public", assetId)
    }

    fun nextCheckDelay(url: String, scope: String, assetId: String?): Long {
        val elapsed = System.currentTimeMillis() - entry(key(url, scope, assetId)).checkedAt
        return (ImageCachePolicy.VERIFY_INTERVAL - elapsed).coerceAtLeast(60_000L)
    }

    fun observe(listener: (String) -> Unit): AutoCloseable {
        observers += listener
        return AutoCloseable { observers -= listener }
    }

    fun affects(key: String, url: String, scope: String, assetId: String?): Boolean = key == key(url, scope, assetId)

    /** The stored original, downloaded first when it is not there yet. */
    fun openImage(generation: Long, url: String, scope: String, assetId: String?): CompletableFuture<InputStream> =
        CompletableFuture.supplyAsync({
            val key = key(url, scope, assetId)
            val entry = entry(key)
            if (!entry.file.isFile) refresh(url, key, entry)
            if (generation != this.generation || !entry.file.isFile) throw IOException("Picture unavailable: $url")
            FileInputStream(entry.file)
        }, executor)

    @Synchronized
    fun clear(): Boolean {
        generation++
        entries.clear()
        var cleared = true
        directory.listFiles().orEmpty().forEach { cleared = it.delete() && cleared }
        observers.forEach { it("*") }
        return cleared
    }

    /**
     * Downloads the picture (or takes Glide's copy when offline) and keeps it when it decodes; one
     * download of an entry at a time, as check and openImage share its part file.
     */
    private fun refresh(url: String, key: String, entry: Entry): Unit = synchronized(entry) {
        directory.mkdirs()
        val part = File(directory, entry.file.name + ".part")
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                part.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
            }
        } catch (e: IOException) {
            val cached = loader(url)?.takeIf { entry.revision == null && canDecode(it) } ?: throw e
            cached.copyTo(part, overwrite = true)
        }
        entry.checkedAt = System.currentTimeMillis()
        if (!canDecode(part)) {
            part.delete()
            throw IOException("Not a picture: $url")
        }
        val revision = sha256(part.readBytes())
        if (revision == entry.revision && entry.file.isFile) {
            part.delete()
            return
        }
        if (!part.renameTo(entry.file)) throw IOException("Cannot store $url")
        entry.revision = revision
        observers.forEach { it(key) }
    }

    private companion object {
        fun sha256(bytes: ByteArray): String =
            MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
    }
}
