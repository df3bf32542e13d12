/*
 * Binds a RecyclerView list of either banner entries or similar-game entries, and the
 * constructor's viewType picks the kind once for the whole adapter rather than per item. Banner
 * rows build an ItemBannerBinding by hand from the inflated item_banner layout and fill in the
 * title, subtitle and artwork. Game rows inflate item_similar_game into a GameViewHolder and fill
 * in the name, corner mark and icon. Both bind paths read the items list by position, and every
 * row sends clicks to the optional onItemClick callback with the bound item.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.datastore.preferences.protobuf.m0_2
import androidx.recyclerview.widget.RecyclerView
import binding.BindingAdapters
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.signature.EmptySignature
import com.jz.common.cache.ImageCache
import com.app.main.data.model.BannerItem
import com.app.main.data.model.SimilarGame
import com.eldarex.main.data.repository.PictureCacheRepository
import com.jz.main.ui.view.BannerArtworkTransformation
import com.jz.main.ui.view.CommunityViews
import app.identity.AppConfig
import layout.ItemBannerBinding
import app.res2.LayoutIds
import app.res2.UiDrawables
import app.res2.ViewIds

// 通用的Banner与相似游戏适配器
class BannerSimilarGameAdapter(
    private val items: List<Any>,
    private val onItemClick: ((Any) -> Unit)?,
    private val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only 0 selects banners; every method sends any other constructor viewType to the
     * similar-game layout.
     */
    companion object {
        const val TYPE_BANNER = 0
    }

    /**
     * The viewType argument is ignored in favour of the constructor's value, so every holder this
     * adapter creates is of the same kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            TYPE_BANNER -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.item_banner,
                    parent,
                    false
                )
                // missingId is reassigned before each lookup, so the exception below names the
                // first child ID whose lookup came back null.
                var missingId = ViewIds.img_banner_photo
                val imgBannerPhoto = m0_2.n(missingId, view) as ImageView?
                if (imgBannerPhoto != null) {
                    missingId = ViewIds.tv_banner_subtitle
                    val tvBannerSubtitle = m0_2.n(missingId, view) as TextView?
                    if (tvBannerSubtitle != null) {
                        missingId = ViewIds.tv_banner_title
                        val tvBannerTitle = m0_2.n(missingId, view) as TextView?
                        if (tvBannerTitle != null) {
                            // The root is cast to LinearLayout, so an item_banner layout with any
                            // other root type fails here with a ClassCastException.
                            val binding = ItemBannerBinding(
                                view as LinearLayout,
                                imgBannerPhoto,
                                tvBannerSubtitle,
                                tvBannerTitle
                            )
                            return SaveBindingViewHolder(binding)
                        }
                    }
                }
                // A required child view is missing from the inflated layout
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.item_similar_game,
                    parent,
                    false
                )
                GameViewHolder(view)
            }
        }
    }

    /**
     * Both the holder and the item are cast according to the constructor's viewType, so the items
     * must all be BannerItem for banners and all SimilarGame otherwise, or the bind throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            TYPE_BANNER -> {
                val magazineHolder = holder as SaveBindingViewHolder
                val bannerItem = items[position] as BannerItem
                magazineHolder.binding.apply {
                    (tvBannerTitle as TextView).text = bannerItem.title
                    val subtitle = bannerItem.subtitle
                    (tvBannerSubtitle as TextView).apply {
                        text = subtitle
                        // A null, empty or whitespace-only subtitle sets the view to GONE, so it
                        // takes no space under the title.
                        visibility = if (!subtitle.isNullOrBlank()) View.VISIBLE else View.GONE
                    }

                    val photoView = imgBannerPhoto as ImageView
                    val rootLayout = root as LinearLayout

                    // Load image if available
                    val imageName = bannerItem.imageUrl
                    if (!imageName.isNullOrEmpty()) {
                        val context = rootLayout.context
                        val imageUrl = bannerItem.imageUrl
                        photoView.scaleType = ImageView.ScaleType.FIT_CENTER
                        // A whitespace-only URL still reaches this branch but passes null as the
                        // model, so Glide ends on the placeholder drawable, which is also set as
                        // the error drawable.
                        val request = Glide.with(context)
                            .load(if (imageUrl != null && !imageUrl.isBlank()) imageUrl else null)
                            .signature(EmptySignature.obtain())
                            .disallowHardwareConfig()
                            .transform(BannerArtworkTransformation(), FitCenter())
                            .placeholder(UiDrawables.ui_browse_artwork_placeholder)
                            .error(UiDrawables.ui_browse_artwork_placeholder)
                        ImageCache.loadInto(request, photoView, imageUrl)
                    } else if (bannerItem.imageResId != 0) {
                        // Holders are recycled and may last have taken the URL branch, so both
                        // non-URL branches call ImageCache.clear on the view before setting a
                        // local drawable.
                        ImageCache.clear(photoView)
                        photoView.setImageResource(bannerItem.imageResId)
                    } else {
                        // Default image
                        ImageCache.clear(photoView)
                        photoView.setImageResource(UiDrawables.banner_placeholder)
                    }

                    // The listener is reassigned on every bind so that it captures the current
                    // item; when the callback is null, a click does nothing.
                    rootLayout.setOnClickListener { onItemClick?.invoke(bannerItem) }
                }
            }
            else -> {
                val gameHolder = holder as GameViewHolder
                val game = items[position] as SimilarGame

                // 预加载游戏图片
                PictureCacheRepository.preloadPictures(game.id, gameHolder.gameIcon.context, game.pics)

                gameHolder.gameName.text = game.name
                // Tags are hidden on every bind here.
                gameHolder.tags.visibility = android.view.View.GONE

                // 绑定VIP标记
                BindingAdapters.setCornerMark(
                    gameHolder.vipCornerMark,
                    game.cornerMark
                )

                // Takes the first picture whose positionType is 2; when there is none, both the
                // URL and the photo key below are null.
                val picture = game.pics.firstOrNull { it.positionType == 2 }

                // photoId is built only when both the game id and the picture id are positive; for
                // example, game 15 with picture 7 gives packageKey:game:15:picture:7. Only in that
                // case must AppConfig already be initialized, otherwise the bind throws
                // IllegalStateException.
                CommunityViews.loadImage(
                    context = gameHolder.gameIcon.context,
                    imageView = gameHolder.gameIcon,
                    imageUrl = picture?.url,
                    photoId = picture?.id?.takeIf { game.id > 0 && it > 0 }?.let { pictureId ->
                        if (!AppConfig.isInitialized) {
                            throw IllegalStateException("AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()")
                        }
                        "${AppConfig.packageKey}:game:${game.id}:picture:$pictureId"
                    }
                )

                gameHolder.itemView.setOnClickListener { onItemClick?.invoke(game) }
            }
        }
    }

    /**
     * Both branches return the full list size.
     */
    override fun getItemCount(): Int = when (viewType) {
        TYPE_BANNER -> items.size
        else -> items.size
    }
}
