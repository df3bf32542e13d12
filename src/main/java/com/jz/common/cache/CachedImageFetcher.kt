package com.jz.common.cache

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.io.FileInputStream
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
    /** The fetch state under one lock: a open stream, b pending future, c cancelled, d cleaned up, e delivering. */
    private class FetchState {
        val f_3 = Any()
        var a: InputStream? = null
        var b: CompletableFuture<*>? = null
        var c = false
        var d = false
        var e = false
    }

    private val state = FetchState()

    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in InputStream>
    ) {
        val future = try {
            val cache = ImageCachePolicy.getCache(loader.context)
            cache.openImage(model.generation, model.url, model.scope, model.assetId)
        } catch (e: Exception) {
            // Once cancel() or cleanup() has run, no failure is reported.
            if (!synchronized(state.f_3) { state.c || state.d }) callback.onLoadFailed(e)
            return
        }
        // If cancel() or cleanup() ran first, they found no future to cancel, so it is cancelled
        // below instead.
        val alreadyCancelled = synchronized(state.f_3) {
            if (state.c || state.d) true
            else {
                state.b = future
                false
            }
        }
        if (alreadyCancelled && !future.isDone) future.cancel(false)

        future.whenComplete { stream, error ->
            if (error != null) {
                val aborted = synchronized(state.f_3) { state.c || state.d }
                if (!aborted) {
                    // Stages may wrap the error in CompletionException; report the underlying
                    // cause, wrapping non-Exception throwables.
                    val cause = (error as? CompletionException)?.cause ?: error
                    callback.onLoadFailed(
                        cause as? Exception ?: IOException("Image loading failed", cause)
                    )
                }
                return@whenComplete
            }
            if (stream != null) {
                // While e is true, cleanup() leaves the stream open for this thread to handle.
                val registered = synchronized(state.f_3) {
                    if (state.c || state.d) false
                    else {
                        state.a = stream
                        state.e = true
                        true
                    }
                }
                // Aborted before delivery: nothing else holds this stream, so close it here.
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
                    // If cleanup() ran during delivery it skipped the close; it is taken under the
                    // lock so it closes once.
                    val pending = synchronized(state.f_3) {
                        state.e = false
                        if (state.d) {
                            (state.a as FileInputStream?).also { state.a = null }
                        } else {
                            null
                        }
                    }
                    try {
                        pending?.close()
                    } catch (_: IOException) {
                    }
                }
            } else if (!synchronized(state.f_3) { state.c || state.d }) {
                callback.onLoadFailed(IOException("No cached image"))
            }
        }
    }

    override fun getDataSource(): DataSource = DataSource.LOCAL

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    override fun cleanup() {
        val future: CompletableFuture<*>?
        val pending = synchronized(state.f_3) {
            state.d = true
            future = state.b as CompletableFuture<*>?
            state.b = null
            if (state.e) null else (state.a as FileInputStream?).also { state.a = null }
        }
        // cancel(false) does not interrupt a running load.
        if (future != null && !future.isDone) future.cancel(false)
        try {
            pending?.close()
        } catch (_: IOException) {
        }
    }

    override fun cancel() {
        val future = synchronized(state.f_3) {
            state.c = true
            (state.b as CompletableFuture<*>?).also { state.b = null }
        }
        if (future != null && !future.isDone) future.cancel(false)
    }
}
