/*
 * Turns each HomeFragment callback (clicks, observed states and data lists) into one function
 * object whose arity code picks the branch to run, so several arities can be handed to adapters
 * and observers. Click branches open GameDetailActivity. State branches drive the refresh layout
 * and re-render the home status. The list branches rebuild the banner pager and the dynamic game
 * sections. The section branch reads the fragment's previousViews and sectionData from the last
 * run before replacing them, so views and scroll positions carry over between updates.
 */
package com.jz.main.ui.fragment

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.UserSession
import com.jz.main.R
import com.app.main.data.model.BannerItem
import com.app.main.data.model.GameHistoryItem
import com.app.main.data.model.GameItem
import com.app.main.data.model.GameListItem
import com.app.main.data.model.GamePic
import com.app.main.data.model.HomeSection
import com.app.main.data.model.RecommendItem
import com.jz.main.data.repository.HomeFeatureArtwork
import com.jz.main.ui.activity.GameDetailActivity
import com.jz.main.ui.adapter.ActionClickListener
import com.jz.main.ui.adapter.GameRecommendAdapter
import com.jz.main.ui.adapter.HomeBannerAdapter
import com.jz.main.ui.adapter.SubscribeGameAdapter
import com.jz.main.ui.view.RefreshTrigger
import com.jz.main.viewmodel.ErrorMessage
import com.jz.main.viewmodel.ErrorState2
import com.jz.main.viewmodel.IdleState
import com.jz.main.viewmodel.MemberIdleState
import com.jz.main.viewmodel.MemberState
import com.jz.main.viewmodel.SortByDateOption
import com.jz.main.viewmodel.SortByNameOption
import com.jz.main.viewmodel.SortByPriceOption
import com.jz.main.viewmodel.SortOption
import com.jz.main.viewmodel.SuccessState
import kotlin.jvm.internal.Ref

/**
 * Click and state callbacks of [HomeFragment]; [arity] selects which one this instance handles.
 */
class HomeFragmentDispatcher(@JvmField val fragment: HomeFragment, @JvmField val arity: Int) : Function1<Any?, Unit> {
    /**
     * Casts arg to the type its branch expects; a mismatched argument throws ClassCastException
     * instead of being ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Unit {
        // Any arity outside 0..13 falls to the else branch, which only refreshes subscribe
        // visibility.
        when (arity) {
            0 -> {
                // The banner's detail field is used as the game id; a null or empty value leaves
                // the tap with no effect.
                val banner = arg as BannerItem
                val gameId = banner.detail
                if (!gameId.isNullOrEmpty()) {
                    val context = fragment.requireContext()
                    GameDetailActivity.start(context, gameId, banner.title)
                }
            }
            1 -> {
                // Receives the whole banner list, so each call replaces the adapter and indicators
                // rather than merging into them.
                val banners = arg as List<BannerItem>
                with(fragment) {
                    binding.bannerFrame.isVisible = banners.isNotEmpty()
                    // Taps on banner pages come back through arity 3, which opens the detail page
                    // the same way as arity 0.
                    bannerAdapter = HomeBannerAdapter(banners, HomeFragmentDispatcher(this, 3))
                    binding.bannerPager.adapter = bannerAdapter

                    val count = banners.size
                    val dot = binding.bannerIndicatorContainer
                    // Clearing first keeps repeated banner updates from stacking extra dots.
                    dot.removeAllViews()
                    // A single page or an empty list gets no indicator row; the header position is
                    // only updated when dots are shown.
                    if (count <= 1) {
                        dot.isVisible = false
                    } else {
                        dot.isVisible = true
                        repeat(count) { idx ->
                            val indicator = ImageView(requireContext()).apply {
                                val density = resources.displayMetrics.density
                                // Each dot gets a 20 by 32 dp touch box; at density 2.0 that is 40
                                // by 64 pixels, with the drawable centred inside.
                                layoutParams = LinearLayout.LayoutParams((20 * density).toInt(), (32 * density).toInt())
                                scaleType = ImageView.ScaleType.CENTER
                                setImageResource(R.drawable.home_banner_indicator)
                                // Only the first dot starts selected, matching the pager's initial
                                // page.
                                isSelected = idx == 0
                                // For three banners the second dot is read as "2 / 3".
                                contentDescription = "${idx + 1} / $count"
                                // A tap jumps to that page and restarts the auto advance from there.
                                setOnClickListener {
                                    autoScrollJob?.cancel()
                                    binding.bannerPager.setCurrentItem(idx, true)
                                    startAutoScroll()
                                }
                            }
                            dot.addView(indicator)
                        }

                        updateHeaderPosition()
                    }

                    if (banners.isEmpty()) {
                        // Stops auto advance when there is nothing to scroll; any non-empty list
                        // starts it again below.
                        autoScrollJob?.cancel(null)
                    } else {
                        startAutoScroll()
                    }
                }
            }
            2 -> {
                val game = arg as GameHistoryItem
                // Only opens the detail page while a user session exists.
                if (UserSession.user != null) {
                    val context = fragment.requireContext()
                    GameDetailActivity.start(context, game.id.toString(), game.name)
                }
            }
            3 -> {
                val banner = arg as BannerItem
                val gameId = banner.detail
                if (!gameId.isNullOrEmpty()) {
                    val context = fragment.requireContext()
                    GameDetailActivity.start(context, gameId, banner.title)
                }
            }
            // Click target for cards in "recommend" sections built by the section branch.
            4 -> {
                val game = arg as RecommendItem
                val context = fragment.requireContext()
                GameDetailActivity.start(context, game.id.toString(), game.name)
            }
            // Click target for "game_list_2" sections.
            5 -> {
                val game = arg as GameListItem
                val context = fragment.requireContext()
                GameDetailActivity.start(context, game.id.toString(), game.name)
            }
            6 -> {
                // True means the network failed, which also turns off load more until a later call
                // passes false.
                val value = arg as Boolean
                with(fragment) {
                    networkError = value
                    binding.refreshLayout.setEnableLoadMore(!value)
                    renderHomeStatus()
                }
            }
            // Click target for "game_list_1" sections.
            7 -> {
                val game = arg as GameListItem
                val context = fragment.requireContext()
                GameDetailActivity.start(context, game.id.toString(), game.name)
            }
            // Click target for "games" sections.
            8 -> {
                val game = arg as GameItem
                val context = fragment.requireContext()
                GameDetailActivity.start(context, game.id.toString(), game.name)
            }
            // Click target for sections whose item type matches none of the named cases.
            9 -> {
                val game = arg as GameItem
                val context = fragment.requireContext()
                GameDetailActivity.start(context, game.id.toString(), game.name)
            }
            10 -> {
                val state = arg as MemberState
                with(fragment) {
                    // IdleState and SuccessState end the pull-to-refresh as succeeded and
                    // ErrorMessage ends it as failed; MemberIdleState leaves it running, yet the
                    // loading indicator and status are still updated after the when.
                    when (state) {
                        is IdleState -> binding.refreshLayout.finishRefresh()
                        is MemberIdleState -> { /* no-op */ }
                        is SuccessState -> {
                            binding.refreshLayout.finishRefresh()
                            // Only a successful refresh bumps the shared refresh counter.
                            RefreshTrigger.increment()
                        }
                        is ErrorMessage -> binding.refreshLayout.finishRefresh(false)
                    }
                    updateLoadingIndicator()
                    renderHomeStatus()
                }
            }
            11 -> {
                val sections = arg as List<HomeSection>
                with(fragment) {
                    // Kept so each section can compare its game artwork before and after this
                    // update.
                    val previousSectionData = sectionData

                    // Pictures of every game per id, taken from the games and subscribe lists of all sections,
                    // without duplicate (id, url) pairs.
                    sectionData = sections
                        .flatMap { section ->
                            section.games.orEmpty().filter { it.id > 0 }.map { it.id to it.pics.orEmpty() } +
                                section.subscribeGame.orEmpty().filter { it.id > 0 }.map { game ->
                                    // Upcoming games carry the com.jz picture type, which has the same fields.
                                    game.id to game.pics.orEmpty().map { GamePic(it.id, it.img_type, it.position_type, it.url, it.desc, it.tag) }
                                }
                        }
                        .groupBy({ it.first }, { it.second })
                        .mapValues { entry -> entry.value.flatten().distinctBy { it.id to it.url } }

                    // The container's children are matched against previousViews, keyed by item
                    // type, item id and list type, from the last run.
                    val container = binding.dynamicGameSectionsContainer
                    val updatedViews = ArrayList<View>()
                    val newKeys = LinkedHashMap<Triple<String, Int, Int>, Pair<HomeSection, View>>()

                    for (section in sections) {
                        // Only list types 1 and 2 count; any other value becomes null, is keyed as
                        // 0 and hides the "view all" link below. For example, list type 3 gives
                        // the key (type, id, 0).
                        val listType = section.listType?.takeIf { it == 1 || it == 2 }
                        val sectionKey = Triple(section.itemType, section.itemId, listType ?: 0)
                        val previous = previousViews[sectionKey]

                        val gameList1 = section.gameList1 ?: emptyList()
                        val gameList2 = section.gameList2 ?: emptyList()
                        val listedGames = gameList2 + gameList1
                        // Checks only the gameList1 and gameList2 entries; sections without them
                        // compare as unchanged, because all() on an empty list is true.
                        val mediaUnchanged = listedGames.all { game ->
                            HomeFeatureArtwork.sources(game, previousSectionData[game.id]) == HomeFeatureArtwork.sources(game, sectionData[game.id])
                        }

                        // Reuse the existing view when the section and its game pictures did not change.
                        if (previous != null && previous.first == section && mediaUnchanged &&
                            previous.second.parent == container
                        ) {
                            // Reused views keep their place in the container for now; the reorder
                            // pass below moves them into section order.
                            updatedViews.add(previous.second)
                            newKeys[sectionKey] = previous
                        } else {
                            // Each builder below may add nothing when its list is empty, so the
                            // child count tells whether a new view was appended.
                            val before = container.childCount
                            when (section.itemType) {
                                "game_list_1" -> {
                                    if (!section.gameList1.isNullOrEmpty()) {
                                        val games = section.gameList1 ?: emptyList()
                                        addGameListSection(
                                            section.itemName, games, games.size > 1,
                                            section.itemName.isNotEmpty(), HomeFragmentDispatcher(this, 7)
                                        )
                                    }
                                }
                                "game_list_2" -> {
                                    if (!section.gameList2.isNullOrEmpty()) {
                                        val games = section.gameList2 ?: emptyList()
                                        addGameListSection(
                                            section.itemName, games, games.size > 1,
                                            section.itemName.isNotEmpty(), HomeFragmentDispatcher(this, 5)
                                        )
                                    }
                                }
                                "games" -> {
                                    if (!section.games.isNullOrEmpty()) {
                                        val games = section.games ?: emptyList()
                                        addGameSection(
                                            section.itemName, games, games.size > 1,
                                            section.itemName.isNotEmpty(), HomeFragmentDispatcher(this, 8)
                                        )
                                    }
                                }
                                "recommend" -> {
                                    val title = section.itemName
                                    val items = section.recommend ?: emptyList()
                                    val showTitle = section.itemName.isNotEmpty()
                                    // Recommend cards use a horizontal list whatever their count.
                                    val onClick = HomeFragmentDispatcher(this, 4)
                                    if (items.isNotEmpty()) {
                                        val view = LayoutInflater.from(requireContext())
                                            .inflate(R.layout.layout_game_section, binding.dynamicGameSectionsContainer, false)
                                        val titleView = view.findViewById<TextView>(R.id.tv_section_title)
                                        if (showTitle && title.isNotEmpty()) {
                                            titleView.visibility = View.VISIBLE
                                            titleView.text = resolveTitle(title)
                                        } else {
                                            titleView.visibility = View.GONE
                                        }
                                        val recycler = view.findViewById<RecyclerView>(R.id.rv_games)
                                        val adapter = GameRecommendAdapter(items, onClick)
                                        recycler.layoutManager =
                                            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                                        recycler.adapter = adapter
                                        binding.dynamicGameSectionsContainer.addView(view)
                                    }
                                }
                                "subscribe_game" -> {
                                    if (!section.subscribeGame.isNullOrEmpty()) {
                                        val games = section.subscribeGame ?: emptyList()
                                        val horizontal = games.size > 1
                                        val title = section.itemName
                                        val showTitle = section.itemName.isNotEmpty()
                                        if (games.isNotEmpty()) {
                                            val view = LayoutInflater.from(requireContext())
                                                .inflate(R.layout.layout_game_section, binding.dynamicGameSectionsContainer, false)
                                            val titleView = view.findViewById<TextView>(R.id.tv_section_title)
                                            if (showTitle && title.isNotEmpty()) {
                                                titleView.visibility = View.VISIBLE
                                                titleView.text = resolveTitle(title)
                                            } else {
                                                titleView.visibility = View.GONE
                                            }
                                            val recycler = view.findViewById<RecyclerView>(R.id.rv_games)
                                            // The callback reaches the adapter through this reference once it is created.
                                            val adapterRef = Ref.ObjectRef<SubscribeGameAdapter>()
                                            // The adapter gets its own mutable copy of the
                                            // section's games.
                                            val items = ArrayList(games)
                                            // The subscriber reads the adapter through adapterRef,
                                            // so the reference must be filled before any button
                                            // can be tapped.
                                            val callback = GameSectionSubscriber(this, adapterRef)
                                            // A tap on the card itself does nothing; the button subscribes.
                                            adapterRef.element = SubscribeGameAdapter(items, {}, callback)
                                            // One subscribe card is laid out vertically; two or
                                            // more scroll sideways.
                                            if (horizontal) {
                                                recycler.layoutManager =
                                                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                                            } else {
                                                recycler.layoutManager =
                                                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                                            }
                                            recycler.adapter = adapterRef.element
                                            binding.dynamicGameSectionsContainer.addView(view)
                                        }
                                    }
                                }
                                else -> {
                                    if (!section.games.isNullOrEmpty()) {
                                        val games = section.games ?: emptyList()
                                        addGameSection(
                                            section.itemName, games, games.size > 1,
                                            section.itemName.isNotEmpty(), HomeFragmentDispatcher(this, 9)
                                        )
                                    }
                                }
                            }

                            // A section that added no view is left out of updatedViews, so its old
                            // view, if any, is removed below.
                            if (container.childCount > before) {
                                // A builder appends its view at the end, so the last child is the
                                // one just created.
                                val view = container.getChildAt(container.childCount - 1)

                                // The "view all" link appears only for the two game list types
                                // with a valid list type, a positive item id and a non-blank name.
                                if (
                                    (section.itemType == "game_list_1" || section.itemType == "game_list_2") &&
                                    listType != null &&
                                    section.itemId > 0 &&
                                    !section.itemName.isBlank()
                                ) {
                                    // Layouts without this view simply get no link.
                                    val moreButton = view.findViewById<TextView>(R.id.home_section_view_all)
                                    if (moreButton != null) {
                                        val sectionTitle = resolveTitle(section.itemName)
                                        moreButton.visibility = View.VISIBLE
                                        moreButton.paintFlags = moreButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                                        // The listener gets the section, its resolved title and
                                        // the list type.
                                        moreButton.setOnClickListener(
                                            ActionClickListener(this, section, sectionTitle, listType, 2)
                                        )
                                    }
                                }

                                // Carry the scroll position of the replaced view's list over to the new one.
                                val savedState = previous?.second
                                    ?.findViewById<RecyclerView>(R.id.rv_games)
                                    ?.layoutManager?.onSaveInstanceState()
                                // The old view is still attached at this point, so its list state
                                // can be read before the removal pass.
                                val recycler = view.findViewById<RecyclerView>(R.id.rv_games)
                                // With no previous view the saved state is null and the list
                                // starts at the start.
                                recycler?.layoutManager?.onRestoreInstanceState(savedState)

                                // Only views that were actually built are recorded, so a failed
                                // build cannot leave a stale key behind.
                                updatedViews.add(view)
                                newKeys[sectionKey] = section to view
                            }
                        }
                    }

                    // Walks backwards so removing a child does not shift the indices still to be
                    // visited.
                    for (i in (container.childCount - 1) downTo 0) {
                        if (!updatedViews.contains(container.getChildAt(i))) {
                            container.removeViewAt(i)
                        }
                    }
                    // Puts the kept views in the order of the incoming sections; for example, if
                    // the old order was A, B and the new list is B, C, A, then B ends at index 0
                    // and A at 2.
                    updatedViews.forEachIndexed { index, view ->
                        if (container.indexOfChild(view) != index) {
                            container.removeView(view)
                            container.addView(view, index)
                        }
                    }

                    // Replaced wholesale, so keys of vanished sections do not survive into the
                    // next comparison.
                    previousViews.clear()
                    previousViews.putAll(newKeys)
                    // Runs after the container holds its final children and order.
                    restoreSectionPositions()
                    updateLoadingIndicator()
                }
            }
            12 -> {
                // SortByDateOption reopens paging and ends the load as succeeded, SortByNameOption
                // ends it with no more data, and ErrorState2 ends it as failed.
                val option = arg as SortOption
                with(fragment) {
                    when (option) {
                        is SortByPriceOption -> Unit
                        is SortByDateOption -> {
                            binding.refreshLayout.setNoMoreData(false)
                            binding.refreshLayout.finishLoadMore(true)
                        }
                        is SortByNameOption -> binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        is ErrorState2 -> binding.refreshLayout.finishLoadMore(false)
                    }
                    // The status is re-rendered for every option, including SortByPriceOption,
                    // which changes nothing else.
                    renderHomeStatus()
                }
            }
            13 -> {
                val games = arg as List<GameHistoryItem>
                with(fragment) {
                    // Taps on continue-playing entries go through arity 2, which needs a signed-in
                    // user.
                    binding.continueGames.setGames(games, HomeFragmentDispatcher(this, 2))
                    updateSubscribeVisibility()
                }
            }
            else -> {
                // Reached for any other arity, whatever arg holds.
                fragment.updateSubscribeVisibility()
            }
        }
    }
}
