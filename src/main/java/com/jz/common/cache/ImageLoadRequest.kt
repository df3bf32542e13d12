/*
 * Binds one ImageView to a cache-backed Glide load and keeps loading in step with the view's
 * attach state and its lifecycle owner. Attaching or starting registers a cache callback,
 * prefetches the current URL, loads it through Glide and posts a refresh timed from the cache
 * entry. Detaching or stopping cancels every posted task and the registration but keeps the
 * request reusable; close ends it for good and unhooks both listeners. Posted tasks and loads
 * first check that this request is still the one ImageCache.requests maps to the view, so a
 * superseded request does nothing.
 */
package com.jz.common.cache

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.account.UserSession
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.EmptySignature
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class ImageLoadRequest(
    val requestBuilder: RequestBuilder<*>,
    target: ImageView,
    primaryUrl: String?,
    val scope: String,
    val useSharedScope: Boolean,
    val signatureKey: String?,
    fallbackUrls: List<String>
) : View.OnAttachStateChangeListener, DefaultLifecycleObserver, AutoCloseable {
    val targetRef = WeakReference(target)
    val primaryUrl = primaryUrl?.takeIf(String::isNotBlank)
    /**
     * Fallbacks come first, then the primary; blanks and duplicates are dropped, and an empty
     * result becomes a single null so currentUrl can always index. Example: fallbacks ["a", " ",
     * "b"], primary "b" gives ["a", "b"].
     */
    val urlCandidates = (fallbackUrls.filterNot(String::isBlank) + listOfNotNull(this.primaryUrl))
        .distinct()
        .ifEmpty { listOf<String?>(null) }
    val lifecycle = ImageCache.findLifecycleOwner(target.context)?.lifecycle
    val cacheManager = ImageCacheManager.getCache(target.context)
    /**
     * Session captured at creation; loadImage clears the view instead of loading once the current
     * session differs.
     */
    val diskPolicy = if (useSharedScope) UserSession.current else null
    var task: CacheRegistration? = null
    var reloadPending = false
    var pending = false
    var lastResult: String? = null
    /**
     * Index into urlCandidates; it must stay below that list's size or currentUrl throws.
     */
    var fallbackIndex = 0
    /**
     * Every posted Runnable checks this, so work queued before close has no effect.
     */
    @Volatile var closed = false
    val scheduled = AtomicBoolean(false)
    val clearTask = Runnable { if (!closed) targetRef.get()?.let { ImageCache.clear(it) } }
    val startTask = Runnable {
        val target = targetRef.get()
        if (!closed &&
            target != null &&
            ImageCache.requests[target] === this
        ) {
            startLoading()
        }
    }
    val refreshTask = Runnable {
        val target = targetRef.get()
        if (!closed &&
            target != null &&
            ImageCache.requests[target] === this &&
            task != null &&
            target.isAttachedToWindow
        ) {
            val url = currentUrl()
            if (!url.isNullOrBlank()) {
                cacheManager.prefetch(url, scope, signature())
                scheduleRefresh()
            }
        }
    }

    /**
     * The closed flag makes repeat calls no-ops.
     */
    override fun close() {
        if (closed) return
        closed = true
        cancelLoad()
        targetRef.get()?.removeOnAttachStateChangeListener(this)
        lifecycle?.removeObserver(this)
    }

    fun startLoading() {
        val target = targetRef.get() ?: return
        if (!target.isAttachedToWindow) return
        currentUrl()?.let { cacheManager.prefetch(it, scope, signature()) }
        // A pending reload forces the Glide load even when the cached revision has not changed.
        loadImage(!reloadPending)
        scheduleRefresh()
    }

    /**
     * The signature key applies only while the current candidate is the primary URL; fallback URLs
     * are keyed without it.
     */
    fun signature() = primaryUrl?.takeIf { currentUrl() == it }?.let { signatureKey }
    fun currentUrl() = urlCandidates[fallbackIndex]

    fun scheduleRefresh() {
        ImageCache.mainHandler.removeCallbacks(refreshTask)
        val url = currentUrl() ?: return
        if (closed || task == null) return
        val target = targetRef.get() ?: return
        if (!target.isAttachedToWindow || url.isBlank()) return
        // Time until the cached entry for this URL is next due for a check.
        val delay = synchronized(cacheManager.lock) {
            val key = cacheManager.cacheKey(url, scope, signature())
            val entry = cacheManager.index.entries[key]
            // No entry means retry in 60 s. A missing blob after failures waits until retryAt,
            // clamped to 1 s–1 day. Otherwise the due time is checked + ttl (0 if stale), pushed
            // back to retryAt, minus now, clamped to 1 s–ttl. Example: ttl 1 day, checked 20 h
            // ago, retryAt 0 gives 4 h.
            when {
                entry == null -> 60_000L
                !cacheManager.blobFile(entry).isFile && entry.failures > 0 ->
                    (entry.retryAt - cacheManager.clock()).coerceIn(1_000L, 86_400_000L)
                else -> {
                    val ttl = if (cacheManager.isLongLived(key)) 259_200_000L else 86_400_000L
                    (maxOf(if (cacheManager.isStale(key, entry)) 0L else entry.checked + ttl, entry.retryAt) -
                        cacheManager.clock()).coerceIn(1_000L, ttl)
                }
            }
        }
        ImageCache.mainHandler.postDelayed(
            refreshTask,
            delay
        )
    }

    fun cancelLoad() {
        ImageCache.mainHandler.removeCallbacks(refreshTask)
        ImageCache.mainHandler.removeCallbacks(startTask)
        ImageCache.mainHandler.removeCallbacks(clearTask)
        scheduled.set(false)
        pending = false
        // Closing the registration drops this request's callback from the cache manager.
        task?.close()
        task = null
    }

    fun loadImage(onlyIfChanged: Boolean) {
        val target = targetRef.get()
        if (target == null) {
            close()
            return
        }
        // A request replaced in the map for this view must not overwrite the newer load.
        if (closed || ImageCache.requests[target] !== this) return
        if (useSharedScope && diskPolicy != UserSession.current) {
            ImageCache.clear(target)
            return
        }
        var url = currentUrl()
        val result = url?.takeIf { it.startsWith("https://") || it.startsWith("http://") }?.let {
            cacheManager.revisionOf(it, scope, signature())
        }
        // Compares the cache revision with the one last handed to Glide; unchanged revisions skip
        // the reload.
        if (onlyIfChanged && result == lastResult) return

        val context = target.context
        val key = signature()
        // Only http(s) URLs are wrapped as CachedImage with revision and lastModified; any other
        // value goes to Glide as is, including null.
        val source = url?.takeIf(String::isNotBlank)?.takeIf {
            it.startsWith("https://") || it.startsWith("http://")
        }?.let {
            val manager = ImageCacheManager.getCache(context)
            manager.prefetch(it, scope, key)
            CachedImage(
                it,
                scope,
                manager.revisionOf(it, scope, key),
                manager.lastModified,
                key
            )
        } ?: url

        // Records the revision that was applied, null for a raw URL; the builder is cloned so the
        // caller's builder stays unchanged.
        lastResult = (source as? CachedImage)?.revision
        (requestBuilder.clone() as RequestBuilder<Any>)
            .load(source)
            .signature(EmptySignature.obtain())
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .addListener(ImageLoadListener(this))
            .into(target)
    }

    fun attachCallback() {
        // A non-null task means a callback is already registered, so this avoids duplicate
        // registrations.
        if (closed || task != null) return
        val target = targetRef.get() ?: return
        if (!target.isAttachedToWindow) return
        val current = lifecycle
        // Without a lifecycle owner, an attached view is enough to register.
        if (current == null || current.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            val callback = CacheRequestHandler(this)
            cacheManager.callbacks.add(callback)
            task = CacheRegistration(cacheManager, callback)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val target = targetRef.get()
        if (target != null) {
            // Removing the mapping and closing whatever was mapped also stops a newer request for
            // the same view.
            ImageCache.requests.remove(target)?.close()
            return
        }
        close()
    }

    override fun onStart(owner: LifecycleOwner) {
        attachCallback()
        startLoading()
    }

    /**
     * Stop and detach only cancel, so a later start or attach can register and load again.
     */
    override fun onStop(owner: LifecycleOwner) = cancelLoad()
    override fun onViewAttachedToWindow(view: View) {
        attachCallback()
        startLoading()
    }
    override fun onViewDetachedFromWindow(view: View) = cancelLoad()
}
