/*
 * Shows games as card rows: each row is inflated from a data-binding layout and bound to its item.
 * It then gets its corner mark, artwork loaded by game id, and a click listener that passes the
 * code 6 and the item to the shared GameListActions.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.ClickDispatcher
import app.binding.MagazineItemBindingBase
import com.app.main.data.model.GameListItem
import com.jz.main.ui.fragment.GameListActions
import extensions.setVipCornerMark
import app.res2.LayoutIds

/**
 * Adapter for adaptive game cards.
 * Shows the artwork and the VIP corner mark of each game.
 */
class GameCardAdapter(
    gameList: List<GameListItem>,
    private val onItemClick: GameListActions
) : RecyclerView.Adapter<GameCardViewHolder>() {

    /**
     * Holds a copy of the constructor list, so later changes to the caller's list don't reach the
     * adapter; reassigning this field does not notify the RecyclerView by itself.
     */
    var games: List<GameListItem> = gameList.toList()

    override fun getItemCount(): Int = games.size

    init {
        // Saved scroll state is restored only once the adapter has items.
        stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<MagazineItemBindingBase>(
            inflater,
            LayoutIds.item_game_card_adaptive,
            parent,
            false
        )
        return GameCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GameCardViewHolder, position: Int) {
        val game = games[position]
        val clickListener = onItemClick

        // Bind data using ViewDataBinding
        val b = holder.binding
        b.setItem(game)
        // Flushes bindings now so the row shows the new item before the views below are set by
        // hand.
        b.executePendingBindings()

        // VIP corner mark
        b.ivVipCornerMark.setVipCornerMark(game.cornerMark)

        // Artwork
        b.artworkView.loadArtwork(game.id, null)

        // Click handler
        b.getRoot().setOnClickListener(ClickDispatcher(clickListener, 6, game))
    }
}
