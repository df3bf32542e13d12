/*
 * Runs deferred steps for image requests and the cache index, selected by mode. Modes 0 and 1 are
 * the tasks that ImageLoadListener and CacheRequestHandler post, and each first clears the flag
 * that kept duplicates from being posted. The last mode loads the index under the resolver lock,
 * replays updates queued before it existed and then releases waiters of indexLoaded.
 */
package com.jz.common.cache

import java.io.File

/**
 * Main-thread and background steps of image requests and the cache: mode 0 retries
 * with the next URL, mode 1 refreshes, mode 2 starts loading and any other mode
 * loads the cache index.
 */
class CacheTask(
    val target: AutoCloseable,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val request = target as ImageLoadRequest
                // Cleared first, so that a failure of the next URL can post another retry.
                request.retryPosted = false
                val view = request.viewRef.get()
                // The retry is dropped if the view now shows a different request or no URL is
                // left.
                if (!request.closed && view != null && ImageRequests.activeRequests[view] === request &&
                    request.urlIndex + 1 < request.urls.size
                ) {
                    request.urlIndex++
                    request.failed = false
                    request.lastResult = null
                    request.loadImage(false)
                    request.updateState()
                }
            }
            1 -> {
                val request = target as ImageLoadRequest
                // Reset before loading, so a key change during this refresh schedules another one.
                request.refreshing.set(false)
                if (!request.closed && request.target != null) {
                    request.loadImage(true)
                    request.updateState()
                }
            }
            2 -> {
                val request = target as ImageLoadRequest
                if (!request.closed) {
                    request.startLoading()
                }
            }
            else -> {
                val cacheManager = target as CacheManager
                synchronized(cacheManager.resolver) {
                    // The first index file that passes the filter and parses wins, with the backup
                    // used only when index.json does not; with neither, an empty CachePolicy is
                    // used.
                    @Suppress("UNCHECKED_CAST")
                    val index = sequenceOf(
                        File(cacheManager.directory, "index.json"),
                        File(cacheManager.directory, "index.backup"),
                    ).filter(CacheTransform(4) as (File) -> Boolean)
                        .mapNotNull(CacheTransform(0) as (File) -> CachePolicy?)
                        .firstOrNull() ?: CachePolicy()
                    cacheManager.keyFile = index
                    // An index read without these maps gets empty ones before normalizeIndex runs.
                    if (index.sourceHashes == null) {
                        cacheManager.keyFile.sourceHashes = LinkedHashMap()
                    }
                    if (cacheManager.keyFile.assetIds == null) {
                        cacheManager.keyFile.assetIds = LinkedHashMap()
                    }
                    cacheManager.normalizeIndex()
                    // Updates that arrived before the index was loaded are applied now and then
                    // dropped.
                    for ((key, value, flag) in cacheManager.pendingUpdates) {
                        cacheManager.update(key, value, flag)
                    }
                    cacheManager.pendingUpdates.clear()
                    // Partial downloads left from an earlier run are discarded.
                    cacheManager.directory.listFiles()
                        ?.filter { file -> file.name.contains(".part") }
                        ?.forEach { file -> file.delete() }
                }
                // Completed outside the lock; clearAll in ImageCacheManager blocks on this future.
                cacheManager.indexLoaded.complete(Unit)
                // "*" is the key that CacheRequestHandler mode 0 treats as affecting every
                // request.
                cacheManager.notifyChanged("*")
            }
        }
    }
}
