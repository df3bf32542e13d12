/*
 * Shows a list of GameTag items, one data-bound row per tag. updateTags replaces the whole list
 * and redraws every row.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jz.main.data.model.GameTag
import com.jz.main.databinding.ItemGameTagBinding

class GameTagAdapter : RecyclerView.Adapter<GameTagAdapter.GameTagViewHolder>(){
    private val tags = ArrayList<GameTag>()

    override fun getItemCount(): Int {
        return this.tags.size
    }

    /**
     * Copies the given tags into the adapter's own list, so later changes to newTags don't reach
     * the adapter.
     */
    fun updateTags(newTags: List<GameTag>) {
        tags.clear()
        tags.addAll(newTags)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GameTagViewHolder, position: Int) {
        holder.bind(tags[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameTagViewHolder {
        return GameTagViewHolder(
            ItemGameTagBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class GameTagViewHolder(private val binding: ItemGameTagBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(tag: GameTag) {
            // Applies the binding at once, so a reused row shows the new tag before it is drawn.
            binding.setTag(tag)
            binding.executePendingBindings()
        }
    }
}
