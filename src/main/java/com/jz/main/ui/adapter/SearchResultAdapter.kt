package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jz.common.cache.ImageCachePolicy
import app.identity.AppConfig
import com.jz.main.data.model.SearchGameItem
import com.jz.main.data.repository.GameImageAssets
import com.jz.main.databinding.ItemSearchResultBinding
import com.jz.main.databinding.ItemSearchResultBindingImpl
import com.jz.main.R
import com.jz.main.ui.view.BrowseArtwork
import com.jz.main.utils.CornerMarkUtils

/**
 * 搜索结果适配器
 * 负责：
 * 1. 加载并显示游戏封面图片（支持多种封面类型）
 * 2. 处理图片缓存和加载优化
 * 3. 显示VIP角标
 * 4. 处理游戏项点击事件
 *
 * @param gameList 初始游戏列表
 * @param onItemClick 游戏项点击回调
 */
class SearchResultAdapter(
    private var gameList: List<SearchGameItem>,
    private val onItemClick: (SearchGameItem) -> Unit
) : RecyclerView.Adapter<SearchResultAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSearchResultBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 创建ViewHolder实例
     * @param parent 父容器
     * @param viewType 视图类型
     * @return ViewHolder实例
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The data-binding mapper gives item_search_result to the other binding family
        // (app.binding.GameRowMetaBindingImpl), so the row builds the binding this adapter reads.
        val binding = ItemSearchResultBindingImpl(null, LayoutInflater.from(parent.context).inflate(R.layout.item_search_result, parent, false))
        return ViewHolder(binding)
    }

    /**
     * 绑定数据到ViewHolder
     * 包含图片加载、角标处理和点击事件设置
     *
     * @param holder ViewHolder实例
     * @param position 数据位置
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = gameList[position]
        val context = holder.binding.root.context
        // Only pictures with a positive id and a non-blank URL are registered, on every bind and
        // before the cover load. For example, game 7 with picture 3 gives the key
        // "<appId>:game:7:picture:3".
        item.pics
            ?.filter { it.id > 0 && it.url.isNotBlank() }
            ?.forEach { pic ->
                ImageCachePolicy.store(context).registerAsset(
                    "${AppConfig.appId}:game:${item.id}:picture:${pic.id}",
                    pic.url,
                    false
                )
            }

        // 通过Data Binding绑定数据到布局
        holder.binding.apply {
            game = item  // 将游戏数据传递给布局
            executePendingBindings()  // 立即执行绑定，避免延迟

            // 设置VIP角标
            CornerMarkUtils.setVipCornerMark(ivVipCornerMark, item.corner_mark)

            // 选择封面图片：优先 position_type 为 2，其次为 1
            val displayPic = item.pics?.find { it.position_type == 2 }
                ?: item.pics?.find { it.position_type == 1 }
                ?: item.pics?.firstOrNull()  // 兜底图片

            // 加载封面图片
            BrowseArtwork.load(
                context,
                ivGameCover,
                displayPic?.url,
                GameImageAssets.id(item.id, displayPic?.id)
            )

            // 设置点击事件
            root.setOnClickListener {
                onItemClick(item)
            }
        }
    }

    override fun getItemCount(): Int = gameList.size

    /**
     * 清空数据并刷新列表
     */
    fun clearData() {
        // Swaps in a new empty list and leaves the caller's previous list untouched.
        gameList = emptyList()
        notifyDataSetChanged()
    }

    /**
     * 更新数据并刷新列表
     * @param newList 新的游戏列表数据
     */
    fun updateData(newList: List<SearchGameItem>) {
        // The list is kept by reference, not copied.
        gameList = newList
        notifyDataSetChanged()
    }
}
