/*
 * Lists a category's games and forwards a tapped row's game to onItemClick. updateData diffs a
 * snapshot of the old list against the new one, using id for identity and full equality for
 * content. It then swaps the backing list and dispatches the resulting moves, inserts and changes.
 * Each bind first registers the game's pictures with GameImageAssets and then loads the row icon
 * through BrowseArtwork, passing the asset id for that picture.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.main.data.model.GameItem
import com.jz.main.data.repository.GameImageAssets
import com.jz.main.databinding.ItemCategoryGameListBinding
import com.jz.main.ui.view.BrowseArtwork

class CategoryGameListAdapter(
    private val onItemClick: (GameItem) -> Unit
) : RecyclerView.Adapter<CategoryGameListAdapter.GameViewHolder>() {

    /**
     * This is the adapter's only data and changes only in updateData.
     */
    private val games = ArrayList<GameItem>()

    init {
        // RecyclerView holds back a saved scroll position until this adapter has at least one
        // item.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    fun updateData(newGames: List<GameItem>) {
        // Both lists are copied, so the diff callback reads fixed snapshots even if the caller
        // later changes newGames.
        val oldGames = games.toList()
        val nextGames = newGames.toList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldGames.size

            override fun getNewListSize() = nextGames.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldGames[oldItemPosition].id == nextGames[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldGames[oldItemPosition] == nextGames[newItemPosition]
            }
        })

        // The list must be replaced before dispatchUpdatesTo, because the rebinds it triggers read
        // games; e.g. old [id 1, id 2] and new [id 2, id 3] give a removal at 0 and an insertion
        // at 1.
        games.clear()
        games.addAll(nextGames)
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = games.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val binding = ItemCategoryGameListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        holder.bind(games[position])
    }

    inner class GameViewHolder(private val binding: ItemCategoryGameListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(game: GameItem) {
            // The asset registry reads the com.jz picture type, which has the same fields.
            GameImageAssets.register(
                binding.root.context,
                game.id,
                game.pics?.map { com.jz.main.data.model.GamePic(it.id, it.img_type, it.position_type, it.url, it.desc, it.tag) }
            )
            binding.game = game

            // The icon is the first picture with position_type 2; when pics is null or has no such
            // entry, the URL is "" and the picture id passed on is null.
            val iconPic = game.pics?.firstOrNull { it.position_type == 2 }
            val iconUrl = iconPic?.url ?: ""

            BrowseArtwork.load(
                context = binding.root.context,
                target = binding.ivCategoryIcon,
                url = iconUrl,
                assetId = GameImageAssets.id(game.id, iconPic?.id)
            )

            // The listener is set again on every bind, so a recycled row reports the game it
            // currently shows.
            binding.root.setOnClickListener {
                onItemClick(game)
            }

            // The binding is applied at once, so a recycled row does not show the previous game
            // for a frame.
            binding.executePendingBindings()
        }
    }
}
