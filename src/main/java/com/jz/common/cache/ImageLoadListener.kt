/*
 * Glide listener that reports load results back to an ImageLoadRequest, acting only while that
 * request is still the active one for its view. A failure with URLs left posts the request's retry
 * task once and leaves the state update to that task. The final failure and every success update
 * the state directly.
 */
package com.jz.common.cache

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Moves an image request to its next URL on failure and updates its state. */
class ImageLoadListener(
    val request: ImageLoadRequest,
) : RequestListener<Any> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Any>,
        isFirstResource: Boolean,
    ): Boolean {
        val view = request.viewRef.get()
        if (!request.closed && view != null) {
            if (ImageRequests.activeRequests[view] === request) {
                request.failed = true
                if (request.urlIndex + 1 < request.urls.size) {
                    // retryPosted stays set until CacheTask mode 0 runs, so repeated failures post
                    // a single retry.
                    if (!request.retryPosted) {
                        request.retryPosted = true
                        ImageRequests.mainHandler.post(request.retryTask)
                        return false
                    }
                }
                request.updateState()
            }
        }
        // Returning false lets Glide continue its own failure handling for the target.
        return false
    }

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: Target<Any>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        val view = request.viewRef.get()
        if (!request.closed && view != null) {
            if (ImageRequests.activeRequests[view] === request) {
                request.failed = false
                request.updateState()
            }
        }
        return false
    }
}
