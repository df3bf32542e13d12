/*
 * Keeps one process-wide CacheManager, created on first use, and clears every image cache the app
 * uses. clearAll waits for the index and briefly for queued work. Then, under the resolver lock,
 * it bumps the generation, cancels and forgets pending requests and deletes the cache files. The
 * requests' connections, tasks and futures are failed after the lock is released, and Glide's disk
 * cache and directory are cleared last.
 */
package com.jz.common.cache

import android.content.Context
import com.bumptech.glide.Glide
import com.eldarex.main.data.repository.AssetUrlResolver
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

object ImageCacheManager {
    @JvmField @Volatile var cache: CacheManager? = null
    @JvmField @Volatile var repository: AssetUrlResolver? = null

    fun clearAll(context: Context): Boolean {
        val cacheManager = getCache(context)
        // Blocks until the index has loaded, so the clear cannot run while CacheTask is still
        // replacing keyFile.
        cacheManager.indexLoaded.get()
        // Gives queued work a short chance to finish before the cache is wiped.
        runCatching {
            cacheManager.executor.submit(FlushTask()).get(2L, TimeUnit.SECONDS)
        }

        var ok = true
        val requests = synchronized(cacheManager.resolver) {
            cacheManager.generation++
            val requests = cacheManager.requests.values.toList()
            for (request in requests) {
                request.cancelled = true
                val task = request.task
                if (task != null) {
                    request.executor?.remove(task)
                }
            }
            cacheManager.requests.clear()
            cacheManager.keyFile.signatures.clear()
            cacheManager.saveIndex("")
            for (file in cacheManager.directory.listFiles().orEmpty()) {
                ok = file.delete() && ok
            }
            requests
        }

        // Each waiter on a request's future sees an IOException.
        for (request in requests) {
            request.connection?.cancel()
            request.task?.cancel(true)
            request.future.completeExceptionally(IOException("Image cache was cleared"))
        }
        // Glide requires this call off the main thread, so clearAll must not run there; the result
        // is false if any file deletion failed.
        Glide.get(context).clearDiskCache()
        File(context.cacheDir, "image_manager_disk_cache").listFiles().orEmpty()
            .forEach { file -> ok = file.delete() && ok }
        return ok
    }

    fun getCache(context: Context): CacheManager {
        val current = cache
        // Double-checked creation: the volatile field makes a finished CacheManager visible to
        // other threads, and the second check under the lock stops two threads from both creating
        // one.
        if (current == null) {
            synchronized(this) {
                var created = cache
                if (created == null) {
                    created = CacheManager(
                        File(context.applicationContext.cacheDir, "game_images_v2"),
                        CacheRequestHandler(context, 2),
                        `ImageCachePolicy$store$1$2`(
                            1,
                            ImageCacheManager,
                            ImageCacheManager::class.java,
                            "canDecode",
                            "canDecode(Ljava/io/File;)Z",
                            0,
                        ),
                        CacheTransform(2),
                        context.applicationContext.packageName ==
                            "com.example.cloudgame.platform",
                    )
                    cache = created
                }
                return created
            }
        }
        return current
    }
}
