/*
 * Serves eight kinds of list from one RecyclerView adapter, with one fixed mode (0–7) chosen by
 * the secondary constructor that is called. The mode is kept in viewType and decides three things:
 * the layout onCreateViewHolder inflates, the model class onBindViewHolder reads at each position,
 * and which slot holds the rows. Modes 0, 1, 3 and 5 keep their rows in items, while modes 2, 4, 6
 * and 7 keep them in dataSource, and the other slot holds the click callback. Binding a row fills
 * its texts, corner mark and artwork, builds an image cache key when the ids allow it, and
 * attaches a ClickDispatcher with a per-mode integer code. Only mode 2 changes recycle, attach and
 * detach handling, to stop and restart loading in its artwork view.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.datastore.preferences.protobuf.m0_2
import androidx.recyclerview.widget.RecyclerView
import com.jz.common.cache.ImageCacheManager
import com.jz.common.cache.ImageRequestManager
import com.jz.common.utils.ImageLoader
import com.app.main.data.model.GameHistoryItem
import com.app.main.data.model.GameItem
import com.app.main.data.model.GameListItem
import com.app.main.data.model.MemberGame
import com.app.main.data.model.MenuItem
import com.app.main.data.model.RecommendItem
import com.app.main.data.model.SearchGameItem
import com.eldarex.main.data.repository.PictureCacheRepository
import com.jz.main.ui.activity.GameHistoryClickHandler
import com.jz.main.ui.activity.SearchActivityCallback
import com.jz.main.ui.fragment.CategoryFragmentCallback
import com.jz.main.ui.fragment.HomeFragmentDispatcher
import com.jz.main.ui.fragment.MineFragmentObserver
import com.jz.main.ui.view.ArtworkSources
import com.jz.main.ui.view.CommunityViews
import com.jz.main.ui.view.MagazineArtworkView
import app.binding.BrowseRowBinding
import app.binding.GameRowBindingBase
import app.binding.GameRowMetaBinding
import app.binding.ImageTextBindingBase
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.UiDrawables
import app.res2.ViewIds
import app.resources.DimenRes
import app.resources.StringRes
import app.identity.AppConfig
import app.identity.MineEntryClassifier
import app.ui.base.ClickDispatcher
import views.MagazineArtworkBinding
import widgets.CornerMarkUtils
import com.google.android.gms.internal.location.c_2
import java.util.ArrayList
import java.util.Locale

/**
 * The primary constructor is private, so every instance comes from one of the secondary
 * constructors. Each of them fixes viewType and decides whether the row list goes into dataSource
 * or into items, and the casts in getItemCount and onBindViewHolder depend on that choice.
 */
class MultiTypeAdapter private constructor(
    private val viewType: Int,
    private var dataSource: Any?,
    val items: Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 历史游戏列表构造函数
    constructor(onGameClick: GameHistoryClickHandler) : this(
        1,
        onGameClick,
        items = ArrayList<GameHistoryItem>()
    )

    // 搜索Activity专用构造函数
    constructor(gameList: List<GameListItem>, onItemClick: SearchActivityCallback) : this(
        6,
        gameList,
        onItemClick
    )

    // 分类列表构造函数（通过构造参数接收回调）
    constructor(onItemClick: CategoryFragmentCallback) : this(
        viewType = 0, dataSource = onItemClick, items = ArrayList<GameItem>()
    ) {
        // PREVENT_WHEN_EMPTY makes RecyclerView hold back a saved scroll position until this
        // adapter reports at least one item, which matters because the list starts empty.
        stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    // 首页单个游戏卡片列表构造函数
    constructor(games: ArrayList<HomeSingleGameCard>, onClick: (HomeSingleGameCard) -> Unit) : this(
        3,
        onClick,
        games
    )

    // 会员目录列表构造函数
    constructor(games: List<MemberGame>, onItemClick: ((MemberGame) -> Unit)?) : this(
        4,
        games,
        onItemClick
    )

    // 搜索结果列表构造函数（末尾参数仅用于区分重载）
    constructor(gameList: List<SearchGameItem>, onItemClick: SearchActivityCallback, discriminator: Byte) : this(
        7,
        gameList,
        onItemClick
    )

    // 我的页面：菜单入口列表
    constructor(onEntryClick: MineFragmentObserver) : this(5, onEntryClick, ArrayList<MenuItem>())

    // 首页专用构造函数
    constructor(games: List<RecommendItem>, onItemClick: HomeFragmentDispatcher) : this(
        2,
        games,
        onItemClick
    )

    /**
     * The cast must match the slot the constructor filled. Modes 0, 1, 3 and 5 count items as an
     * ArrayList, and every other mode counts dataSource as a List.
     */
    override fun getItemCount(): Int = when (viewType) {
        0 -> (items as ArrayList<*>).size
        1 -> (items as ArrayList<*>).size
        5 -> (items as ArrayList<*>).size
        3 -> (items as ArrayList<*>).size
        else -> (dataSource as List<*>).size
    }

    /**
     * The viewType argument from RecyclerView is not used. this.viewType picks the layout, so
     * every holder of one adapter has the same class, which the casts in onBindViewHolder rely on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (this.viewType) {
            0 -> BindingViewHolder2(
                this,
                DataBindingUtil.inflate<GameRowBindingBase>(
                    LayoutInflater.from(parent.context),
                    LayoutIds.item_category_game_list,
                    parent, false
                )
            )

            // Inflated with attachToRoot false, because RecyclerView adds the item view to the
            // parent itself.
            1 -> GameItemHolder(
                this, LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.item_game_history, parent, false)
            )

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.item_game_recommend_card, parent, false
                )
                // 逐个查找必需的子视图，缺失时记录其 ID
                var missingId = ViewIds.home_card_rating
                // binding stays null unless every lookup in the nested chain succeeds. Because
                // missingId is reassigned before each lookup, it names the first view that is
                // absent when the chain stops. The tv_corner_mark view must exist even though it
                // is not passed to the binding.
                var binding: com.google.android.material.datepicker.c_2? = null
                val categoryText = m0_2.n(missingId, view) as TextView?
                if (categoryText != null) {
                    missingId = ViewIds.home_metadata_divider
                    val cornerText = m0_2.n(missingId, view)
                    if (cornerText != null) {
                        missingId = ViewIds.img_cover
                        val cover = m0_2.n(missingId, view) as MagazineArtworkView?
                        if (cover != null) {
                            missingId = ViewIds.iv_vip_corner_mark
                            val cornerMark = m0_2.n(missingId, view) as ImageView?
                            if (cornerMark != null) {
                                missingId = ViewIds.tv_corner_mark
                                if ((m0_2.n(missingId, view) as TextView?) != null) {
                                    missingId = ViewIds.tv_name
                                    val name = m0_2.n(missingId, view) as TextView?
                                    if (name != null) {
                                        missingId = ViewIds.tv_tags
                                        val platform = m0_2.n(missingId, view) as TextView?
                                        if (platform != null) {
                                            missingId = ViewIds.tv_title
                                            val title = m0_2.n(missingId, view) as TextView?
                                            if (title != null) {
                                                binding = com.google.android.material.datepicker.c_2(
                                                    view as LinearLayout,
                                                    categoryText,
                                                    cornerText,
                                                    cover,
                                                    cornerMark,
                                                    name,
                                                    platform,
                                                    title
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A missing view stops inflation here with a NullPointerException that names the
                // resource through getResourceName, so the failure points to the missing view
                // rather than surfacing later during binding.
                if (binding == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                // The width is only adjusted when the inflated root has margin-capable layout
                // params; otherwise the layout's own size is kept.
                val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
                if (lp != null) {
                    val resources = parent.context.resources
                    val density = resources.displayMetrics.density
                    // 屏幕宽度减去两侧页边距和露出宽度
                    val itemWidth = (resources.configuration.screenWidthDp * density -
                            2 * resources.getDimension(DimenRes.ui_page_gutter) -
                            14 * density).toInt()
                    // Example: a 360dp screen at density 3 is 1080px. If the gutter resolves to
                    // 48px, 1080 − 96 − 42 = 942px, and 942 × 0.68 gives a card 640px wide.
                    // coerceAtLeast(1) keeps the base width positive on very narrow screens.
                    lp.width = (itemWidth.coerceAtLeast(1) * 0.68f).toInt()
                    // Adds a 16dp gap after each card; at density 3 that is 48px. The bottom
                    // margin is cleared so the row is only as tall as the card.
                    lp.marginEnd = (16 * parent.resources.displayMetrics.density).toInt()
                    lp.bottomMargin = 0
                }
                ArtworkViewHolder(
                    this,
                    binding
                )
            }

            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.item_home_single_game, parent, false
                )
                // 逐个查找必需的子视图，缺失时记录其 ID
                var missingId = ViewIds.home_card_rating
                // Built only when all five lookups succeed; each field of the binding is then set
                // from the views found.
                var binding: MagazineArtworkBinding? = null
                val categoryText = m0_2.n(missingId, view) as TextView?
                if (categoryText != null) {
                    missingId = ViewIds.img_cover
                    val imgCover = m0_2.n(missingId, view) as MagazineArtworkView?
                    if (imgCover != null) {
                        missingId = ViewIds.iv_vip_corner_mark
                        val vipMark = m0_2.n(missingId, view) as ImageView?
                        if (vipMark != null) {
                            missingId = ViewIds.tv_description
                            val description = m0_2.n(missingId, view) as TextView?
                            if (description != null) {
                                missingId = ViewIds.tv_name
                                val title = m0_2.n(missingId, view) as TextView?
                                if (title != null) {
                                    val created = MagazineArtworkBinding(0)
                                    created.root = view as LinearLayout
                                    created.categoryText = categoryText
                                    created.imgCover = imgCover
                                    created.vipMark = vipMark
                                    created.description = description
                                    created.title = title
                                    binding = created
                                }
                            }
                        }
                    }
                }
                if (binding == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                // This holder gets no adapter reference, so its click listener in onBindViewHolder
                // is given this adapter directly.
                MagazineViewHolder(binding)
            }
            4 -> ListItemViewHolder(
                this,
                DataBindingUtil.inflate<ImageTextBindingBase>(
                    LayoutInflater.from(parent.context),
                    LayoutIds.item_member_catalog, parent, false
                )
            )
            // The menu entry view is inflated plainly, and EntryViewHolder receives this adapter.
            5 -> EntryViewHolder(
                this, LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.item_mine_entry, parent, false)
            )
            6 -> BindingViewHolder(
                DataBindingUtil.inflate<BrowseRowBinding>(
                    LayoutInflater.from(parent.context),
                    LayoutIds.item_search_recommend, parent, false
                )
            )
            else -> ItemBindingViewHolder(
                DataBindingUtil.inflate<GameRowMetaBinding>(
                    LayoutInflater.from(parent.context),
                    LayoutIds.item_search_result, parent, false
                )
            )
        }

    /**
     * Each branch casts h and the row at position p to the classes created for the current mode,
     * then fills the views and sets a click listener.
     */
    override fun onBindViewHolder(h: RecyclerView.ViewHolder, p: Int) {
        when (viewType) {
            0 -> {
                val holder = h as BindingViewHolder2
                val game = (items as ArrayList<*>)[p] as GameItem
                val context = holder.binding.root.context
                // The game's pictures are preloaded into the picture cache before any view is
                // filled.
                PictureCacheRepository.preloadPictures(game.id, context, game.pics)
                holder.binding.item = game
                // A null tag list becomes an empty list, and null tag entries become null names.
                holder.binding.metadataView.bindMetadata(
                    game.id,
                    game.tags?.map { it?.tagName } ?: emptyList()
                )
                // The artwork is the first picture with positionType 2. With no such picture the
                // URL is empty and cacheKey is null.
                val artworkPic = game.pics
                    ?.firstOrNull { it.positionType == 2 }
                val artworkUrl = artworkPic
                    ?.url
                    .orEmpty()
                // 游戏与图片 ID 均有效时才生成缓存键
                val cacheKey = artworkPic?.id
                    ?.takeIf { game.id > 0 && it > 0 }
                    ?.let { picId ->
                        check(AppConfig.initialized) {
                            "AppConfig \u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5728 Application.onCreate() \u4e2d\u8c03\u7528 AppConfig.init()"
                        }
                        // The key is built only when both the game id and the picture id are above
                        // 0, and only after check confirms AppConfig is initialized; otherwise
                        // check throws IllegalStateException. Example: game id 0 fails takeIf, so
                        // the key is null and check is never reached.
                        c_2.k(game.id, AppConfig.cacheNamespace, picId, ":game:", ":picture:")
                    }
                CommunityViews.loadArtwork(
                    holder.binding.root.context,
                    holder.binding.categoryIcon,
                    artworkUrl,
                    cacheKey
                )
                // A click on the row sends code 1 and the game through holder.owner.
                holder.binding.root.setOnClickListener(
                    ClickDispatcher(holder.owner, 1, game)
                )
                // Makes data binding apply now, inside this bind call, instead of on the next
                // frame, so a reused row does not briefly show the previous game.
                holder.binding.executePendingBindings()
            }

            1 -> {
                val holder = h as GameItemHolder
                val game = (items as ArrayList<*>)[p] as GameHistoryItem
                val pictureCacheRepository = PictureCacheRepository
                val context = holder.itemView.context
                // The history entry's pictures are preloaded before the views are filled.
                pictureCacheRepository.preloadGameHistory(context, game, false, null)
                CornerMarkUtils.setCornerMark(holder.vipMark, game.cornerMark)
                holder.name.text = game.name
                // Uses the same picture rule and key rule as mode 0: positionType 2 first, and a
                // key only for positive ids.
                val pic = game.pics
                    ?.firstOrNull { it.positionType == 2 }
                val imageUrl = pic
                    ?.url
                    .orEmpty()
                // 游戏与图片 ID 均有效时才生成缓存键
                val cacheKey = pic?.id
                    ?.takeIf { game.id > 0 && it > 0 }
                    ?.let { picId ->
                        check(AppConfig.initialized) {
                            "AppConfig \u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5728 Application.onCreate() \u4e2d\u8c03\u7528 AppConfig.init()"
                        }
                        c_2.k(game.id, AppConfig.cacheNamespace, picId, ":game:", ":picture:")
                    }
                ImageLoader.load(
                    holder.itemView.context,
                    holder.icon,
                    imageUrl,
                    cacheKey
                )

                val context2 = holder.itemView.context
                // game.time is nullable. Null, zero or negative values give the not-started text,
                // and so does NaN, because !(NaN <= 0.0) is true and NaN.toInt() is 0. Otherwise
                // the whole part is split by 60: 125.0 gives 2 and 5, joined as number and unit
                // with singular strings when a count is exactly 1, and 45.9 gives 45 minutes.
                val playTime = game.time
                val playTimeText =
                    if (playTime != null && !(playTime <= 0.0)) {
                        val totalMinutes = playTime.toInt()
                        val hours = totalMinutes / 60
                        val minutes = totalMinutes % 60
                        if (hours > 0) {
                            val hourText =
                                if (hours == 1) context2.getString(StringRes.play_time_hour)
                                else context2.getString(StringRes.play_time_hours)
                            if (minutes > 0) {
                                val minutesText =
                                    if (minutes == 1) context2.getString(StringRes.play_time_minute)
                                    else context2.getString(StringRes.play_time_minutes)
                                "$hours$hourText$minutes$minutesText"
                            } else {
                                "$hours$hourText"
                            }
                        } else if (minutes > 0) {
                            val minutesText =
                                if (minutes == 1) context2.getString(StringRes.play_time_minute)
                                else context2.getString(StringRes.play_time_minutes)
                            "$minutes$minutesText"
                        } else {
                            // Reached for values between 0 and 1, which toInt truncates to 0 hours
                            // and 0 minutes.
                            context2.getString(StringRes.play_time_less_than_one_minute)
                        }
                    } else {
                        context2.getString(StringRes.play_time_not_started)
                    }
                holder.playTime.text = playTimeText
                // A click on the row sends code 4 and the history entry through holder.adapter.
                holder.itemView.setOnClickListener(
                    ClickDispatcher(holder.adapter, 4, game)
                )
            }

            3 -> {
                val holder = h as MagazineViewHolder
                val item = (items as ArrayList<*>)[p] as HomeSingleGameCard
                // The artwork helper is bound to the card's id before the texts and image are set.
                holder.artwork.bind(item.id)
                (holder.binding.title as TextView).text = item.name
                val description = holder.binding.description as TextView
                description.text = item.description
                // A blank description, whether empty or whitespace only, hides the view so it
                // takes no space.
                description.visibility =
                    if (item.description.isBlank()) View.GONE else View.VISIBLE
                val cover = holder.binding.imgCover as MagazineArtworkView
                // clipToOutline cuts the drawn image to the view's outline.
                cover.clipToOutline = true
                val root = holder.binding.root as LinearLayout
                // Unlike the other modes, this call also passes the asset id and the list of
                // fallback URLs.
                CommunityViews.loadArtwork(
                    root.context,
                    cover,
                    item.imageUrl,
                    item.assetId,
                    item.fallbackUrls
                )
                CornerMarkUtils.setCornerMark(holder.binding.vipMark as ImageView, item.cornerMark)
                // A click on the card sends code 12 and the card through this adapter.
                root.setOnClickListener(
                    ClickDispatcher(this, 12, item)
                )
            }

            2 -> {
                val holder = h as ArtworkViewHolder
                val game = (dataSource as List<*>)[p] as RecommendItem
                (holder.binding.d as MagazineArtworkView).clipToOutline = true
                val firstImageUrl = game.image
                val fallbackImageUrl = game.imageLarge
                val cover = holder.binding.d as MagazineArtworkView
                // 释放上一次的加载任务与监听，再按新地址重新加载
                cover.cancelPendingLoad()
                // Order matters. The pending load and the open request are dropped first, then the
                // active source, placeholder and sources are reset, listeners are removed, and
                // ImageRequestManager.cancel is called for the view. This way nothing started for
                // the row this holder showed before can still change the image.
                cover.request?.close()
                cover.request = null
                cover.activeSource = null
                cover.resetToPlaceholder()
                cover.sources = null
                // Listeners are removed only while the ViewTreeObserver is alive, because calling
                // remove on a dead observer throws IllegalStateException.
                cover.trackedObserver?.takeIf { it.isAlive }?.let { observer ->
                    observer.removeOnScrollChangedListener(cover.scrollListener)
                    observer.removeOnGlobalLayoutListener(cover.layoutListener)
                }
                cover.trackedObserver = null
                ImageRequestManager.cancel(cover)
                cover.setImageResource(UiDrawables.ui_browse_artwork_placeholder)
                // A blank primary URL becomes null.
                val primaryUrl = firstImageUrl?.takeIf { it.isNotBlank() }
                // The fallback is dropped when it is blank or equal to the primary, so one URL is
                // never tried twice. If image is blank and imageLarge is set, the sources are
                // (null, imageLarge).
                val secondaryUrl = fallbackImageUrl?.takeIf { it.isNotBlank() && it != firstImageUrl }
                cover.sources = ArtworkSources(primaryUrl, secondaryUrl)
                // startLoad runs with the new sources, then loadIfVisible begins fetching if the
                // view is already on screen.
                cover.startLoad()
                cover.loadIfVisible()
                (holder.binding.f as TextView).text = game.name
                val title = game.title
                val titleView = holder.binding.h as TextView
                titleView.text = title
                // The title shows only when the whole list holds exactly one row and that row's
                // title is not blank; with two or more rows it is always hidden.
                titleView.visibility =
                    if ((holder.adapter.dataSource as List<*>).size == 1 && game.title.isNotBlank()) View.VISIBLE else View.GONE
                CornerMarkUtils.setCornerMark(holder.binding.e as ImageView, game.cornerMark)
                holder.artwork.bind(game.id)
                // A click on the card sends code 8 and the game through holder.adapter.
                val listener = ClickDispatcher(holder.adapter, 8, game)
                (holder.binding.a as LinearLayout).setOnClickListener(listener)
            }

            4 -> {
                val holder = h as ListItemViewHolder
                val game = (dataSource as List<*>)[p] as MemberGame
                holder.binding.nameText.text = game.name
                // The cover is loaded without a cache key.
                ImageLoader.load(
                    holder.binding.root.context,
                    holder.binding.coverImage,
                    game.image,
                    null
                )
                // A click on the row sends code 13 and the member game through holder.adapter.
                val clickListener = ClickDispatcher(holder.adapter, 13, game)
                holder.binding.root.setOnClickListener(clickListener)
            }

            5 -> {
                val holder = h as EntryViewHolder
                val item = (items as ArrayList<*>)[p] as MenuItem
                holder.entryText.text =
                    when (MineEntryClassifier.classify(item)) {
                        MineEntryType.Redeem -> holder.itemView.context.getString(StringResources.mine_redeem)
                        MineEntryType.CustomerService -> holder.itemView.context.getString(StringResources.mine_customer_service)
                        MineEntryType.Survey -> holder.itemView.context.getString(StringResources.mine_survey)
                        MineEntryType.Other -> {
                            // The type is lowercased with Locale.ROOT so matching does not depend
                            // on the device language. The fallback text uses the original type:
                            // "Gift_Box-new" becomes "Gift Box new". A type made only of
                            // underscores, dashes or spaces becomes the common-functions text.
                            when (item.type.lowercase(Locale.ROOT)) {
                                "invite" -> holder.itemView.context.getString(StringResources.mine_invite)
                                "publish_game_url" -> holder.itemView.context.getString(StringResources.mine_publish_game)
                                else -> item.type
                                    .replace('_', ' ')
                                    .replace('-', ' ')
                                    .trim()
                                    .ifBlank { holder.itemView.context.getString(StringResources.mine_common_functions) }
                            }
                        }
                    }
                // Only the text view takes clicks, not the whole item; it sends code 15 and the
                // menu item through holder.callback.
                holder.entryText.setOnClickListener(
                    ClickDispatcher(holder.callback, 15, item)
                )
            }

            6 -> {
                val holder = h as BindingViewHolder
                val game = (dataSource as List<*>)[p] as GameListItem
                holder.binding.game = game
                // Bindings are flushed before the artwork load and the corner mark, so the bound
                // fields already show this game.
                holder.binding.executePendingBindings()
                val url = game.image
                // The artwork is loaded by URL only, with no cache key.
                CommunityViews.loadArtwork(
                    holder.binding.root.context,
                    holder.binding.mCover,
                    url
                )
                CornerMarkUtils.setCornerMark(holder.binding.mCornerMark, game.cornerMark)
                // A click on the row sends code 16 and the game through this adapter.
                holder.binding.root.setOnClickListener(
                    ClickDispatcher(this, 16, game)
                )
            }

            else -> {
                val holder = h as ItemBindingViewHolder
                val game = (dataSource as List<*>)[p] as SearchGameItem
                // Only pictures with a positive id and a non-blank URL are written to the cache; a
                // null pics list writes nothing.
                val picturesSafe = (game.pics ?: emptyList())
                    .filter { it.id > 0 && it.url.isNotBlank() }
                // 预先写入图片缓存
                picturesSafe.forEach { pic ->
                    val cache = ImageCacheManager.getCache(holder.binding.root.context)
                    // The check runs inside the loop, so with no valid pictures it is never
                    // evaluated.
                    check(AppConfig.initialized) {
                        "AppConfig \u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5728 Application.onCreate() \u4e2d\u8c03\u7528 AppConfig.init()"
                    }
                    // Each valid picture URL is stored under a key built from the game id, the
                    // cache namespace and the picture id.
                    cache.put(
                        c_2.k(game.id, AppConfig.cacheNamespace, pic.id, ":game:", ":picture:"),
                        pic.url,
                        false
                    )
                }
                holder.binding.metadata = game
                holder.binding.executePendingBindings()
                holder.binding.metadataView.bindMetadata(
                    game.id,
                    game.tags?.map { it?.tagName } ?: emptyList()
                )
                CornerMarkUtils.setCornerMark(holder.binding.mCornerMark, game.cornerMark)
                // The fallback order is positionType 2, then positionType 1, then the last
                // picture. Example: pictures of types 1 and 3 pick the type 1 one; pictures of
                // types 3 and 4 pick the type 4 one.
                val artworkPic = game.pics?.firstOrNull { it.positionType == 2 }
                    ?: game.pics?.firstOrNull { it.positionType == 1 }
                    ?: game.pics?.lastOrNull()
                // 游戏与图片 ID 均有效时才生成缓存键
                val cacheKey = artworkPic?.id
                    ?.takeIf { game.id > 0 && it > 0 }
                    ?.let { picId ->
                        check(AppConfig.initialized) {
                            "AppConfig \u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5728 Application.onCreate() \u4e2d\u8c03\u7528 AppConfig.init()"
                        }
                        c_2.k(game.id, AppConfig.cacheNamespace, picId, ":game:", ":picture:")
                    }
                // The URL may be null when the game has no pictures; the key is null unless both
                // ids are positive.
                CommunityViews.loadArtwork(
                    holder.binding.root.context,
                    holder.binding.mCover,
                    artworkPic?.url,
                    cacheKey
                )
                // A click on the row sends code 17 and the game through this adapter.
                holder.binding.root.setOnClickListener(
                    ClickDispatcher(this, 17, game)
                )
            }
        }
    }

    /**
     * Only mode 2 needs cleanup. Before the holder goes back to the pool, its artwork view is
     * reset to the placeholder, its sources are cleared and its listeners are removed, so the old
     * row's sources are not kept. super is called last.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            2 -> {
                val artworkHolder = holder as ArtworkViewHolder
                val artworkView = artworkHolder.binding.d as MagazineArtworkView
                artworkView.resetToPlaceholder()
                artworkView.sources = null
                artworkView.trackedObserver?.takeIf { it.isAlive }?.let { observer ->
                    observer.removeOnScrollChangedListener(artworkView.scrollListener)
                    observer.removeOnGlobalLayoutListener(artworkView.layoutListener)
                }
                artworkView.trackedObserver = null
                super.onViewRecycled(artworkHolder)
            }

            else -> super.onViewRecycled(holder)
        }
    }

    /**
     * super runs first, then loadIfVisible, so a card that comes back into the window resumes
     * loading its artwork.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            2 -> {
                val artworkHolder = holder as ArtworkViewHolder
                super.onViewAttachedToWindow(artworkHolder)
                (artworkHolder.binding.d as MagazineArtworkView).loadIfVisible()
            }

            else -> super.onViewAttachedToWindow(holder)
        }
    }

    /**
     * The artwork is reset to the placeholder before super, so a detached card does not keep
     * showing its image.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (viewType) {
            2 -> {
                val artworkHolder = holder as ArtworkViewHolder
                (artworkHolder.binding.d as MagazineArtworkView).resetToPlaceholder()
                super.onViewDetachedFromWindow(artworkHolder)
            }

            else -> super.onViewDetachedFromWindow(holder)
        }
    }
}
