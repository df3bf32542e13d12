/*
 * Lists search-history keywords as rows. Each row has a delete button whose accessibility
 * description names its keyword. A row tap and a delete tap pass the keyword to separate
 * callbacks, and updateData swaps in a new list and redraws every row.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jz.main.R
import com.jz.main.databinding.ItemSearchHistoryBinding

class SearchHistoryAdapter(
    private var historyList: List<String>,
    private val onItemClick: (String) -> Unit,
    private val onDeleteClick: (String) -> Unit
) : RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSearchHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = historyList[position]
        holder.binding.tvKeyword.text = item
        // The keyword is formatted into the string resource, so a screen reader announces which
        // entry the button deletes.
        holder.binding.btnDelete.contentDescription = holder.binding.root.context
            .getString(R.string.delete_search_history_entry, item)

        // 点击整条 item，触发搜索
        holder.binding.root.setOnClickListener {
            onItemClick(item)
        }

        // 点击删除按钮，触发删除
        holder.binding.btnDelete.setOnClickListener {
            onDeleteClick(item)
        }
    }

    override fun getItemCount(): Int = historyList.size

    fun updateData(newList: List<String>) {
        // The given list is kept by reference rather than copied, so changes made to it later show
        // only after another notify.
        historyList = newList
        notifyDataSetChanged()
    }
}
