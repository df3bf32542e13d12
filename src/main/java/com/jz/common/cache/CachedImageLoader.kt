/*
 * Glide model loader for CachedImage that pairs each model with a new CachedImageFetcher.
 */
package com.jz.common.cache

import android.content.Context
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

class CachedImageLoader(val context: Context) : ModelLoader<CachedImage, InputStream> {
    /**
     * The cache key is the revision, or the url when the revision is null, so two models with the
     * same revision share one key whatever their urls.
     */
    override fun buildLoadData(
        model: CachedImage,
        width: Int,
        height: Int,
        options: Options,
    ): ModelLoader.LoadData<InputStream> =
        ModelLoader.LoadData(ObjectKey(model.revision ?: model.url), CachedImageFetcher(this, model))

    /**
     * Accepts every CachedImage.
     */
    override fun handles(model: CachedImage): Boolean = true
}
