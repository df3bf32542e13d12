/*
 * Sets up Glide with capped caches and teaches it to load CachedImage models. The memory cache
 * starts from two screens' worth of bitmaps. The disk cache is 32 MiB, in the internal cache
 * folder "images_v1". Requests by default keep only decoded resources on disk. registerComponents
 * appends a factory that turns a CachedImage into an InputStream.
 */
package com.jz.common.cache

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.GlideModule
import com.bumptech.glide.request.RequestOptions
import java.io.InputStream

class BoundedGlideModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val calculator = MemorySizeCalculator.Builder(context)
            .setMemoryCacheScreens(2f)
            .build()
        // The calculator's size is capped, so a suggested 60 MiB becomes 50,331,648 bytes (48
        // MiB), while 30 MiB passes through unchanged.
        builder.setMemoryCache(
            LruResourceCache(calculator.memoryCacheSize.coerceAtMost(48 * 1024 * 1024).toLong())
        )
        builder.setDiskCache(
            InternalCacheDiskCacheFactory(context, "images_v1", 32L * 1024 * 1024)
        )
        builder.setDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The factory gets the application context, which lives as long as the process, not the
        // context passed in.
        val applicationContext = context.applicationContext
        registry.append(
            CachedImage::class.java,
            InputStream::class.java,
            CachedImageLoaderFactory(applicationContext)
        )
    }
}
