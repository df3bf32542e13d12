/*
 * Drives the icon of one ranked game row, where a stored IconBinding names the game, session and
 * namespace the icon belongs to. Each load step first checks that this binding is still current.
 * loadIcon either shows artwork that is already resolved or launches a main-thread coroutine that
 * registers an artwork listener through ArtworkRepositoryProvider. showArtwork and clearIcon set
 * and clear iconShown. recycle cancels the job, closes the listener, removes the lifecycle
 * observer and resets the image to a placeholder.
 */
package com.jz.main.ui.adapter

import app.account.UserSession
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.jz.common.cache.ImageCache
import com.eldarex.main.data.repository.Artwork
import com.eldarex.main.data.repository.ArtworkRepositoryProvider
import com.eldarex.main.data.repository.ListenerRegistration
import com.jz.main.ui.activity.ActionThunk
import com.jz.main.ui.view.CommunityViews
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.res2.UiDrawables
import app.res2.ViewIds

class GameRankViewHolder(private val adapter: MultiTypeGameAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rankNumber: TextView = itemView.findViewById(ViewIds.rank_number)
    val gameImage: ImageView = itemView.findViewById(ViewIds.game_image)
    val gameName: TextView = itemView.findViewById(ViewIds.game_name)
    val gameTitle: TextView = itemView.findViewById(ViewIds.game_title)
    val cornerMark: ImageView = itemView.findViewById(ViewIds.corner_mark)
    var bound = false
    var iconShown = false
    var lifecycle: Lifecycle? = null
    val lifecycleObserver = IconLifecycleObserver(this)


    /**
     * Every check must pass: the holder is bound, the stored binding is this same instance
     * (identity, not data-class equality), and its session and namespace match the current global
     * ones.
     */
    fun isBindingCurrent(example: IconBinding): Boolean {
        if (!bound) return false
        if (iconBinding !== example) return false
        if (example.owner != UserSession.stateLock.session) return false
        if (example.namespace != ArtworkRepositoryProvider.appNamespace) return false
        // Without a lifecycle the binding counts as current; with one it must be resumed
        return lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != false
    }


    var iconBinding: IconBinding? = null
    var loadJob: Job? = null

    fun loadIcon(showPlaceholder: Boolean) {
        val example = iconBinding ?: return
        if (!isBindingCurrent(example)) return
        if (example.gameId <= 0) return

        // When the artwork is already resolved and no placeholder is requested, the stored artwork
        // is shown once and no new request is made.
        if (!showPlaceholder && example.resolved) {
            if (!iconShown) showArtwork(example.artwork)
            return
        }

        // Only one load job runs at a time, so a second call while one is active returns here.
        if (loadJob?.isActive == true) return

        loadJob = CoroutineScope(Dispatchers.Main.immediate).launch {
            // The binding is checked again inside the coroutine because it may change between
            // launch and execution.
            if (isBindingCurrent(example)) requestArtwork()
        }
    }

    var iconLoader: ListenerRegistration? = null

    fun requestArtwork() {
        // A registered listener blocks a second registration until recycle closes it and sets this
        // field back to null.
        if (iconLoader != null) return
        val example = iconBinding ?: return
        if (example.gameId <= 0) return
        iconLoader = ArtworkRepositoryProvider.addListener(itemView.context.applicationContext, example.gameId, ActionThunk(this@GameRankViewHolder, 3, example), example.namespace)
    }

    fun showArtwork(artwork: Artwork?) {
        iconShown = true
        CommunityViews.loadArtwork(
            itemView.context,
            gameImage,
            artwork?.url,
            artwork?.assetId,
        )
    }

    fun clearIcon() {
        iconShown = false
        ImageCache.clear(itemView.context, gameImage)
        gameImage.setImageResource(UiDrawables.ui_browse_artwork_placeholder)
    }

    fun recycle() {
        bound = false
        loadJob?.cancel()
        loadJob = null

        iconLoader?.close()

        iconLoader = null
        lifecycle?.removeObserver(lifecycleObserver)
        lifecycle = null
        clearIcon()
    }
}
