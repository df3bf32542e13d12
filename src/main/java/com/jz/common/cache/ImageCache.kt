package com.jz.common.cache

import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.RequestBuilder

object ImageCache {
    val mainHandler = Handler(Looper.getMainLooper())
    /** The view's binding goes through [UnifiedImageLoader], which ties it to the picture store. */
    fun clear(target: ImageView) = UnifiedImageLoader.clear(target)

    /** [useSharedScope] keeps the picture per account, [signatureKey] names its asset. */
    @Suppress("UNCHECKED_CAST")
    fun load(
        request: RequestBuilder<*>,
        target: ImageView,
        primaryUrl: String?,
        useSharedScope: Boolean = false,
        signatureKey: String? = null,
        fallbackUrls: List<String> = emptyList()
    ) = UnifiedImageLoader.into(request as RequestBuilder<Any>, target, primaryUrl, useSharedScope, signatureKey, fallbackUrls)

    fun findLifecycleOwner(context: Context): LifecycleOwner? = when (context) {
        is LifecycleOwner -> context
        is ContextWrapper -> context.baseContext.takeIf { it !== context }
            ?.let(::findLifecycleOwner)
        else -> null
    }
}
