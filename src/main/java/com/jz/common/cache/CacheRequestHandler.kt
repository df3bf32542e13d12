/*
 * Handles three kinds of callback, chosen by mode. Mode 0 receives cache-key change events and may
 * schedule a refresh of an ImageLoadRequest; a key of "*" skips the match check. Mode 1 hands a
 * stream to a Glide data callback. Any other mode looks up a cached file for a URL in older cache
 * directories. Refreshes are collapsed by the request's refreshing flag, which CacheTask mode 1
 * clears.
 */
package com.jz.common.cache

import android.content.Context
import codec.QrTokenCodec
import com.bumptech.glide.load.data.DataFetcher
import java.io.File
import java.io.InputStream

/**
 * Callback used in three roles: mode 0 reacts to changed cache keys of an image
 * request, mode 1 forwards a stream to a Glide data callback and any other mode
 * looks up an already cached file for a URL.
 */
class CacheRequestHandler(
    val target: Any,
    val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                val request = target as ImageLoadRequest
                val key = input as String
                if (!request.closed) {
                    if (key != "*") {
                        // Without a current URL there is nothing the key could match, so the event
                        // is ignored.
                        val url = request.currentUrl() ?: return Unit
                        val cacheManager = request.cacheManager
                        val scope = request.scope
                        val signature = request.signature
                        val affected = if (key == "*") {
                            true
                        } else if (scope == "public" && signature != null) {
                            // Public signed images are keyed by their encoded signature instead of
                            // by URL.
                            key == "asset:" + QrTokenCodec.encode(signature)
                        } else {
                            val cacheKey = CacheManager.cacheKey(url, scope)
                            // The alias table is read under the resolver lock because CacheTask
                            // replaces and fills the index under that same lock.
                            synchronized(cacheManager.resolver) {
                                val alias = cacheManager.keyFile.aliases[cacheKey]
                                key == (alias ?: cacheKey)
                            }
                        }
                        if (!affected) return Unit
                    }
                    // Only the first change since the last refresh posts the task; later ones are
                    // absorbed until the refresh runs and resets the flag.
                    if (request.refreshing.compareAndSet(false, true)) {
                        ImageRequests.mainHandler.post(request.refreshTask)
                    }
                }
                return Unit
            }
            1 -> {
                val stream = input as InputStream
                @Suppress("UNCHECKED_CAST")
                (target as DataFetcher.DataCallback<InputStream>).onDataReady(stream)
                return Unit
            }
            else -> {
                val url = input as String
                // Signatures rotate every six hours; the last five windows and the unversioned form are tried.
                val window = System.currentTimeMillis() / 21600000L
                val fallback = listOf("")
                // At window 100 this gives v1:100 down to v1:96, then the empty fallback: six
                // signatures per directory, twelve files in all, images_v1 first.
                val versions = (0..4).map { step -> "v1:" + (window - step) }
                val candidates = (versions + fallback) as ArrayList<String>
                @Suppress("UNCHECKED_CAST")
                val files = sequenceOf("images_v1", "image_manager_disk_cache")
                    .flatMap(CacheFileMapper(candidates, url, target as Context) as (String) -> Sequence<File>)
                // Returns null when no candidate exists as a regular file.
                return files.firstOrNull { file -> file.isFile }
            }
        }
    }
}
