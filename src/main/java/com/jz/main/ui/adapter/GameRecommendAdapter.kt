/*
 * Shows recommended games in a rail of narrowed cards. Each card's artwork follows the holder's
 * lifecycle: it is resumed on attach, reset to a placeholder on detach and cleared on recycle. The
 * holder is an inner class so that it can read the adapter's list size and click callback. The
 * title appears only when the rail holds a single recommendation.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.main.data.model.RecommendItem
import com.jz.main.databinding.ItemGameRecommendCardBinding
import com.jz.main.ui.view.BrowseArtwork
import com.jz.main.utils.CornerMarkUtils

class GameRecommendAdapter(
    private val games: List<RecommendItem>,
    private val onItemClick: (RecommendItem) -> Unit
) : RecyclerView.Adapter<GameRecommendAdapter.GameRecommendViewHolder>() {

    override fun getItemCount(): Int = games.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameRecommendViewHolder {
        val binding = ItemGameRecommendCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.layoutParams.let { params ->
            (params as? ViewGroup.MarginLayoutParams)?.apply {
                // For example, with a rail width of 1000 px the card becomes 680 px wide, and with
                // a density of 2.0 the end margin becomes 32 px.
                width = (BrowseArtwork.railWidth(parent.context, true) * 0.68f).toInt()
                setMarginEnd((16 * parent.resources.displayMetrics.density).toInt())
                bottomMargin = 0
            }
        }
        return GameRecommendViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GameRecommendViewHolder, position: Int) {
        val game = games[position]
        holder.bind(game)
    }

    override fun onViewAttachedToWindow(holder: GameRecommendViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Loading resumes after the base call, once the view is actually attached.
        holder.resumeArtwork()
    }

    override fun onViewDetachedFromWindow(holder: GameRecommendViewHolder) {
        // The cover is reset before the base detach handling runs.
        holder.pauseArtwork()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: GameRecommendViewHolder) {
        // Clearing on recycle means the next bind, possibly for another game, starts from empty
        // artwork.
        holder.clearArtwork()
        super.onViewRecycled(holder)
    }

    inner class GameRecommendViewHolder(private val binding: ItemGameRecommendCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(game: RecommendItem) {
            // Clipping to the outline keeps the artwork inside the cover view's outline shape.
            binding.imgCover.clipToOutline = true
            binding.imgCover.loadRecommendedArtwork(game.image_large, game.image)
            binding.tvName.text = game.name
            binding.tvTitle.text = game.title
            // For example, one item with a non-blank title shows it, while two or more items hide
            // every title.
            binding.tvTitle.visibility = if (games.size == 1 && game.title.isNotBlank()) View.VISIBLE else View.GONE
            CornerMarkUtils.setVipCornerMark(binding.ivVipCornerMark, game.corner_mark)
            binding.tvTags.visibility = View.GONE
            
            binding.root.setOnClickListener { onItemClick(game) }
        }

        fun resumeArtwork() {
            binding.imgCover.loadIfVisible()
        }

        fun pauseArtwork() {
            binding.imgCover.resetToPlaceholder()
        }

        fun clearArtwork() {
            binding.imgCover.clearRecommendedArtwork()
        }
    }
}
