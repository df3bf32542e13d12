/*
 * Shows a ranked list of games, filling each row's rank, name, title, corner mark and an icon
 * fetched in the background. Each view holder keeps an IconBinding keyed by game id, account
 * session and artwork namespace, and bind replaces it only when one of those changes. Icons load
 * only while the row is attached and its view-tree lifecycle, if found, is at least RESUMED.
 * Attach, detach, recycle and the lifecycle observer start and stop both the fetch job and the
 * repository metadata observer, and a metadata change posts a forced reload of the same binding.
 */
package com.jz.main.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.jz.common.sp.AccountSession
import com.jz.common.sp.UserManager
import com.jz.main.R
import com.app.main.data.model.GameRankItem
import com.jz.main.data.repository.DesktopArtworkCache
import com.jz.main.data.repository.DesktopArtworkRepository
import com.jz.main.ui.view.BrowseArtwork
import com.jz.main.utils.CornerMarkUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Callers may pass their own iconArtwork; by default it calls
 * DesktopArtworkRepository.getIconArtwork.
 */
class GameRankAdapter(
    private val iconArtwork: suspend (
        Context,
        Int,
        DesktopArtworkRepository.Namespace
    ) -> DesktopArtworkRepository.Artwork? = { context, gameId, namespace ->
        DesktopArtworkRepository.getIconArtwork(context, gameId, namespace)
    },
    private val onItemClick: (GameRankItem) -> Unit
) : RecyclerView.Adapter<GameRankAdapter.GameRankViewHolder>() {

    private val games = mutableListOf<GameRankItem>()

    // The whole list is replaced and every row rebinds, so rank numbers follow the new order.
    fun updateGames(newGames: List<GameRankItem>) {
        games.clear()
        games.addAll(newGames)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameRankViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_game_rank, parent, false)
        return GameRankViewHolder(view)
    }

    override fun onBindViewHolder(holder: GameRankViewHolder, position: Int) {
        holder.bind(games[position], position)
    }

    override fun getItemCount(): Int = games.size

    override fun onViewAttachedToWindow(holder: GameRankViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.attachArtwork()
    }

    override fun onViewDetachedFromWindow(holder: GameRankViewHolder) {
        holder.detachArtwork()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: GameRankViewHolder) {
        holder.recycleArtwork()
        super.onViewRecycled(holder)
    }

    // resolved and artwork act as a per-binding cache, and canLoad compares bindings by identity,
    // so a new binding with equal values still stops work started for the old one.
    data class IconBinding(
        val gameId: Int,
        val owner: AccountSession?,
        val namespace: DesktopArtworkRepository.Namespace,
        var resolved: Boolean = false,
        var artwork: DesktopArtworkRepository.Artwork? = null
    )

    inner class GameRankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rankNumber: TextView = itemView.findViewById(R.id.rank_number)
        private val gameImage: ImageView = itemView.findViewById(R.id.game_image)
        private val gameName: TextView = itemView.findViewById(R.id.game_name)
        private val gameTitle: TextView = itemView.findViewById(R.id.game_title)
        private val cornerMark: ImageView = itemView.findViewById(R.id.corner_mark)

        private var attached = false
        private var artworkJob: Job? = null
        private var metadataObserver: AutoCloseable? = null
        private var artworkBinding: IconBinding? = null
        /**
         * Tells whether showIcon has run since the last clearImage, so a resolved binding can be
         * shown again without refetching.
         */
        private var imageBound = false
        private var lifecycle: Lifecycle? = null
        /**
         * Pausing cancels only the fetch job; the metadata observer stays open until detach.
         */
        private val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                loadIcon()
            }

            override fun onPause(owner: LifecycleOwner) {
                cancelMetadata()
            }
        }

        fun bind(game: GameRankItem, position: Int) {
            // Position 0 gives "01" and position 11 gives "12"; padStart never truncates, so
            // position 99 gives "100".
            rankNumber.text = (position + 1).toString().padStart(2, '0')
            gameName.text = game.name
            gameTitle.text = game.title
            val previous = artworkBinding
            val owner = UserManager.sessionSnapshot()
            val namespace = DesktopArtworkRepository.namespace()
            // With the same game, session and namespace the old binding is kept, so already
            // resolved artwork is reused without another fetch.
            if (
                previous == null ||
                previous.gameId != game.id ||
                previous.owner != owner ||
                previous.namespace != namespace
            ) {
                        // The job and observer capture the old binding, so they are stopped before
                        // it is replaced.
                        cancelMetadata()
                metadataObserver?.close()
                metadataObserver = null
                artworkBinding = IconBinding(game.id, owner, namespace)
                        clearImage()
                // When not attached, attachArtwork starts observing later.
                if (attached) {
                    observeMetadata()
                }
            }
            // Either shows cached artwork or starts a fetch; it returns at once if canLoad fails.
            loadIcon()

            CornerMarkUtils.setVipCornerMark(cornerMark, game.corner_mark)

            itemView.setOnClickListener {
                onItemClick(game)
            }
        }

        internal fun attachArtwork() {
            attached = true
            // The observer is removed first, so it is never registered twice and never left on an
            // old lifecycle.
            lifecycle?.removeObserver(lifecycleObserver)
            lifecycle = itemView.findViewTreeLifecycleOwner()?.lifecycle
            lifecycle?.addObserver(lifecycleObserver)
            observeMetadata()
            loadIcon()
        }

        internal fun detachArtwork() {
            attached = false
            cancelMetadata()
            metadataObserver?.close()
            metadataObserver = null
            lifecycle?.removeObserver(lifecycleObserver)
            lifecycle = null
        // Clearing resets imageBound, so a reattach shows a resolved binding's artwork again.
        clearImage()
        }

        internal fun recycleArtwork() {
            detachArtwork()
            // Dropping the binding makes the next bind create a new one and fetch again.
            artworkBinding = null
            itemView.setOnClickListener(null)
        }

        /**
         * Session and namespace are read again here, so an account or namespace switch stops a
         * load in flight. With no lifecycle, null != false is true and loading is allowed.
         */
        private fun canLoad(binding: IconBinding): Boolean =
            attached &&
                artworkBinding === binding &&
                binding.owner == UserManager.sessionSnapshot() &&
                binding.namespace == DesktopArtworkRepository.namespace() &&
                lifecycle?.currentState?.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED) != false

        private fun cancelMetadata() {
            artworkJob?.cancel()
            artworkJob = null
        }

        private fun observeMetadata() {
            if (metadataObserver != null) return
            val binding = artworkBinding ?: return
            // Ids of zero or less are never observed or fetched.
            if (binding.gameId <= 0) return
            metadataObserver = DesktopArtworkRepository.observe(
                itemView.context.applicationContext,
                binding.gameId,
                {
                    // The callback is posted to the view's thread, and the identity check drops
                    // callbacks for a binding that has since been replaced or detached.
                    itemView.post {
                        if (artworkBinding === binding && attached) {
                            loadIcon(true)
                        }
                    }
                },
                binding.namespace
            )
        }

        private fun loadIcon(force: Boolean = false) {
            val binding = artworkBinding ?: return
            if (!canLoad(binding) || binding.gameId <= 0) return
            // A resolved binding counts even when its artwork is null, and then null is passed to
            // showIcon.
            if (binding.resolved && !force) {
                if (!imageBound) showIcon(binding.artwork)
                return
            }
            val currentJob = artworkJob
            // Only one job runs at a time, so a forced reload that arrives while a fetch is active
            // is dropped.
            if (currentJob?.isActive == true) return
            // The scope is not tied to any lifecycle, so only cancelMetadata or canLoad ends this
            // loop.
            artworkJob = CoroutineScope(Dispatchers.Main.immediate).launch {
                // Retries until the artwork resolves or the binding is no longer loadable
                var failures = 0
                while (true) {
                    try {
                        if (!canLoad(binding)) break
                        val artwork = iconArtwork(
                            itemView.context.applicationContext,
                            binding.gameId,
                            binding.namespace
                        )
                        // Checked again after the suspending fetch, because the row may have been
                        // rebound or detached meanwhile.
                        if (!canLoad(binding)) break
                        binding.artwork = artwork
                    binding.resolved = true
                    showIcon(artwork)
                        break
                    } catch (error: CancellationException) {
                        // Rethrown so that cancelling the job ends the loop instead of counting as
                        // a failure.
                        throw error
                    } catch (retry: DesktopArtworkCache.RetryLaterException) {
                        // The delay from the exception is used, raised to at least 1 ms.
                        delay(retry.retryAfterMillis.coerceAtLeast(1L))
                    } catch (_: Exception) {
                        // The count stops at 3. The repository's delay is raised to at least 1 s
                        // for the first two failures and 30 s from the third, so 500 ms becomes
                        // 1000 ms, then 30000 ms.
                        failures = (failures + 1).coerceAtMost(3)
                        delay(
                            DesktopArtworkRepository.retryAfterMillis(
                                itemView.context.applicationContext,
                                binding.gameId,
                                binding.namespace
                            ).coerceAtLeast(if (failures >= 3) 30_000L else 1_000L)
                        )
                    }
                }
            }
        }

        private fun clearImage() {
            imageBound = false
        // Uses the row's own context, while fetching and observing use the application context.
        BrowseArtwork.clear(itemView.context, gameImage)
        }

        private fun showIcon(artwork: DesktopArtworkRepository.Artwork?) {
            imageBound = true
            BrowseArtwork.load(
                itemView.context,
                gameImage,
                artwork?.url,
                artwork?.assetId
            )
        }
    }
}
