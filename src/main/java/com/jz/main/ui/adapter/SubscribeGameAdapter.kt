/*
 * Lists subscribable games, each with a cover, an icon, a name and a subscribe or unsubscribe
 * button. A button tap puts the game id into loadingIds, shows the loading text and hands the item
 * to onActionClick. The caller then writes the new status with updateItemStatus and ends the wait
 * with clearLoading, and each of these rebinds the row. Until clearLoading runs, the row keeps its
 * button disabled, even after a status update.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.location.c_2
import com.app.main.data.model.SubscribeGameItem
import com.jz.main.data.repository.GameImageAssets
import com.jz.main.ui.view.CommunityViews
import app.identity.AppConfig
import com.jz.main.databinding.ItemSubscribeGameBinding
import com.jz.main.utils.CornerMarkUtils
import app.res2.StringResources
import app.res2.UiDrawables
import app.resources.ColorRes
import app.resources.StringRes

/**
 * 订阅游戏列表适配器
 * 使用 ViewBinding 和 item_subscribe_game 布局
 */
class SubscribeGameAdapter(
    val items: ArrayList<SubscribeGameItem>,
    private val onItemClick: (SubscribeGameItem) -> Unit,
    val onActionClick: (SubscribeGameItem, Int) -> Unit
) : RecyclerView.Adapter<LoadMoreViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadMoreViewHolder {
        val binding = ItemSubscribeGameBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LoadMoreViewHolder(binding)
    }

    // 加载状态管理：正在处理订阅/取消订阅的游戏 ID
    val loadingIds = mutableSetOf<Int>()
    
    /**
     * 清除加载状态
     */
    fun clearLoading(gameId: Int) {
        // An id that is not in the set leaves it unchanged. The row is refreshed only if the game
        // is still in items, and with duplicate ids only the first match is refreshed.
        loadingIds.remove(gameId)
        // 触发当前 item 更新以恢复按钮状态
        val position = items.indexOfFirst { it.id == gameId }
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    /**
     * 更新列表项的订阅状态
     * @param gameId 游戏 ID
     * @param subcribe 订阅状态（1=已订阅）
     * 注意：不清除 loading 状态，由调用方 clearLoading 管理
     */
    fun updateItemStatus(gameId: Int, subcribe: Int) {
        // Replaces the element with the result of copyWithSubcribe, so later binds and clicks see
        // the new status; an unknown id changes nothing.
        val position = items.indexOfFirst { it.id == gameId }
        if (position >= 0) {
            items[position] = items[position].copyWithSubcribe(subcribe)
            notifyItemChanged(position)
        }
    }

    override fun onBindViewHolder(holder: LoadMoreViewHolder, position: Int) {
        // The click lambdas below capture this item as bound. After updateItemStatus, the notify
        // rebinds the row, so the next tap sees the replaced item.
        val item = items[position]
        val binding = holder.binding

        // 预加载游戏图片
        GameImageAssets.register(binding.root.context, item.id, item.pics)

        // 名字
        binding.tvName.text = item.name

        // 正文
        val content = item.title
        // Title and tags are still written but hidden with GONE, so the views hold the text
        // without taking space.
        binding.tvTitle.apply {
            text = content
            // 不展示正文
            visibility = android.view.View.GONE
        }

        // VIP 角标
        CornerMarkUtils.setVipCornerMark(binding.ivVipCornerMark, item.corner_mark)
        
        // 角标（不展示）
        binding.tvCornerMark.visibility = android.view.View.GONE

        // 封面图：从 pics 列表中找到 positionType == 4 的图片
        val imageUrl = item.pics?.find { it.position_type == 4 }?.url ?: ""
        // The cover uses the first picture with position_type 4. If there is no such picture, or
        // pics is null, the URL is empty.
        binding.root.context.let { context ->
            // 使用 CommunityViews 的 loadArtwork 来加载图片
            CommunityViews.loadArtwork(
                context = context,
                target = binding.imgCover,
                primaryUrl = imageUrl,
                signatureKey = item.pics?.find { it.position_type == 4 }?.id
                    ?.takeIf { item.id > 0 && it > 0 }
                    ?.let {
                        // A key is built only when both the game id and the picture id are
                        // positive; otherwise signatureKey is null. Building it needs AppConfig to
                        // be initialised, or check throws IllegalStateException while binding.
                        check(AppConfig.isInitialized) {
                            "AppConfig \u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5728 Application.onCreate() \u4e2d\u8c03\u7528 AppConfig.init()"
                        }
                        c_2.k(item.id, AppConfig.appId, it, ":game:", ":picture:")
                    }
            )
        }

        // 应用图标：从 pics 列表中找到 positionType == 2 的图片（游戏图标）
        val iconUrl = item.pics?.find { it.position_type == 2 }?.url ?: ""
        // The icon follows the same rules, using position_type 2.
        binding.root.context.let { context ->
            // 使用 CommunityViews 的 loadArtwork 来加载图标
            CommunityViews.loadArtwork(
                context = context,
                target = binding.imgIcon,
                primaryUrl = iconUrl,
                signatureKey = item.pics?.find { it.position_type == 2 }?.id
                    ?.takeIf { item.id > 0 && it > 0 }
                    ?.let {
                        check(AppConfig.isInitialized) {
                            "AppConfig \u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5728 Application.onCreate() \u4e2d\u8c03\u7528 AppConfig.init()"
                        }
                        c_2.k(item.id, AppConfig.appId, it, ":game:", ":picture:")
                    }
            )
        }

        // 标签
        val keywords = item.keywords
        binding.tvTags.apply {
            text = keywords
            // 不展示标签
            visibility = android.view.View.GONE
        }

        // 订阅按钮状态：根据后端 subcribe 字段
        // 后端状态：1 = 已订阅，其他 = 未订阅
        val isSubscribed = item.subcribe == 1
        // subcribe equal to 1 means subscribed and shows the unsubscribe text; any other value,
        // including 0, shows the subscribe text.
        val subscribeButtonText = binding.root.context.getString(
            if (isSubscribed) {
                StringResources.unsubscribe_now  // 已订阅时显示"取消订阅"
            } else {
                StringResources.subscribe_now  // 未订阅显示"订阅"
            }
        )
        binding.btnSubscribe.text = subscribeButtonText
        
        // 按钮样式：两种状态都使用描边按钮样式
        if (isSubscribed) {
            // Both states set the same text colour and outline background, so only the text tells
            // them apart.
            binding.btnSubscribe.apply {
                setTextColor(context.getColor(ColorRes.color_text_primary))
                setBackgroundResource(UiDrawables.ui_browse_outline_button)
            }
        } else {
            binding.btnSubscribe.apply {
                setTextColor(context.getColor(ColorRes.color_text_primary))
                setBackgroundResource(UiDrawables.ui_browse_outline_button)
            }
        }

        // 点击整个项目
        binding.root.setOnClickListener { onItemClick(item) }

        // 根据加载状态管理按钮的启用状态
        binding.btnSubscribe.apply {
            // 如果当前 item 正在加载，禁用按钮；否则启用
            isEnabled = !loadingIds.contains(item.id)
            // 如果正在加载，按钮显示加载状态文本
            if (loadingIds.contains(item.id)) {
                // This overrides the status text set above, so it must run after it; a row rebound
                // mid-request keeps its disabled loading look.
                text = binding.root.context.getString(StringRes.status_loading_more)
            }
        }

        // 订阅按钮点击（支持订阅/取消订阅）
        binding.btnSubscribe.setOnClickListener {
            // The row switches to loading before onActionClick runs, and the disabled button then
            // ignores further taps until clearLoading rebinds it.
            loadingIds.add(item.id)
            binding.btnSubscribe.isEnabled = false
            binding.btnSubscribe.text = binding.root.context.getString(StringRes.status_loading_more)
            // The position is read at tap time and can be RecyclerView.NO_POSITION (-1) if the row
            // was removed from the adapter before layout.
            onActionClick(item, holder.bindingAdapterPosition)
        }
    }
}
