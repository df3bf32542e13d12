/*
 * Binds an ImageView to a Glide load whose model carries a revision from the ImageCachePolicy
 * store, and reloads the view when that revision changes. `into` runs on the main thread. It
 * replaces any earlier binding for the view in a weak map and starts a Binding that follows the
 * view's attach state and its host lifecycle. While the view is attached and the host is started,
 * a binding subscribes to store change keys and also polls on a timer set by nextCheckDelay.
 * Failed loads move through the fallback urls one at a time, and private images are cleared once
 * the user session changes.
 */
package com.jz.common.cache

import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jz.common.sp.UserManager
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

object UnifiedImageLoader {

    /**
     * The view is held through a WeakReference. This binding is the value in a WeakHashMap keyed
     * by that same view, and a strong reference from value to key would keep the entry alive
     * forever.
     */
    class Binding<T : Any>(
        private val request: RequestBuilder<T>,
        target: ImageView,
        url: String?,
        private val scope: String,
        private val privateImage: Boolean,
        val assetId: String?,
        fallbackUrls: List<String>,
    ) : View.OnAttachStateChangeListener, DefaultLifecycleObserver, AutoCloseable {

        private val primaryUrl = url?.takeIf { it.isNotBlank() }
        /**
         * The primary url comes first, then the non-blank fallbacks, with duplicates removed. For
         * example, url " " with fallbacks ["a", "a"] gives ["a"]. When nothing is left, the list
         * is [null], so index 0 still exists and a null model is loaded.
         */
        private val candidates = buildList {
            primaryUrl?.let(::add)
            fallbackUrls.filterTo(mutableListOf()) { it.isNotBlank() }.forEach(::add)
        }.distinct().ifEmpty { listOf(null) }
        private val target = WeakReference(target)
        /**
         * This is resolved once from the view's context. It is null when no LifecycleOwner is
         * found, and then only attach and detach events pause and resume the binding.
         */
        private val lifecycle = target.context.owner()?.lifecycle
        private val store = ImageCachePolicy.store(target.context)
        private var candidate = 0
        private var lastRevision: String? = null
        /**
         * Taken once at construction; render compares it with the current snapshot to detect a
         * user switch.
         */
        private val session = if (privateImage) UserManager.sessionSnapshot() else null
        /**
         * Coalesces store notifications, so at most one pendingRender is posted until it runs.
         */
        private val renderQueued = AtomicBoolean(false)
        private var fallbackQueued = false
        private var subscription: AutoCloseable? = null
        /**
         * Moves to the next candidate and resets failed and lastRevision, so render does a full
         * load. The bindings check skips the step if the view has since been rebound.
         */
        private val nextCandidate = Runnable {
            fallbackQueued = false
            val image = this.target.get()
            if (!closed && image != null && bindings[image] === this && candidate + 1 < candidates.size) {
                candidate++
                failed = false
                lastRevision = null
                render(false)
                schedule()
            }
        }
        /**
         * Runs only while subscribed, and reloads only when the revision differs from the last
         * load.
         */
        private val pendingRender = Runnable {
            renderQueued.set(false)
            if (!closed && subscription != null) {
                render(true)
                schedule()
            }
        }
        private val tick = Runnable {
            if (!closed) {
                checkAndRender()
            }
        }
        @Volatile
        private var closed = false
        var failed = false
            private set
        /**
         * candidate stays below candidates.size, because each increment is guarded by `candidate +
         * 1 < candidates.size`.
         */
        private val url get() = candidates[candidate]

        // The asset id only applies while the primary url is being shown.
        private val currentAssetId get() = assetId.takeIf { primaryUrl != null && url == primaryUrl }

        /**
         * store.check runs before render so the revision read there is current. After a failure,
         * changedOnly is false, so each tick retries even with an unchanged revision.
         */
        private fun checkAndRender() {
            val image = target.get()
            if (image != null && image.isAttachedToWindow) {
                url?.let { store.check(it, scope, currentAssetId) }
                render(changedOnly = !failed)
                schedule()
            }
        }

        /**
         * Cancels all three posted runnables and drops the store subscription, but leaves the
         * shown image in place.
         */
        private fun pause() {
            handler.removeCallbacks(tick)
            handler.removeCallbacks(pendingRender)
            handler.removeCallbacks(nextCandidate)
            renderQueued.set(false)
            fallbackQueued = false
            subscription?.close()
            subscription = null
        }

        private fun render(changedOnly: Boolean) {
            // The view has been collected, so the binding has nothing left to drive.
            val image = target.get() ?: run {
                close()
                return
            }
            // Ignores a binding whose view has since been bound again through `into`.
            if (closed || bindings[image] !== this) return
            if (
                privateImage &&
                session != UserManager.sessionSnapshot()
            ) {
                // Uses the outer clear, which removes this binding from the map and clears the
                // Glide target.
                clear(image)
                return
            }
            // Only http(s) urls get a revision. For any other url, lastRevision is also null, so
            // with changedOnly the null == null check returns and no reload happens.
            val revision = url
                ?.takeIf { it.startsWith("https://") || it.startsWith("http://") }
                ?.let { store.version(it, scope, currentAssetId) }
            if (changedOnly && revision == lastRevision) return

            val loadedCandidate = url
            val model = model(image.context, loadedCandidate, scope, currentAssetId)
            // Recorded from the model actually loaded, not from the revision read above.
            lastRevision = (model as? CachedImage)?.revision
            val listener = object : RequestListener<Any> {
                override fun onLoadFailed(
                    error: GlideException?,
                    model: Any?,
                    target: Target<Any>,
                    isFirstResource: Boolean
                ): Boolean {
                    val current = this@Binding.target.get()
                    if (!closed && current != null && bindings[current] === this@Binding) {
                        failed = true
                        // Queues at most one fallback step. When no candidate is left, it keeps
                        // polling so a later tick retries.
                        if (candidate + 1 < candidates.size && !fallbackQueued) {
                            fallbackQueued = true
                            handler.post(nextCandidate)
                        } else {
                            schedule()
                        }
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Any,
                    model: Any,
                    target: Target<Any>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    val current = this@Binding.target.get()
                    if (!closed && current != null && bindings[current] === this@Binding) {
                        failed = false
                        schedule()
                    }
                    return false
                }
            }
            (request.clone() as RequestBuilder<Any>)
                .load(model)
                .signature(ImageCachePolicy.signature())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .addListener(listener)
                .into(image)
        }

        private fun resume() {
            val image = target.get()
            // Subscribes only once, only when attached, and only when the host is at least STARTED
            // or has no lifecycle.
            if (!closed && subscription == null && image != null && image.isAttachedToWindow) {
                if (lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == false) return
                subscription = store.observe { key ->
                    if (!closed && (key == "*" || url?.let { store.affects(key, it, scope, currentAssetId) } == true)) {
                        if (renderQueued.compareAndSet(false, true)) handler.post(pendingRender)
                    }
                }
            }
        }

        private fun schedule() {
            // Removing the tick first keeps at most one tick pending per binding.
            handler.removeCallbacks(tick)
            val target = url
            val image = this.target.get()
            if (
                !closed &&
                subscription != null &&
                image != null &&
                image.isAttachedToWindow &&
                !target.isNullOrBlank()
            ) {
                // Requires an active subscription, so no tick runs while paused or closed.
                handler.postDelayed(tick, store.nextCheckDelay(target, scope, currentAssetId))
            }
        }

        override fun close() {
            // Idempotent; later callbacks see closed and do nothing.
            if (closed) return
            closed = true
            pause()
            target.get()?.removeOnAttachStateChangeListener(this)
            lifecycle?.removeObserver(this)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // clearBinding also removes the map entry; if the view is already gone, only the
            // binding is closed.
            target.get()?.let(::clearBinding) ?: close()
        }

        override fun onStart(owner: LifecycleOwner) {
            resume()
            checkAndRender()
        }

        override fun onStop(owner: LifecycleOwner) = pause()
        override fun onViewAttachedToWindow(view: View) {
            resume()
            checkAndRender()
        }

        override fun onViewDetachedFromWindow(view: View) = pause()

        /**
         * Listeners are registered and the subscription opened before the first render, because
         * schedule needs the subscription.
         */
        fun start() {
            target.get()?.addOnAttachStateChangeListener(this)
            lifecycle?.addObserver(this)
            resume()
            render(changedOnly = false)
            schedule()
        }
    }

    fun model(
        context: Context,
        url: String?,
        scope: String = "public",
        assetId: String? = null,
    ): Any? {
        // Blank or non-http values are returned unchanged for Glide to load as they are.
        if (url.isNullOrBlank() || (!url.startsWith("https://") && !url.startsWith("http://"))) return url
        val store = ImageCachePolicy.store(context)
        store.check(url, scope, assetId)
        // Revision and generation are part of the model, so a new revision gives Glide a different
        // model to load.
        return CachedImage(
            url = url,
            scope = scope,
            revision = store.version(url, scope, assetId),
            generation = store.generation,
            assetId = assetId,
        )
    }

    fun <T : Any> into(
        request: RequestBuilder<T>,
        target: ImageView,
        url: String?,
        privateImage: Boolean = false,
        assetId: String? = null,
        fallbackUrls: List<String> = emptyList(),
    ) {
        // The map and the binding state are not synchronized, so callers must be on the main
        // thread.
        check(Looper.myLooper() == Looper.getMainLooper())
        val previous = bindings[target]
        clearBinding(target)
        if (previous != null) Glide.with(target).clear(target)
        // Private images are scoped per user id, or to "guest" when there is no session.
        val scope = if (privateImage) "account:${UserManager.sessionSnapshot()?.userId ?: "guest"}" else "public"
        val binding = Binding(request, target, url, scope, privateImage, assetId, fallbackUrls)
        bindings[target] = binding
        binding.start()
    }

    fun clear(target: ImageView) {
        clearBinding(target)
        Glide.with(target).clear(target)
    }

    private fun clearBinding(target: ImageView) {
        bindings.remove(target)?.close()
    }

    private fun Context.owner(): LifecycleOwner? {
        var current: Context? = this
        while (current != null) {
            if (current is LifecycleOwner) return current
            // The identity check stops the walk when a wrapper returns itself as its base context.
            current = (current as? ContextWrapper)?.baseContext?.takeIf { it !== current }
        }
        return null
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Weak keys let a collected view drop its entry without an explicit clear.
     */
    private val bindings = WeakHashMap<ImageView, Binding<*>>()
}
