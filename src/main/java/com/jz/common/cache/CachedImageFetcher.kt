/*
 * Adapts the image cache to Glide's DataFetcher: loadData asks the cache for a future stream and
 * reports its outcome to the callback. The completion handler, cancel and cleanup share FetchState
 * under one lock, and that lock decides which of them closes the stream. Once cancel or cleanup
 * has run, failures are no longer reported and a late stream is closed instead of delivered. The
 * completion may run on another thread, so cleanup can arrive during delivery, and the delivering
 * flag then leaves closing to the delivery thread.
 */
package com.jz.common.cache

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionException

/**
 * Fetches one [CachedImage] from the cache. [cancel] only requests cancellation; [cleanup]
 * closes the stream unless it is still being delivered.
 */
class CachedImageFetcher(
    private val loader: CachedImageLoader,
    private val model: CachedImage
) : DataFetcher<InputStream> {
    /** The fetch state, guarded by [lock]. */
    private class FetchState {
        val lock = Any()
        var stream: InputStream? = null
        var future: CompletableFuture<*>? = null
        var cancelled = false
        var cleanedUp = false
        var delivering = false
    }

    /**
     * One instance per fetcher; cancelled and cleanedUp only ever go from false to true, while
     * delivering is set and cleared around each delivery.
     */
    private val state = FetchState()

    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in InputStream>
    ) {
        // Failures thrown while getting the cache or starting the open are reported through the
        // same callback as asynchronous ones, unless the fetch was already aborted.
        val future = try {
            val cache = ImageCachePolicy.getCache(loader.context)
            cache.openImage(model.generation, model.url, model.scope, model.assetId)
        } catch (e: Exception) {
            if (!synchronized(state.lock) { state.cancelled || state.cleanedUp }) callback.onLoadFailed(e)
            return
        }
        val alreadyCancelled = synchronized(state.lock) {
            if (state.cancelled || state.cleanedUp) true
            else {
                state.future = future
                false
            }
        }
        // The future appeared after cancel or cleanup had already run, so no later call will
        // cancel it and it must be cancelled here.
        if (alreadyCancelled && !future.isDone) future.cancel(false)

        future.whenComplete { stream, error ->
            if (error != null) {
                val aborted = synchronized(state.lock) { state.cancelled || state.cleanedUp }
                if (!aborted) {
                    // Unwraps CompletionException, and a cause that is not an Exception, such as
                    // an Error, is wrapped in an IOException.
                    val cause = (error as? CompletionException)?.cause ?: error
                    callback.onLoadFailed(
                        cause as? Exception ?: IOException("Image loading failed", cause)
                    )
                }
                return@whenComplete
            }
            if (stream != null) {
                // While delivering, cleanup() leaves the stream open for this thread to handle.
                val registered = synchronized(state.lock) {
                    if (state.cancelled || state.cleanedUp) false
                    else {
                        state.stream = stream
                        state.delivering = true
                        true
                    }
                }
                if (!registered) {
                    try {
                        stream.close()
                    } catch (_: IOException) {
                    }
                    return@whenComplete
                }
                try {
                    callback.onDataReady(stream)
                } finally {
                    // If cleanup ran during onDataReady it skipped the stream, so this thread
                    // takes the stream and closes it.
                    val pending = synchronized(state.lock) {
                        state.delivering = false
                        if (state.cleanedUp) {
                            state.stream.also { state.stream = null }
                        } else {
                            null
                        }
                    }
                    try {
                        pending?.close()
                    } catch (_: IOException) {
                    }
                }
            } else if (!synchronized(state.lock) { state.cancelled || state.cleanedUp }) {
                // A null stream with no error means the cache has no image, and it is reported as
                // a failure unless the fetch was aborted.
                callback.onLoadFailed(IOException("No cached image"))
            }
        }
    }

    override fun getDataSource(): DataSource = DataSource.LOCAL

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun cleanup() {
        val future: CompletableFuture<*>?
        val pending = synchronized(state.lock) {
            state.cleanedUp = true
            future = state.future
            state.future = null
            // While delivering, the stream is left to the delivery thread; otherwise it is taken
            // and cleared so that it is closed only once.
            if (state.delivering) null else state.stream.also { state.stream = null }
        }
        if (future != null && !future.isDone) future.cancel(false)
        try {
            pending?.close()
        } catch (_: IOException) {
        }
    }

    override fun cancel() {
        val future = synchronized(state.lock) {
            state.cancelled = true
            // Unlike cleanup, cancel leaves the stream alone, so a stream that is already
            // registered stays until cleanup closes it.
            state.future.also { state.future = null }
        }
        if (future != null && !future.isDone) future.cancel(false)
    }
}
