/*
 * Loads an image into an ImageView with center-crop scaling. load2 builds a Glide request with an
 * empty signature and the shared placeholder and error drawable, then passes it to ImageCache.load
 * with tag as the signature key.
 */
package com.jz.common.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.EmptySignature
import com.jz.common.cache.ImageCache

object ImageLoader{
    private val placeholderRes: Int = com.jz.common.R.drawable.default_placeholder // 使用一个现有的占位图
    /**
     * Errors show the same drawable as the placeholder.
     */
    private val errorRes: Int = placeholderRes  // 或者使用一个现有的错误图

    /**
     * 加载图片的简易方法（自动带着签名）
     */
    fun load2(
        context: Context,
        imageView: ImageView,
        imageUrl: String?,
        tag: String?
    ) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val uiThreadHandler = ImageCache.mainHandler
        // The request is only built here; it is started by ImageCache.load.
        val requestBuilder = Glide.with(context)
            .load(imageUrl)
            .signature(EmptySignature.obtain())  
            .centerCrop()  
            .placeholder(placeholderRes)
            .error(errorRes)
        ImageCache.load(requestBuilder, imageView, imageUrl, signatureKey = tag)
    }
}
