/*
 * Glide factory that builds a new CachedImageLoader bound to the context it was given, once for
 * each build call.
 */
package com.jz.common.cache

import android.content.Context
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class CachedImageLoaderFactory(private val context: Context) : ModelLoaderFactory<CachedImage, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<CachedImage, InputStream> =
        CachedImageLoader(context)

    /**
     * There is nothing to release, since the factory holds only the context.
     */
    override fun teardown() = Unit
}
