/*
 * A single function object whose behaviour is fixed by callbackType at construction; each invoke
 * casts its argument to the type its branch expects and acts on the GameDetailFragment it holds.
 * The branches refresh the status views, turn a time-balance result into either
 * GameDetailFragment.startQueue or a GameTimeInsufficientDialog, forward similar-game clicks, sync
 * the play button with fragment.isQueuing, start or stop PlayTimeObserver, and bind a loaded
 * GameDetailData into the fragment's views and the community panel. Every other type shows its
 * string as a toast. The branches share the fragment's binding, viewModel, isQueuing,
 * enhancedCurrentGameId and similarAdapter. The detail branch creates another instance with type 3
 * as the click handler for the similar-games adapter.
 */
package com.jz.main.ui.fragment

import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import app.resources.ColorRes
import com.facebook.appevents.cloudbridge.a_2
import com.google.android.gms.internal.location.c_2
import com.google.android.gms.internal.measurement.T1
import com.google.android.gms.internal.measurement.v1_2
import com.jz.common.utils.LogUtils
import com.app.main.data.model.GameDetailData
import com.app.main.data.model.RatingSummary
import com.app.main.data.model.SimilarGame
import com.app.main.data.model.UserTimeBalance
import com.eldarex.main.data.repository.PictureCacheRepository
import com.jz.main.ui.adapter.BannerSimilarGameAdapter
import com.app.main.ui.dialog.GameTimeInsufficientDialog
import com.jz.main.ui.view.CommunityViews
import com.jz.main.viewmodel.CommunityUiState
import app.identity.AppConfig
import cornermark.CornerMarkHelper
import app.res2.StringResources
import app.init.PlayTimeObserver

/**
 * The callback type selects one branch of the when in invoke. Types 0 through 7 have their own
 * branches, and any other value falls to the toast branch.
 */
class GameDetailCallback(
    val fragment: GameDetailFragment,
    val callbackType: Int
) : (Any?) -> Unit {
    /**
     * Each branch uses an unchecked `as` cast, so a value of the wrong type throws
     * ClassCastException. The branches that cast to a non-null type (Boolean, SimilarGame) also
     * throw when p1 is null.
     */
    override fun invoke(p1: Any?): Unit {
        when (callbackType) {
        0 -> {
            // Because && binds tighter than ||, the refresh runs when a message is present, or
            // when neither the empty view nor the status view is visible. For example, a null
            // message with the empty view showing does not refresh.
            val message = p1 as String?
            if (message != null || !fragment.binding.emptyStatus.visible && !fragment.binding.statusView.visible) fragment.refreshState()
        }

        1 -> {
            // A null value fails this non-null cast. Only true triggers a refresh, and false is
            // ignored.
            val isQueuing = p1 as Boolean
            if (isQueuing) fragment.refreshState()
        }

        2 -> { // onBalanceResult
            val balance = p1 as UserTimeBalance?
            if (balance != null) {
                // The result is cleared before it is handled. The null value that gets
                // re-delivered then fails the null check above, so one balance drives only one
                // queue start or dialog.
                fragment.viewModel.balanceResult.value = null

                // 获取游戏ID并处理时长结果
                val gameId = fragment.viewModel.gameDetail.value?.games?.id?.toString()
                // The ID is null when the detail, its games entry or the id is missing. In that
                // case the user gets a toast and nothing is queued.
                if (gameId == null) {
                    LogUtils.logError("GameDetailFragment", "处理游戏时长结果时，游戏ID为空")
                    val context = fragment.requireContext()
                    val message = fragment.getString(StringResources.game_id_empty)
                    // The toast stored in m0_2.b_2 is cancelled before the new one replaces it, so
                    // quick repeats do not stack. The application context keeps the toast
                    // independent of the fragment's lifetime.
                    m0_2.b_2?.cancel()
                    val toast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
                    m0_2.b_2 = toast
                    toast.show()
                } else {
                    // The balance arrives as a string. Text that does not parse counts as 0.0,
                    // which is treated as insufficient: "12.5" queues, while "0" or "abc" shows
                    // the dialog.
                    val balanceValue = balance.balance.toDoubleOrNull() ?: 0.0
                    if (balanceValue > 0.0) {
                        LogUtils.logDebug("GameDetailFragment", "用户游戏时长充足，balance=$balanceValue，开始排队")
                        GameDetailFragment.startQueue(-1, gameId)
                    } else {
                        LogUtils.logDebug("GameDetailFragment", "用户游戏时长不足，balance=$balanceValue，显示时长不足弹窗")
                        // Showing a DialogFragment after the manager has saved its state throws
                        // IllegalStateException, so the dialog is skipped then. The tag lookup
                        // keeps a second copy from opening while one is already attached.
                        if (!fragment.parentFragmentManager.isStateSaved
                            && fragment.parentFragmentManager.findFragmentByTag("GameTimeInsufficientDialog") == null
                        ) {
                            GameTimeInsufficientDialog()
                                .show(fragment.parentFragmentManager, "GameTimeInsufficientDialog")
                        }
                    }
                }
            }
        }

        3 -> { // onSimilarGameClick
            // Branch 3 is the click handler given to BannerSimilarGameAdapter in the detail
            // branch. It passes the ID as a string along with the name.
            val similarGame = p1 as SimilarGame
            T1.j(
                fragment.requireContext(),
                similarGame.id.toString(),
                similarGame.name
            )
        }

        4 -> {
            val isSuccess = p1 as Boolean?
            // 直接更新按钮状态
            val currentState = if (fragment.isQueuing) GameDetailFragment.ButtonState.QUEUING else GameDetailFragment.ButtonState.IDLE
            fragment.setButtonState(currentState)
        }

        5 -> {
            // Branch 5 does the same as branch 3.
            val similarGame = p1 as SimilarGame
            T1.j(
                fragment.requireContext(),
                similarGame.id.toString(),
                similarGame.name
            )
        }

        6 -> {
            val allowed = p1 as Boolean
            // The observer starts only when the flag is true and a game has already loaded. It is
            // bound to viewLifecycleOwner.
            if (allowed) {
                val currentGameDetail = fragment.viewModel.gameDetail.value
                if (currentGameDetail?.games != null) {
                    PlayTimeObserver.start(
                        fragment.requireContext(),
                        fragment.viewLifecycleOwner
                    )
                    fragment.refreshState()
                    // This early return skips the stop below. Every other case, whether permission
                    // is denied or no game is loaded yet, stops the observer, and both paths
                    // refresh the state.
                    return
                }
            }
            PlayTimeObserver.stop(fragment.viewLifecycleOwner)
            fragment.refreshState()
        }

        7 -> { // onGameDetailLoaded
            val gameDetail = p1 as GameDetailData?
            if (gameDetail != null) {
                val game = gameDetail.games
                if (game != null) {
                    // Without a controller the community panel is left as it is, but the rest of
                    // the page still binds.
                    val controller = fragment.controller
                    if (controller != null) {
                        val panelGame = gameDetail.games
                        if (panelGame != null) {
                            // 社区面板：游戏名与图标
                            val panel = controller.binding.communityPanel
                            panel.nameText.text = panelGame.name
                            // The panel icon is the first picture with positionType 2 and a
                            // non-blank URL.
                            val iconPic = (panelGame.pics ?: emptyList()).firstOrNull {
                                it.positionType == 2 && !it.url.isNullOrBlank()
                            }
                            val iconGameId = panelGame.id
                            // A fallback URL is built only when both the game ID and the picture
                            // ID are positive. If AppConfig was never initialized, this throws and
                            // aborts the whole branch.
                            val iconFallbackUrl = iconPic?.id?.takeIf { iconGameId > 0 && it > 0 }?.let { picId ->
                                if (!AppConfig.initialized) {
                                    throw IllegalStateException("AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()")
                                }
                                c_2.k(iconGameId, AppConfig.baseUrl, picId, ":game:", ":picture:")
                            }
                            CommunityViews.loadImage(panel.context, panel.iconView, iconPic?.url, iconFallbackUrl)

                            // 切换游戏时重置社区状态，否则只更新评分汇总
                            val communityGameId = panelGame.id
                            val reviewStatistics = gameDetail.reviewStatistics
                            val communityViewModel = controller.viewModel
                            // prepare() is called before currentState and uiState are read.
                            communityViewModel.prepare()
                            // A non-positive game ID leaves the community state untouched.
                            if (communityGameId > 0) {
                                val state = communityViewModel.currentState
                                val uiState = communityViewModel.uiState
                                // When the game changes, the data, draft, reply target and page
                                // are all reset, and the state is replaced with one that carries
                                // only the new ID and rating summary. For the same game, the
                                // rating summary is copied in only until statsLoaded is true, so
                                // loaded statistics are not overwritten by the detail's.
                                if (state.gameId != communityGameId) {
                                    communityViewModel.clearData()
                                    communityViewModel.draftContent = ""
                                    communityViewModel.replyCommentId = ""
                                    communityViewModel.replyUserName = ""
                                    communityViewModel.currentPage = 0
                                    val ratingSummary = RatingSummary.from(reviewStatistics)
                                    uiState.value = CommunityUiState(gameId = communityGameId, ratingSummary = ratingSummary)
                                } else if (!communityViewModel.currentState.statsLoaded) {
                                    val currentUiState = communityViewModel.currentState
                                    uiState.value = currentUiState.copy(ratingSummary = RatingSummary.from(reviewStatistics))
                                }
                            }
                        }
                    }

                    // 缓存公示图图片
                    PictureCacheRepository.cachePictures(game.id, fragment.requireContext(), game.pics)
                    val pics = game.pics
                    // Artwork is picked in the priority order 4, 100, 3, 5, 2, taking the first
                    // picture of each type and keeping at most four. The URL filter runs after
                    // that pick, so a blank-URL picture drops its type entirely even if a later
                    // picture of that type has a URL. For example, types [2, 3, 4] yield [4, 3,
                    // 2].
                    val artPics = sequenceOf(4, 100, 3, 5, 2)
                        .mapNotNull { position -> pics?.firstOrNull { it.positionType == position } }
                        .filter { !it.url.isNullOrBlank() }
                        .take(4)
                        .toList()
                    // The first pick is the main hero image, and the remaining picks, through
                    // extraArtUrls, are passed as additional artwork.
                    val artPic = artPics.firstOrNull()

                    // 设置公示图图片
                    val artContext = fragment.requireContext()
                    val heroView = fragment.binding.uiBrowseDetailHero
                    val artGameId = game.id
                    val artFallbackUrl = artPic?.id?.takeIf { artGameId > 0 && it > 0 }?.let { picId ->
                        if (!AppConfig.initialized) {
                            throw IllegalStateException("AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()")
                        }
                        c_2.k(artGameId, AppConfig.baseUrl, picId, ":game:", ":picture:")
                    }
                    val extraArtUrls = artPics.drop(1).map { it.url }
                    CommunityViews.loadArtwork(
                        artContext,
                        heroView,
                        artPic?.url,
                        artFallbackUrl,
                        extraArtUrls,
                        true
                    )

                    // 从游戏数据中获取角标并设置VIP标记
                    CornerMarkHelper.bind(fragment.binding.ivVipCornerMark, game.cornerMark)

                    // 如果游戏状态为预热（status=2），显示预热文案
                    fragment.binding.unlockPremiumText.setText(
                        if (game.status == 2) StringResources.ui_browse_coming else StringResources.ui_browse_game_kicker
                    )
                    // The ID is stored as a string. The banner below reads it back with
                    // toIntOrNull and falls back to 0.
                    fragment.enhancedCurrentGameId = game.id.toString()
                    LogUtils.logDebug("GameDetailFragment", "设置当前游戏ID: ${fragment.enhancedCurrentGameId}")
                    game.pics?.forEach { }

                    // 从pics字段中找到positionType=2的图片并显示在imgGameIcon中
                    val positionType2Pic = game.pics?.find { it.positionType == 2 }
                    if (positionType2Pic != null) {
                        val iconContext = fragment.requireContext()
                        val iconView = fragment.binding.imgGameIcon
                        val iconGameId = game.id
                        val iconPicId = positionType2Pic.id
                        val iconFallbackUrl = iconPicId.takeIf { iconGameId > 0 && it > 0 }?.let { picId ->
                            if (!AppConfig.initialized) {
                                throw IllegalStateException("AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()")
                            }
                            c_2.k(iconGameId, AppConfig.baseUrl, picId, ":game:", ":picture:")
                        }
                        CommunityViews.loadImage(iconContext, iconView, positionType2Pic.url, iconFallbackUrl)
                    }

                    val list = v1_2.h(game.pics)
                    // The banner section is hidden when v1_2.h returns an empty list, and the
                    // adapter is left untouched in that case.
                    fragment.binding.bannerSection.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                    if (list.isNotEmpty()) {
                        val bannerGameId = fragment.enhancedCurrentGameId?.toIntOrNull() ?: 0
                        val banner = fragment.binding.banner
                        val bannerAdapter = banner.adapter
                        // The game ID and images are set before notifyDataSetChanged, so the
                        // rebound pages see both. The placeholder is hidden once images exist, and
                        // the pager jumps to item 0 without animation.
                        bannerAdapter.gameId = bannerGameId
                        bannerAdapter.images = list
                        bannerAdapter.notifyDataSetChanged()
                        if (bannerAdapter.images.size > 0) {
                            banner.placeholder.visibility = View.GONE
                        }
                        fragment.binding.banner.viewPager.setCurrentItem(0, false)
                        val adapter = fragment.binding.banner.adapter
                        if (adapter.images.size > 0) {
                            if (adapter.images.isNotEmpty()) {
                                val startPosition = 1073741823 % adapter.images.size
                            }
                            fragment.binding.banner.placeholder.visibility = View.GONE
                        }
                    }

                    // OR-ing the underline flag keeps the existing paint flags, and running it
                    // again changes nothing.
                    fragment.binding.linkText.paintFlags = fragment.binding.linkText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    fragment.binding.releaseDateText.text = game.name
                    fragment.binding.controlsText.text = game.title

                    // Tags are trimmed, and null or empty names are dropped before duplicates are
                    // removed. For example, [" RPG", "RPG ", "", null] becomes ["RPG"].
                    val tagStringList = (game.tags ?: emptyList()).mapNotNull { it?.tagName?.trim()?.takeIf { name -> name.isNotEmpty() } }.distinct()
                    val tagLayout = fragment.binding.tagFlowLayout
                    // The old tag views are removed first. Otherwise every delivery of a detail
                    // would append another set of tags.
                    tagLayout.removeAllViews()
                    tagLayout.visibility = if (tagStringList.isNotEmpty()) View.VISIBLE else View.GONE
                    // The values are converted from dp to pixels by density and truncated. At
                    // density 2.75, 9dp gives 24.75, which becomes 24 px.
                    val tagMargin = (6 * tagLayout.context.resources.displayMetrics.density).toInt()
                    val horizontalPadding = (9 * tagLayout.context.resources.displayMetrics.density).toInt()
                    val verticalPadding = (5 * tagLayout.context.resources.displayMetrics.density).toInt()
                    for (tag in tagStringList) {
                        val tagView = CommunityViews.createTagTextView(
                            tagLayout.context,
                            tag,
                            12f,
                            ColorRes.color_text_secondary
                        )
                        tagView.background = CommunityViews.createRoundedBackground(tagView.context)
                        tagView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        params.rightMargin = tagMargin
                        params.topMargin = tagMargin
                        tagLayout.addView(tagView, params)
                    }

                    LogUtils.logDebug("GameDetail", "游戏评分数据 - grade: ${game.grade}")

                    // Only null or empty text falls back to the default string. Text made only of
                    // whitespace is shown as it is.
                    fragment.binding.descriptionText.text = game.desc?.takeIf { it.isNotEmpty() } ?: fragment.getString(StringResources.default_game_description)
                    fragment.updateDescription()
                    fragment.binding.languageText.text = game.language?.takeIf { it.isNotEmpty() } ?: fragment.getString(StringResources.default_language)
                    fragment.binding.developerText.text = game.company?.takeIf { it.isNotEmpty() } ?: fragment.getString(StringResources.default_developer)
                    // Status 2 selects the "coming" text here, as it does for unlockPremiumText
                    // above.
                    fragment.binding.gameNameText.setText(
                        if (game.status == 2) StringResources.ui_browse_coming else StringResources.community_in_catalog
                    )
                    // A positive number is formatted as a timestamp by a_2.c. Any other value,
                    // including 0 or a negative number, goes through a_2.b. If a_2.b returns its
                    // input unchanged, or either call throws, the text before the first space is
                    // kept. An empty result, or a null or empty publishDate, shows the default
                    // release date.
                    fragment.binding.summaryText.text = game.publishDate?.takeIf { it.isNotEmpty() }?.let { publishDate ->
                        val outputFormat = fragment.getString(StringResources.date_format)
                        val formattedDate = try {
                            val timestamp = publishDate.toLongOrNull()
                            if (timestamp != null && timestamp > 0L) {
                                a_2.c(timestamp, outputFormat)
                            } else {
                                val parsedDate = a_2.b(publishDate, outputFormat)
                                if (parsedDate == publishDate) publishDate.substringBefore(" ") else parsedDate
                            }
                        } catch (e: Exception) {
                            LogUtils.logError("DateUtils", "格式化发布日期失败: ${e.message}, publishDate: $publishDate")
                            publishDate.substringBefore(" ")
                        }
                        formattedDate.ifEmpty { fragment.getString(StringResources.default_release_date) }
                    } ?: fragment.getString(StringResources.default_release_date)
                    // Visibility follows whether the list is null or empty. The adapter is
                    // replaced only for a non-empty list, so an empty list hides the section but
                    // leaves the previous adapter attached.
                    fragment.binding.picturesSection.visibility = if (gameDetail.sameGames.isNullOrEmpty()) View.GONE else View.VISIBLE
                    gameDetail.sameGames?.let { similarGames ->
                        LogUtils.logDebug("GameDetail", "相似游戏数据: ${similarGames.size}个游戏")

                        if (similarGames.isNotEmpty()) {
                            similarGames.forEachIndexed { index, similarGame ->
                                LogUtils.logDebug("GameDetail", "相似游戏[$index]: name='${similarGame.name}', id=${similarGame.id}")
                            }

                            // A new instance with type 3 handles clicks on items in this list.
                            fragment.similarAdapter = BannerSimilarGameAdapter(
                                similarGames,
                                GameDetailCallback(fragment, 3),
                                1
                            )
                            fragment.binding.similarGamesList.adapter = fragment.similarAdapter
                            LogUtils.logDebug("GameDetail", "相似游戏适配器已设置")
                        } else {
                            LogUtils.logDebug("GameDetail", "相似游戏列表为空")
                        }
                    } ?: run {
                        LogUtils.logDebug("GameDetail", "相似游戏数据为null")
                    }
                    // IDLE is set here, but it is recomputed from isQueuing below, so a queue that
                    // is in progress is not shown as idle.
                    fragment.setButtonState(GameDetailFragment.ButtonState.IDLE)

                    // 加载并更新评论区块
                    fragment.loadAndUpdateCommunity(gameDetail)
                }
            }
            // This runs even when the detail or its game is null, so the button and the status
            // views stay consistent after a failed load.
            val currentState = if (fragment.isQueuing) GameDetailFragment.ButtonState.QUEUING else GameDetailFragment.ButtonState.IDLE
            fragment.setButtonState(currentState)
            fragment.refreshState()
        }

        else -> {
            // Any callback type without its own branch lands here. A non-null string is shown with
            // the same cancel-and-replace toast handling as branch 2.
            val message = p1 as String?
            if (message != null) {
                val context = fragment.requireContext()
                m0_2.b_2?.cancel()
                val toast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
                m0_2.b_2 = toast
                toast.show()
            }
        }
        }
    }
}
