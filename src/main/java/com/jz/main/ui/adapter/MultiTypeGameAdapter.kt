/*
 * A single RecyclerView adapter renders one of three row types, chosen by which constructor built
 * it. The untyped fields `primary`, `secondary` and `extra` hold different things per kind. For
 * kind 0 they are an icon loader, a click handler and the rank list; for kind 1, two click
 * handlers and the favorites list; for kind 2, the game list, a label and a click callback.
 * Counting, holder creation and binding all branch on `kind` and cast those fields to match. For
 * rank rows, bind, attach, detach and recycle together manage an icon session, a load job and an
 * artwork handle, so artwork reloads only when the game, account or namespace changes.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountSession
import app.account.UserSession
import app.binding.MagazineItemBinding
import app.identity.AppConfig
import app.cornermark.CornerMarkBinder
import app.res2.LayoutIds
import app.res2.StringResources
import app.resources.DimenRes
import app.ui.base.ClickDispatcher
import com.jz.common.utils.ImageLoader
import com.jz.main.data.FavoriteGame
import com.app.main.data.model.GameListItem
import com.app.main.data.model.GameRankItem
import com.eldarex.main.data.repository.ArtworkRepositoryProvider
import com.eldarex.main.data.repository.Namespace
import com.jz.main.ui.activity.GameFavoritesClickHandler
import com.jz.main.ui.fragment.FragmentActionHandler

/** Game list adapter that renders rank rows, favorite rows or magazine cards depending on [kind]. */
class MultiTypeGameAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The value is set once per constructor: 0 for rank, 1 for favorites, 2 for magazine. In every
     * method, any value other than 0 or 1 takes the magazine branch.
     */
    val kind: Int
    val primary: Any?
    val secondary: Any?
    var extra: Any?

    /** The rank rows (kind 0). */
    @Suppress("UNCHECKED_CAST")
    val games: ArrayList<Any?> get() = extra as ArrayList<Any?>

    /**
     * Starts with an empty favorites list, so the item count stays 0 until `extra` is replaced.
     */
    constructor(onOpen: GameFavoritesClickHandler, onRemove: GameFavoritesClickHandler) : super() {
        kind = 1
        primary = onOpen
        secondary = onRemove
        extra = emptyList<FavoriteGame>()
    }

    /**
     * The list sits in `primary` and is never replaced, so the count always equals its size.
     */
    constructor(games: List<GameListItem>, label: String?, onItemClick: (GameListItem) -> Unit) : super() {
        kind = 2
        primary = games
        secondary = label
        extra = onItemClick
    }

    /**
     * `extra` starts as an empty ArrayList that is filled in place, and `primary` fetches artwork
     * from the repository for the given namespace.
     */
    constructor(onItemClick: FragmentActionHandler) : super() {
        kind = 0
        // Loads the rank icon for a game id, account session and namespace.
        val iconArtwork: suspend (Int, AccountSession?, Namespace) -> Any? = { id, owner, namespace ->
            ArtworkRepositoryProvider.get(namespace).getArtwork(id, owner)
        }
        primary = iconArtwork
        secondary = onItemClick
        extra = ArrayList<GameRankItem>()
    }

    /**
     * The count comes from whichever field holds the list for this kind; for example, kind 2 built
     * with 5 games reports 5.
     */
    override fun getItemCount(): Int {
        return when (kind) {
            0 -> (extra as ArrayList<*>).size
            1 -> (extra as List<*>).size
            else -> (primary as List<*>).size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val rankHolder = holder as GameRankViewHolder
                val game = (extra as ArrayList<*>)[position] as GameRankItem
                // The label is built from the one-based position, so position 0 yields "1", which
                // is then passed to `t_2.B` along with 2.
                rankHolder.rankNumber.text = kotlin.text.t_2.B(2, (position + 1).toString())
                rankHolder.gameName.text = game.name
                rankHolder.gameTitle.text = game.title

                val key = rankHolder.iconSession
                val owner = UserSession.stateLock.currentSession
                val activeNamespace = ArtworkRepositoryProvider.getCurrentNamespace()
                // Rebinding the same game for the same session and namespace skips all of this. A
                // change in any one of the three, such as a user switch on the same game id,
                // reloads the artwork.
                if (key == null || key.artwork != game.id || key.owner != owner || key.namespace != activeNamespace) {
                    // The previous load and handle are released before the new session key is
                    // recorded.
                    rankHolder.loadJob?.cancel()
                    rankHolder.loadJob = null
                    rankHolder.artworkHandle?.close()
                    rankHolder.artworkHandle = null
                    rankHolder.iconSession = IconSession(game.id, owner, activeNamespace)
                    rankHolder.requestArtwork()
                    // `bindArtwork` runs here only if the holder is already attached; otherwise
                    // `onViewAttachedToWindow` calls it later.
                    if (rankHolder.exposureBound) {
                        rankHolder.bindArtwork()
                    }
                }
                // This runs on every bind, even when the session key is unchanged.
                rankHolder.loadIcon(false)
                CornerMarkBinder.bind(rankHolder.cornerMark, game.cornerMark)
                rankHolder.itemView.setOnClickListener(ClickDispatcher(rankHolder.adapter, 7, game))
            }
            1 -> {
                val favoriteHolder = holder as FavoriteGameViewHolder
                val game = (extra as List<*>)[position] as FavoriteGame
                favoriteHolder.nameView.text = game.name
                val summaryView = favoriteHolder.summaryView
                summaryView.text = game.summary
                // The summary is hidden when `t_2.y` returns true for it.
                summaryView.visibility = if (kotlin.text.t_2.y(game.summary)) View.GONE else View.VISIBLE

                val context = favoriteHolder.itemView.context
                val icon = favoriteHolder.iconView
                val iconUrl = game.iconUrl
                val artworkId = game.artworkId
                var cacheKey: String? = null
                var pictureId = game.pictureId
                if (pictureId != null) {
                    // A cache key is made only when both ids are positive. For example, an
                    // `artworkId` of 0 leaves the key null, and the image loads by URL alone.
                    if (artworkId <= 0 || pictureId <= 0) {
                        pictureId = null
                    }
                    if (pictureId != null) {
                        // Binding a favorite with a valid picture throws IllegalStateException
                        // until AppConfig is initialized.
                        if (!AppConfig.isInitialized) {
                            throw IllegalStateException("AppConfig \u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5728 Application.onCreate() \u4e2d\u8c03\u7528 AppConfig.init()")
                        }
                        cacheKey = com.google.android.gms.internal.location.c_2.k(
                            artworkId,
                            AppConfig.keyPrefix,
                            pictureId,
                            ":game:",
                            ":picture:",
                        )
                    }
                }
                ImageLoader.load(context, icon, iconUrl, cacheKey)

                // The remove button's content description names the game, so screen readers
                // announce which entry it removes.
                val description = favoriteHolder.itemView.context.getString(
                    StringResources.favorite_remove_game,
                    game.name,
                )
                val removeButton = favoriteHolder.removeButton
                removeButton.contentDescription = description
                val adapter = favoriteHolder.adapter
                // The button and the whole row each get a FavoriteClickListener carrying the same
                // game, told apart by the codes 0 and 1.
                removeButton.setOnClickListener(FavoriteClickListener(adapter, game, 0))
                favoriteHolder.itemView.setOnClickListener(FavoriteClickListener(adapter, game, 1))
            }
            else -> {
                val magazineHolder = holder as MagazineHolder
                val item = (primary as List<*>)[position] as GameListItem
                magazineHolder.titleView.text = item.title
                val id = item.id
                // When the holder has no tracker, this step is skipped.
                magazineHolder.artworkTracker?.bind(id)
                val cornerMark = magazineHolder.binding.ivVipCornerMark as ImageView
                CornerMarkBinder.bind(cornerMark, item.cornerMark)
                magazineHolder.artworkView.loadArtwork(item.id, null)
                magazineHolder.itemView.setOnClickListener(ClickDispatcher(this, 5, item))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_game_rank, parent, false)
                return GameRankViewHolder(this, view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_game_favorite, parent, false)
                return FavoriteGameViewHolder(this, view)
            }
            else -> {
                val binding = MagazineItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                val layoutParams = (binding.rootView as RelativeLayout).layoutParams
                val params = layoutParams as? ViewGroup.MarginLayoutParams
                if (params != null) {
                    // Size cards so about 2.2 of them fit between the page gutters.
                    val context = parent.context
                    val resources = context.resources
                    val density = resources.displayMetrics.density
                    // Worked example: at 360dp width, density 2 and a 32px gutter, (720 − 64 − 28)
                    // / 2.2 ≈ 285px. Very narrow screens can push this to zero or below, which the
                    // next line clamps to 1.
                    val width = ((resources.configuration.screenWidthDp * density
                            - 2 * resources.getDimension(DimenRes.ui_page_gutter) - 14 * density) / 2.2f).toInt()
                    params.width = if (width < 1) 1 else width
                    params.bottomMargin = 0
                }
                // The label given to the constructor is passed to every magazine holder.
                val label = secondary as String?
                return MagazineHolder(binding, label)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (kind) {
            0 -> {
                val rankHolder = holder as GameRankViewHolder
                super.onViewAttachedToWindow(rankHolder)
                // The flag is set before `bindArtwork` so that later binds know the holder is on
                // screen.
                rankHolder.exposureBound = true
                val previous = rankHolder.lifecycle
                val observer = rankHolder.lifecycleObserver
                // The observer leaves its previous lifecycle before joining the current view
                // tree's owner. If no owner is found, it is left unregistered.
                previous?.removeObserver(observer)
                val lifecycle = rankHolder.itemView.findViewTreeLifecycleOwner()?.lifecycle
                rankHolder.lifecycle = lifecycle
                lifecycle?.addObserver(observer)
                rankHolder.bindArtwork()
                rankHolder.loadIcon(false)
            }
            else -> super.onViewAttachedToWindow(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (kind) {
            0 -> {
                val rankHolder = holder as GameRankViewHolder
                // Detaching unbinds but keeps the icon session and handle, so reattaching the same
                // row skips the reload in bind.
                rankHolder.unbind()
                super.onViewDetachedFromWindow(rankHolder)
            }
            else -> super.onViewDetachedFromWindow(holder)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (kind) {
            0 -> {
                val rankHolder = holder as GameRankViewHolder
                rankHolder.unbind()
                rankHolder.loadJob?.cancel()
                rankHolder.loadJob = null
                rankHolder.artworkHandle?.close()
                rankHolder.artworkHandle = null
                // Clearing the key forces the next bind to start a fresh artwork load.
                rankHolder.iconSession = null
                rankHolder.itemView.setOnClickListener(null)
                super.onViewRecycled(rankHolder)
            }
            else -> super.onViewRecycled(holder)
        }
    }
}
