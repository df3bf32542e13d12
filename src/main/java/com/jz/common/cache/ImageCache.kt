package com.jz.common.cache

import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import app.account.UserSession
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import java.util.WeakHashMap

object ImageCache {
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Entries drop once their view is collected. Accessed on the main thread, which load enforces.
     */
    val requests = WeakHashMap<ImageView, ImageLoadRequest>()

    fun clear(target: ImageView) {
        requests.remove(target)?.close()
        Glide.with(target).clear(target)
    }

    fun load(
        request: RequestBuilder<*>,
        target: ImageView,
        primaryUrl: String?,
        useSharedScope: Boolean = false,
        signatureKey: String? = null,
        fallbackUrls: List<String> = emptyList()
    ) {
        check(Looper.myLooper() == Looper.getMainLooper())
        val previous = requests[target]
        // Closes the old request before the new one registers, so the old one's pending tasks see
        // they are stale.
        requests.remove(target)?.close()
        if (previous != null) Glide.with(target).clear(target)
        // Signed-in users get their own scope, and everyone without a session shares "guest".
        val scope = if (useSharedScope) {
            "account:${UserSession.current?.userId ?: "guest"}"
        } else {
            "public"
        }
        val next = ImageLoadRequest(
            request,
            target,
            primaryUrl,
            scope,
            useSharedScope,
            signatureKey,
            fallbackUrls
        ).also { requests[target] = it }
        next.targetRef.get()?.addOnAttachStateChangeListener(next)
        next.lifecycle?.addObserver(next)
        next.attachCallback()
        next.loadImage(false)
        next.scheduleRefresh()
    }

    fun findLifecycleOwner(context: Context): LifecycleOwner? = when (context) {
        is LifecycleOwner -> context
        is ContextWrapper -> context.baseContext.takeIf { it !== context }
            ?.let(::findLifecycleOwner)
        else -> null
    }
}
