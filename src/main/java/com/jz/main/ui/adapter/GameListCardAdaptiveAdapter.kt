/*
 * Shows game cards through data binding and replaces its data with DiffUtil instead of a full
 * refresh. The adapter keeps its own copy of the list. updateData diffs that copy against the new
 * list, swaps the copy in, and then dispatches the change notifications. Each bind pushes the game
 * into the binding and sets the corner mark, artwork and click callback.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.main.data.model.GameListItem
import com.jz.main.databinding.ItemGameCardAdaptiveBinding
import com.jz.main.utils.CornerMarkUtils

/**
 * 自适应卡片样式Adapter
 * 支持DiffUtil高效更新
 */
class GameListCardAdaptiveAdapter(
    gameList: List<GameListItem>,
    private val onItemClick: (GameListItem) -> Unit
) : RecyclerView.Adapter<GameListCardAdaptiveAdapter.GameViewHolder>() {
    /**
     * The copy is taken so that later changes to the caller's list cannot alter what is shown or
     * corrupt the old side of a diff.
     */
    private var gameList = gameList.toList()

    init {
        // RecyclerView holds back restoring saved scroll state until this adapter has items, so a
        // list that is filled later by updateData can still get its position back.
        setStateRestorationPolicy(StateRestorationPolicy.PREVENT_WHEN_EMPTY)
    }

    override fun getItemCount(): Int = gameList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val binding = ItemGameCardAdaptiveBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        val game = gameList[position]
        holder.bind(game, onItemClick)
    }
    
    /**
     * 使用DiffUtil高效更新数据
     */
    fun updateData(games: List<GameListItem>) {
        val oldList = this.gameList
        
        // 如果数据相同，直接返回，避免不必要的更新
        if (oldList == games) {
            return
        }

        val newList = games.toList()
        
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size
            override fun getNewListSize(): Int = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity is the game id, so an item with id 7 that moves from position 0 to 2 is
                // reported as a move, not as a removal plus an insertion.
                return oldList[oldItemPosition].id == newList[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Items with the same id that differ in content are reported as changed and get
                // rebound.
                return oldList[oldItemPosition] == newList[newItemPosition]
            }
        }

        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The list must be swapped before dispatching, because the notify calls lead to binds that
        // read gameList by the new positions.
        this.gameList = newList
        diffResult.dispatchUpdatesTo(this)
    }

    class GameViewHolder(
        private val binding: ItemGameCardAdaptiveBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            game: GameListItem,
            onItemClick: (GameListItem) -> Unit
        ) {
            // 使用DataBinding传递游戏数据
            binding.game = game
            // Applying the binding now puts the new game on screen before layout, instead of
            // leaving the previous game's data showing for a frame.
            binding.executePendingBindings()
            
            // 设置VIP角标（统一处理）
            CornerMarkUtils.setVipCornerMark(binding.ivVipCornerMark, game.corner_mark)
            
            binding.imgCover.loadArtwork(game.id, null)
            
            // 设置点击事件
            binding.root.setOnClickListener {
                onItemClick(game)
            }
        }

    }
}
