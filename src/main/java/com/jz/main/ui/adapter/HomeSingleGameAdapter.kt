/*
 * Displays a fixed list of HomeSingleGameCard entries as rows with a name, an optional
 * description, a cover image and a VIP corner mark. A tap passes the bound card to onClick.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jz.main.databinding.ItemHomeSingleGameBinding
import com.jz.main.ui.view.BrowseArtwork
import com.jz.main.utils.CornerMarkUtils

class HomeSingleGameAdapter(
    private val games: List<HomeSingleGameCard>,
    private val onClick: (HomeSingleGameCard) -> Unit
) : RecyclerView.Adapter<HomeSingleGameAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val b = ItemHomeSingleGameBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return Holder(b)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = games[position]
        with(holder.binding) {
            tvName.text = item.name
            tvDescription.text = item.description
            // Descriptions that are empty or only whitespace hide the view, while their text is
            // still set.
            tvDescription.isVisible = item.description.isNotBlank()

            // This clips the drawn cover to the view's outline, so a shaped background also shapes
            // the image.
            imgCover.clipToOutline = true
            // The loader receives the primary URL, the asset ID and the list of fallback URLs
            // together.
            BrowseArtwork.load(
                root.context,
                imgCover,
                item.imageUrl,
                item.assetId,
                item.fallbackUrls
            )
            // The corner mark is reapplied on each bind from the current card's cornerMark value.
            CornerMarkUtils.setVipCornerMark(ivVipCornerMark, item.cornerMark)

            root.setOnClickListener { onClick(item) }
        }
    }

    override fun getItemCount(): Int = games.size

    /**
     * The holder is nested rather than inner, so it holds no reference to the adapter.
     */
    class Holder(val binding: ItemHomeSingleGameBinding) :
        RecyclerView.ViewHolder(binding.root)
}
