/*
 * Keeps strings as one file per key, named by the key's SHA-256 hash, each with a 16-byte header
 * before the payload. Reads skip expired entries and delete unreadable or future-dated ones. Reads
 * and writes both touch the modification time, which each write then uses to evict least recently
 * used files. A caller can take generation() before slow work and pass it to write, so a clear()
 * in between makes that write return false. Every public method is synchronized on the instance.
 */
package com.jz.common.cache

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.MessageDigest

class DiskReadCache(
    private val directory: File,
    private val maxEntries: Int = 64,
    private val maxBytes: Long = 8 * 1024 * 1024,
    private val now: () -> Long = { System.currentTimeMillis() },
) {
    private var generation = 0L

    @Synchronized
    fun read(key: String, maxAgeMs: Long): String? = readEntry(key, maxAgeMs)?.value

    // Entry layout: format version (int), stored-at time (long), payload length (int), payload bytes.
    @Synchronized
    fun readEntry(key: String, maxAgeMs: Long): Cached? = file(key).takeIf { it.isFile }?.let { file ->
        try {
            DataInputStream(BufferedInputStream(FileInputStream(file))).use { input ->
                if (input.readInt() != 1) return null.also { file.delete() }
                val storedAt = input.readLong()
                val age = now() - storedAt
                // A stored time later than now() is treated as corrupt and removed.
                if (age < 0) return null.also { file.delete() }
                // Expired entries stay on disk; only eviction or clear removes them.
                if (age > maxAgeMs) return null
                val size = input.readInt()
                // The length must fit the byte limit, capped to Int range; with the default 8 MiB,
                // a stored length of 9,000,000 deletes the file.
                if (size !in 0..maxBytes.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()) {
                    return null.also { file.delete() }
                }
                val bytes = ByteArray(size)
                input.readFully(bytes)
                // Refreshing the modification time moves this entry to the back of the eviction
                // order.
                file.setLastModified(now())
                Cached(String(bytes), storedAt)
            }
        } catch (_: Exception) {
            file.delete()
            null
        }
    }

    @Synchronized
    fun write(key: String, value: String, expectedGeneration: Long = generation): Boolean {
        if (expectedGeneration != generation) return false
        val bytes = value.toByteArray()
        // 16 bytes of header precede the payload.
        if (bytes.size + 16 > maxBytes) return false
        directory.mkdirs()
        val destination = file(key)
        val temporary = File(directory, "${destination.name}.tmp")
        return try {
            DataOutputStream(BufferedOutputStream(FileOutputStream(temporary))).use { output ->
                output.writeInt(1)
                output.writeLong(now())
                output.writeInt(bytes.size)
                output.write(bytes)
            }
            // A stale destination must be gone before the rename. If it can't be deleted, the
            // write fails and the old entry stays.
            if (destination.exists() && !destination.delete()) return false.also { temporary.delete() }
            if (!temporary.renameTo(destination)) return false.also { temporary.delete() }
            destination.setLastModified(now())
            // Evict least recently used entries until both limits hold.
            val files = directory.listFiles().orEmpty()
                .filter { it.extension == "cache" }
                .sortedBy { it.lastModified() }
                .toMutableList()
            var totalBytes = files.sumOf { it.length() }
            // Files are sorted oldest first, so index 0 is always the least recently used.
            while (files.size > maxEntries || totalBytes > maxBytes) {
                val evicted = files.removeAt(0)
                totalBytes -= evicted.length()
                evicted.delete()
            }
            true
        } catch (_: Exception) {
            false
        } finally {
            // After a successful rename the temporary file no longer exists, so this only removes
            // leftovers from failed writes.
            temporary.delete()
        }
    }

    @Synchronized
    fun generation(): Long = generation

    @Synchronized
    fun clear(): Boolean {
        // The generation rises before deleting, so any write holding the old generation is
        // rejected even if it runs right after.
        generation++
        var cleared = true
        // delete() is placed first so it runs on every file even after an earlier failure.
        directory.listFiles().orEmpty().forEach { cleared = it.delete() && cleared }
        return cleared
    }

    @Synchronized
    fun sizeBytes(): Long = directory.listFiles().orEmpty().sumOf { it.length() }

    // Hashing gives every key a fixed 64-character hex name, whatever characters the key holds.
    private fun file(key: String) = File(
        directory,
        MessageDigest.getInstance("SHA-256")
            .digest(key.toByteArray())
            .joinToString("") { "%02x".format(it) } +
            ".cache",
    )

    data class Cached(val value: String, val storedAt: Long)
}
