/*
 * Shows one game artwork in a box whose height follows its width, taken from one of two sources.
 * loadArtwork binds a desktop-artwork request keyed by index and namespace and shows any cached or
 * already shown artwork at once. While attached, it subscribes to repository changes and runs
 * resolveDesktopArtwork, a coroutine loop that fetches, shows and retries until it succeeds or the
 * request is replaced. loadRecommendedArtwork instead drops that request and defers a URL load
 * until loadIfVisible finds the view on screen, prompted by scroll and layout listeners. Attach,
 * detach and visibility callbacks restart or cancel both paths, and the identity of artworkRequest
 * decides whether a running job's result still applies.
 */
package com.jz.main.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.s0_2
import com.jz.common.cache.ImageCache
import com.jz.main.data.model.GamePic
import com.jz.main.data.repository.DesktopArtworkCache
import com.jz.main.data.repository.DesktopArtworkRepository
import com.jz.main.data.repository.DesktopArtworkRepository.Artwork
import com.jz.main.data.repository.DesktopArtworkRepository.Namespace as ArtworkNamespace
import com.jz.main.data.repository.GameImageAssets
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.res2.MagazineArtworkStyleable
import app.res2.UiDrawables

class MagazineArtworkView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatImageView(context, attrs, 0) {

    /**
     * Width-to-height ratio read from browseArtworkRatio; 0 or less turns off the fixed-height
     * measuring in onMeasure.
     */
    private val aspectRatio: Float

    // Request state: a = index, f = namespace, b = pending, c = shown,
    // g = displayed artwork, d = retry count, e = force refresh.
    internal var artworkRequest: s0_2? = null
    /**
     * The running resolve coroutine; resolveDesktopArtwork returns while it is active, so only one
     * runs at a time.
     */
    private var loadJob: Job? = null
    /**
     * Handle from DesktopArtworkRepository.observe; it is closed before each rebind and on detach
     * so stale change callbacks stop.
     */
    private var registration: AutoCloseable? = null
    /**
     * Lifecycle found on attach; when it is null, isActivelyVisible treats the view as resumed.
     */
    internal var lifecycle: Lifecycle? = null
    /**
     * Set only by loadRecommendedArtwork; while it is non-null, scroll and layout events call
     * loadIfVisible.
     */
    internal var pendingArtwork: RecommendedArtwork? = null
    /**
     * True once loadIfVisible has started a recommended load, which gives one load per on-screen
     * stretch; resetToPlaceholder acts only when it is set.
     */
    private var placeholderShown = false
    /**
     * The observer the listeners were added to, kept so they are removed from that same one;
     * non-null means they are attached.
     */
    private var scrollObserver: ViewTreeObserver? = null
    private val visibleRect = Rect()
    internal val scrollListener = ViewTreeObserver.OnScrollChangedListener { loadIfVisible() }
    internal val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { loadIfVisible() }
    internal val lifecycleObserver = MagazineArtworkLifecycleObserver(this)

    init {
        val attributes = context.obtainStyledAttributes(attrs, MagazineArtworkStyleable.MagazineArtwork)
        // The default of 0 leaves measuring to the layout params.
        aspectRatio = attributes.getFloat(MagazineArtworkStyleable.MagazineArtwork_browseArtworkRatio, DEFAULT_STATE.toFloat())
        attributes.recycle()
        scaleType = ScaleType.CENTER_CROP
        setBackgroundResource(UiDrawables.ui_browse_artwork_background)
    }

    internal fun loadArtwork(index: Int, pictures: List<GamePic>?) {
        // Recommended-artwork state is torn down first so its listeners and flag cannot overwrite
        // the desktop artwork.
        resetToPlaceholder()
        pendingArtwork = null
        detachScrollListeners()
        GameImageAssets.register(context, index, pictures)
        // The old job and subscription were tied to the previous request and must stop.
        cancelResolve()
        registration?.close()
        registration = null
        val namespace = DesktopArtworkRepository.namespace()
        val cachedArtwork = DesktopArtworkRepository.findArtwork(index, pictures, namespace)
        // The previous request is reused only for the same index and namespace, so its shown
        // artwork can be kept.
        val current = artworkRequest?.takeIf { artworkRequest ->
            artworkRequest.a == index && artworkRequest.f as ArtworkNamespace == namespace
        }
        // Example: pictures given but nothing cached gives pending true, shown true and a null
        // artwork, and the later non-retry resolve then does nothing until a change callback;
        // pictures null with a matching earlier request whose c is true redisplays its artwork g.
        var pending = pictures != null && cachedArtwork == null
        var shown = pictures != null || current?.c == true
        var displayedArtwork = cachedArtwork
            ?: (current?.g as Artwork?).takeIf { pictures == null }
        val request = s0_2()
        request.a = index
        request.f = namespace
        request.b = pending
        request.c = shown
        request.g = displayedArtwork
        request.d = 0
        request.e = false
        artworkRequest = request
        if (shown) {
            ThumbnailLoader.show(context, this, displayedArtwork?.url, displayedArtwork?.assetId)
        } else {
            // ImageCache is cleared for this view before the placeholder is set.
            ImageCache.clear(this)
            setImageResource(UiDrawables.ui_browse_artwork_placeholder)
        }
        // When detached, onAttachedToWindow subscribes and resolves later instead.
        if (isAttachedToWindow) {
            registration = DesktopArtworkRepository.observe(context.applicationContext, index, { onArtworkChanged(request) }, namespace)
            resolveDesktopArtwork(retry = false)
        }
    }

    /**
     * Drops the desktop-artwork request and shows the placeholder; the primary URL, else the
     * alternate, loads once the view is on screen.
     */
    internal fun loadRecommendedArtwork(primary: String?, alternate: String?) {
        clearRecommendedArtwork()
        cancelResolve()
        registration?.close()
        registration = null
        artworkRequest = null
        ImageCache.clear(this)
        setImageResource(UiDrawables.ui_browse_artwork_placeholder)
        // Blank strings become null, and an alternate equal to the primary is dropped.
        pendingArtwork = RecommendedArtwork(primary?.takeIf { it.isNotBlank() }, alternate?.takeIf { it.isNotBlank() && it != primary })
        attachScrollListeners()
        // Loads now if already visible; otherwise waits for a scroll or layout event.
        loadIfVisible()
    }

    internal fun clearRecommendedArtwork() {
        resetToPlaceholder()
        pendingArtwork = null
        detachScrollListeners()
    }

    internal fun attachScrollListeners() {
        // Needs a pending recommendation and a window; the scrollObserver check stops the same
        // listeners from being added twice.
        if (pendingArtwork == null || !isAttachedToWindow || scrollObserver != null) return
        val observer = viewTreeObserver
        scrollObserver = observer
        observer.addOnScrollChangedListener(scrollListener)
        observer.addOnGlobalLayoutListener(layoutListener)
    }

    private fun detachScrollListeners() {
        val observer = scrollObserver
        // Removing listeners from a dead ViewTreeObserver throws, so only a live one is touched;
        // the field is cleared either way.
        if (observer?.isAlive == true) {
            observer.removeOnScrollChangedListener(scrollListener)
            observer.removeOnGlobalLayoutListener(layoutListener)
        }
        scrollObserver = null
    }

    internal fun resetToPlaceholder() {
        // Only a load started by loadIfVisible is undone, and clearing the flag lets the next
        // visible pass reload it.
        if (placeholderShown) {
            placeholderShown = false
            ImageCache.clear(this)
            setImageResource(UiDrawables.ui_browse_artwork_placeholder)
        }
    }

    private fun isActivelyVisible(): Boolean = isAttachedToWindow &&
            isShown &&
            windowVisibility == VISIBLE &&
            lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != false

    internal fun loadIfVisible() {
        val pending = pendingArtwork ?: return
        // Off screen, hidden, paused or zero-area: the image goes back to the placeholder.
        if (!isActivelyVisible() || !getGlobalVisibleRect(visibleRect) || visibleRect.width() <= 0 || visibleRect.height() <= 0) {
            resetToPlaceholder()
            return
        }
        // Scroll events fire repeatedly, so only the first pass of a visible stretch starts a
        // load.
        if (placeholderShown) return
        placeholderShown = true
        ThumbnailLoader.show(
            context = context,
            imageView = this,
            url = pending.primary,
            alternateUrls = listOf(pending.alternate),
        )
    }

    private fun onArtworkChanged(request: s0_2) {
        // The identity check ignores callbacks from a replaced request; retry = true skips the
        // pending gate.
        if (artworkRequest === request) resolveDesktopArtwork(retry = true)
    }

    internal fun resolveDesktopArtwork(retry: Boolean) {
        val request = artworkRequest ?: return
        // A non-retry call on a pending request does nothing unless e is set.
        if (!isActivelyVisible() || (!retry && !request.e && request.b)) return
        // An index of 0 or less never loads, and an active job is left to finish.
        if (loadJob?.isActive == true || request.a <= 0) return
        request.e = false
        // The scope is not tied to any lifecycle, so cancelResolve is what stops this loop;
        // Main.immediate keeps view updates on the UI thread.
        loadJob = CoroutineScope(Dispatchers.Main.immediate).launch {
            // The loop ends once the request is replaced or the view is no longer actively
            // visible.
            while (artworkRequest === request && isActivelyVisible()) {
                try {
                    val artwork = DesktopArtworkRepository.getArtwork(context.applicationContext, request.a, request.f as ArtworkNamespace)
                    if (artworkRequest === request && isAttachedToWindow) {
                        // Redraws only if nothing is shown yet or the artwork changed, so an
                        // identical result does not reload the image.
                        if (!request.c || request.g as Artwork? != artwork) {
                            request.g = artwork
                            request.c = true
                            ThumbnailLoader.show(context, this@MagazineArtworkView, artwork?.url, artwork?.assetId)
                        }
                        request.d = 0
                    }
                    return@launch
                } catch (error: CancellationException) {
                    // Rethrown so cancellation is not counted as a failure and retried.
                    throw error
                } catch (error: DesktopArtworkCache.RetryLaterException) {
                    // Waits the given time, at least 1 ms, then loops without counting a failure.
                    delay(error.retryAfterMillis.coerceAtLeast(1L))
                } catch (_: Exception) {
                    if (artworkRequest !== request || !isAttachedToWindow) return@launch
                    request.d = (request.d + 1).coerceAtMost(3)
                    // With nothing shown yet, the loader is called with no URL.
                    if (!request.c) {
                        ThumbnailLoader.show(context, this@MagazineArtworkView, null)
                    }
                    // Example: the first two failures wait 1 s and later ones 30 s, unless
                    // retryAfterMillis is longer; with ttl 45 000 and d = 3 the wait is 45 s.
                    val retryDelay = if (request.d >= 3) 30_000L else 1_000L
                    val ttl = DesktopArtworkRepository.retryAfterMillis(context.applicationContext, request.a, request.f as ArtworkNamespace)
                    delay(if (ttl >= retryDelay) ttl else retryDelay)
                }
            }
        }
    }

    internal fun cancelResolve() {
        loadJob?.cancel()
        loadJob = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer is removed from any old lifecycle first so it is registered once.
        lifecycle?.removeObserver(lifecycleObserver)
        lifecycle = findViewTreeLifecycleOwner()?.lifecycle
        lifecycle?.addObserver(lifecycleObserver)
        artworkRequest?.let { request ->
            request.d = 0
            registration = DesktopArtworkRepository.observe(context.applicationContext, request.a, { onArtworkChanged(request) }, request.f as ArtworkNamespace)
        }
        resolveDesktopArtwork(retry = false)
        attachScrollListeners()
        loadIfVisible()
    }

    override fun onDetachedFromWindow() {
        // Stops all work and listeners but keeps artworkRequest, so reattaching resumes it.
        cancelResolve()
        resetToPlaceholder()
        detachScrollListeners()
        lifecycle?.removeObserver(lifecycleObserver)
        lifecycle = null
        registration?.close()
        registration = null
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio > 0f && MeasureSpec.getSize(widthMeasureSpec) > 0) {
            // Example: width 300 px with ratio 1.5 gives an exact height of 200 px.
            val height = (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio).toInt()
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // Hiding cancels the resolve loop and undoes a recommended load; showing restarts both,
        // each under its own gates.
        if (isVisible) {
            resolveDesktopArtwork(retry = false)
            loadIfVisible()
        } else {
            cancelResolve()
            resetToPlaceholder()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE) {
            resolveDesktopArtwork(retry = false)
            loadIfVisible()
        } else {
            cancelResolve()
            resetToPlaceholder()
        }
    }

    companion object {
        /**
         * Used as the default aspect ratio, which turns off ratio measuring.
         */
        const val DEFAULT_STATE = 0
    }
}
