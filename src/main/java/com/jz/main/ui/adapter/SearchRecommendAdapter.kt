/*
 * Shows recommended games as data-bound rows, each with cover artwork loaded through BrowseArtwork
 * and a VIP corner mark. The binding is constructed directly around an inflated view. Binding sets
 * the game, flushes the layout expressions, and then loads the cover, the corner mark and the
 * click listener by hand. updateData replaces the list reference and redraws all rows.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jz.main.data.model.GameListItem
import com.jz.main.databinding.ItemSearchRecommendBinding
import com.jz.main.databinding.ItemSearchRecommendBindingImpl
import com.jz.main.R
import com.jz.main.ui.view.BrowseArtwork
import com.jz.main.utils.CornerMarkUtils

class SearchRecommendAdapter(
    private var gameList: List<GameListItem>,
    private val onItemClick: (GameListItem) -> Unit
) : RecyclerView.Adapter<SearchRecommendAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSearchRecommendBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The data-binding mapper gives item_search_recommend to the other binding family
        // (app.binding.BrowseRowBindingImpl), so the row builds the binding this adapter reads.
        val binding = ItemSearchRecommendBindingImpl(null, LayoutInflater.from(parent.context).inflate(R.layout.item_search_recommend, parent, false))
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = gameList[position]
        holder.binding.apply {
            game = item
            // Applies the layout expressions for the new game right away instead of on the next
            // frame, so a recycled row does not briefly show the previous game's values.
            executePendingBindings()
            BrowseArtwork.load(root.context, ivGameCover, item.image)

            // 角标处理
            CornerMarkUtils.setVipCornerMark(ivCornerMark, item.corner_mark)
            // Captures this position's item, so a recycled row's click reports the game it shows
            // now.
            root.setOnClickListener {
                onItemClick(item)
            }
        }
    }

    override fun getItemCount(): Int = gameList.size

    /**
     * 更新数据并刷新列表
     * @param newList 新的游戏列表数据
     */
    fun updateData(newList: List<GameListItem>) {
        // Stores the caller's list without copying it, and every row is then rebound.
        gameList = newList
        notifyDataSetChanged()
    }
}
