/*
 * Stores string values on disk, one file per key named by the SHA-256 hex of the key, each with a
 * 16-byte header holding version 1, the write time and the length. Writes go through a temporary
 * file and a rename. A generation counter that clearAll bumps lets putValue reject writes prepared
 * before a clear. A read that finds a wrong version, a future timestamp, a bad length or an I/O
 * error deletes the file. After each write the oldest files by modification time are evicted until
 * the count and byte limits hold.
 */
package com.jz.common.cache

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.security.MessageDigest

/**
 * Small string cache kept as one file per key. Each file holds a format version,
 * the write time, the value length and the UTF-8 bytes of the value.
 */
class DiskCache(
    val directory: File,
    flags: Int,
) {
    val maxBytes: Long
    val maxEntries: Int
    val clock: () -> Long
    private var generation: Long

    @Synchronized
    fun getGeneration(): Long = generation

    @Synchronized
    fun readValue(
        timestampOrDebug: Long,
        key: String,
    ): String? = readEntry(timestampOrDebug = timestampOrDebug, key = key)?.value

    @Synchronized
    fun putValue(
        key: String,
        value: String,
        expectedGeneration: Long,
    ): Boolean {
        // A caller passes the generation it read before computing the value, so a clearAll in
        // between makes this write fail.
        if (expectedGeneration != generation) return false
        val bytes = value.toByteArray(Charsets.UTF_8)
        // With the default limit of 2097152 bytes, a value may be at most 2097136 bytes.
        if (bytes.size + 16 > maxBytes) return false

        directory.mkdirs()
        val targetFile = fileFor(key)
        val tmp = File(directory, targetFile.name + ".tmp")
        try {
            DataOutputStream(tmp.outputStream().buffered()).use { output ->
                output.writeInt(1)
                output.writeLong(clock())
                output.writeInt(bytes.size)
                output.write(bytes)
            }

            if (targetFile.exists() && !targetFile.delete()) {
                return false
            }

            if (!tmp.renameTo(targetFile)) {
                return false
            }

            targetFile.setLastModified(clock())
            limit()
        } catch (e: Exception) {
            return false
        } finally {
            // After a successful rename the temporary file no longer exists, so this only removes
            // what a failed write left behind.
            tmp.delete()
        }
        return true
    }

    @Synchronized
    fun clearAll(): Boolean {
        generation++
        return directory.listFiles().orEmpty()
            .fold(true) { ok, file -> file.delete() && ok }
    }

    @Synchronized
    fun readEntry(
        timestampOrDebug: Long,
        key: String,
    ): CachedValue? {
        val file = fileFor(key)
        if (!file.isFile) return null

        return try {
            DataInputStream(file.inputStream().buffered()).use { input ->
                if (input.readInt() != 1) {
                    file.delete()
                    return null
                }

                val timestampOrDebug2 = input.readLong()
                val age = clock() - timestampOrDebug2
                if (age < 0L) {
                    file.delete()
                    return null
                }
                // The first argument is a maximum age: an entry written at 1000 and read at clock
                // 4000 has age 3000 and is returned only if the limit is at least 3000; a stale
                // file is kept.
                if (age > timestampOrDebug) return null

                val size = input.readInt()
                if (size < 0 || size > maxBytes.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()) {
                    file.delete()
                    return null
                }

                val value = ByteArray(size)
                input.readFully(value)
                // Touching the file on read makes limit evict the least recently read entries
                // first.
                file.setLastModified(clock())
                CachedValue(String(value, Charsets.UTF_8), timestampOrDebug2)
            }
        } catch (e: Exception) {
            file.delete()
            null
        }
    }

    fun fileFor(key: String): File {
        val hash = MessageDigest.getInstance("SHA-256")
            .digest(key.toByteArray(Charsets.UTF_8))
            .joinToString("") { byte -> "%02x".format(byte) }
        return File(directory, "$hash.cache")
    }

    // Evicts the first entries in comparator order until both limits hold.
    private fun limit() {
        var files = directory.listFiles()
            ?.filter { file -> file.extension == "cache" }
            ?.sortedWith(compareBy { file -> file.lastModified() })
            .orEmpty()
            .toMutableList()
        var total = files.sumOf { file -> file.length() }

        while (files.size > maxEntries || total > maxBytes) {
            val file = files.removeAt(0)
            total -= file.length()
            file.delete()
        }
    }

    @Synchronized
    fun getTotalSize(): Long = directory.listFiles().orEmpty().sumOf { file -> file.length() }

    init {
        generation = 0L
        // Flag bit 2 selects 64 entries instead of 200, and bit 4 selects 8 MiB instead of 2 MiB.
        maxEntries = if ((flags and 2) != 0) 64 else 200
        maxBytes = if ((flags and 4) != 0) 8388608L else 2097152L
        clock = { TimestampOrDebugSupplier(0).invoke() as Long }
    }
}
