package com.jz.main.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jz.common.base.dialog.LoadingDialog
import com.jz.common.base.fragment.DataBindingFragment
import com.jz.common.base.model.ResponseResult
import com.jz.common.sp.UserManager
import com.jz.common.utils.ComToast
import com.jz.main.R
import com.jz.main.data.model.GameHistoryItem
import com.jz.main.data.model.GameItem
import com.jz.main.data.model.GameListItem
import com.jz.main.data.model.GamePic
import com.jz.main.data.model.HomeSection
import com.jz.main.data.model.RecommendItem
import com.jz.main.data.model.SubscribeGameItem
import com.jz.main.data.repository.GameDetailArtwork
import com.jz.main.data.repository.GameImageAssets
import com.jz.main.data.repository.HomeFeatureArtwork
import com.jz.main.databinding.FragmentHomeBinding
import com.jz.main.ui.activity.GameDetailActivity
import com.jz.main.ui.activity.GameHistoryActivity
import com.jz.main.ui.activity.MemberActivity
import com.jz.main.ui.activity.SearchActivity
import com.jz.main.ui.adapter.GameCardAdapter
import com.jz.main.ui.adapter.GameListCardAdapter
import com.jz.main.ui.adapter.GameRecommendAdapter
import com.jz.main.ui.adapter.HomeBannerAdapter
import com.jz.main.ui.adapter.HomeSingleGameAdapter
import com.jz.main.ui.adapter.HomeSingleGameCard
import com.jz.main.ui.adapter.SubscribeGameAdapter
import com.jz.main.utils.SystemUIUtils
import com.jz.main.viewmodel.HomeUiState
import com.jz.main.viewmodel.HomeViewModel
import com.jz.main.viewmodel.PaginationState
import com.jz.platform.main.PlatformLoginManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HomeFragment : DataBindingFragment<FragmentHomeBinding, HomeViewModel>() {

    override val viewModelClass: Class<HomeViewModel> = HomeViewModel::class.java
    /**
     * A new factory on each access, built with the application context rather than the fragment's.
     */
    override val viewModelFactory: HomeViewModel.Factory
        get() = HomeViewModel.Factory(requireContext().applicationContext)

    private lateinit var bannerAdapter: HomeBannerAdapter
    private var autoScrollJob: Job? = null
    private var userDraggingBanner = false
    /**
     * Page scroll offset waiting to be applied once sections are rendered.
     */
    private var pendingScrollY: Int? = null
    /**
     * Section key to the last rendered section and its view, in display order. Cleared with the
     * view.
     */
    private val renderedSections = linkedMapOf<Pair<String, Int>, Pair<HomeSection, View>>()
    /**
     * Row layout states outliving the view, keyed by positionKey and written to the saved state.
     */
    private val sectionPositions = linkedMapOf<String, Parcelable>()
    private var homeArtwork: Map<Int, List<GamePic>> = emptyMap()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun initDataBinding() {
        super.initDataBinding()
        // Must run before anything reads bannerAdapter, such as onResume and auto-scroll.
        setupBanner()
        setupContinueGames()
        binding.homeSearch.setOnClickListener { SearchActivity.start(requireContext()) }
        setupMemberBanner()
        setupObservers()
        setupSmartRefreshLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Row positions saved by onSaveInstanceState, keyed by positionKey.
        savedInstanceState?.getBundle(KEY_SECTION_POSITIONS)?.let { bundle ->
            bundle.keySet().forEach { key ->
                bundle.getParcelable<Parcelable>(key)?.let { sectionPositions[key] = it }
            }
        }
        // Checked explicitly because getInt returns 0 for a missing key, which would force a
        // scroll to the top.
        if (savedInstanceState?.containsKey(KEY_SCROLL_Y) == true) {
            pendingScrollY = savedInstanceState.getInt(KEY_SCROLL_Y)
        }
    }

    private fun setupStatusBarSpacer() {
        SystemUIUtils.getStatusBarHeight(requireContext())
    }

    private fun setupContinueGames() {
        binding.homeContinueMore.setOnClickListener {
            if (UserManager.sessionSnapshot() == null) {
                PlatformLoginManager.getInstance().actionLogin(requireContext(), "")
            } else {
                // An empty list is passed as null.
                GameHistoryActivity.start(requireContext(), viewModel.continueGames.value?.takeIf { it.isNotEmpty() })
            }
        }
        viewModel.continueGames.observe(viewLifecycleOwner) { games ->
            binding.homeContinueGames.setGames(games) { openHistoryGame(it) }
            renderContinueState()
        }
        UserManager.currentUser.observe(viewLifecycleOwner) { renderContinueState() }
    }

    private fun setupMemberBanner() {
        binding.layoutMemberBanner.setOnClickListener { v ->
            if (!UserManager.accessToken.isNullOrEmpty()) {
                startActivity(MemberActivity.premiumIntent(requireContext()))
            } else {
                PlatformLoginManager.getInstance().actionLogin(requireContext(), "")
            }
        }
    }

    private fun setupSmartRefreshLayout() {
        // 配置 SmartRefreshLayout
        binding.smartRefreshLayout.setOnRefreshListener {
            viewModel.refreshData()
        }

        binding.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.loadMoreData()
        }

        // 启用加载更多
        binding.smartRefreshLayout.setEnableLoadMore(true)

        // 设置刷新头部 Material 样式
        binding.smartRefreshLayout.setRefreshHeader(MaterialHeader(requireContext()))

        // 设置加载更多底部样式
        binding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(requireContext()))
    }

    private fun setupObservers() {
        // 监听用户信息变化
        UserManager.currentUser.observe(viewLifecycleOwner) { userInfo ->
            updateMemberBannerVisibility()
        }

        // 监听页面状态变化
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is HomeUiState.Loading -> {
                    binding.homeStatus.hide()
                    // The dialog is shown only on first load. During pull-to-refresh, or while
                    // sections are already visible, it would cover content.
                    if (!binding.smartRefreshLayout.isRefreshing && (viewModel.homeSections.value ?: emptyList()).isEmpty()) {
                        LoadingDialog.show(requireContext(), viewLifecycleOwner)
                    }
                }

                is HomeUiState.Success -> {
                    binding.homeStatus.hide()
                    binding.smartRefreshLayout.finishRefresh()
                    LoadingDialog.hide(viewLifecycleOwner)
                }

                is HomeUiState.Empty -> {
                    LoadingDialog.hide(viewLifecycleOwner)
                    binding.smartRefreshLayout.finishRefresh()
                    binding.homeStatus.show(
                        getString(com.jz.common.R.string.status_empty),
                        onRetry = { viewModel.refreshData() },
                    )
                }

                is HomeUiState.Error -> {
                    binding.homeStatus.show(
                        state.message,
                        onRetry = { viewModel.refreshData() },
                    )
                    // Marks the refresh as failed, unlike the success path.
                    binding.smartRefreshLayout.finishRefresh(false)
                    LoadingDialog.hide(viewLifecycleOwner)
                }
            }
        }

        // Rebuilds the section list by diffing against renderedSections, keyed by (item_type,
        // item_id). An unchanged section keeps its view, so its list scroll survives. A changed
        // one is rebuilt, and its old scroll state moves to the new view.
        viewModel.homeSections.observe(viewLifecycleOwner) { sections ->
            val previousArtwork = homeArtwork
            homeArtwork = HomeFeatureArtwork.picturesByGame(sections)
            val container = binding.dynamicGameSectionsContainer
            val kept = mutableListOf<View>()
            val rendered = linkedMapOf<Pair<String, Int>, Pair<HomeSection, View>>()
            sections.forEach { section ->
                val key = section.item_type to section.item_id
                val previous = renderedSections[key]
                val games = (section.game_list_1.orEmpty() + section.game_list_2.orEmpty())
                // Game-list sections read homeArtwork when they are built, so an equal section can
                // still render different images. It counts as unchanged only if every game's
                // artwork sources are the same under the old and new maps.
                val unchanged = games.all { game ->
                    HomeFeatureArtwork.sources(game, previousArtwork[game.id]) ==
                        HomeFeatureArtwork.sources(game, homeArtwork[game.id])
                }
                // A view is reused only if it is still attached to this container. A view from an
                // earlier binding is never put back.
                if (previous?.first == section && unchanged && previous.second.parent == container) {
                    kept += previous.second
                    rendered[key] = previous
                } else {
                    val before = container.childCount
                    // A list with more than one item is shown as a horizontal row; a single item
                    // gets the vertical single-game card. Unknown types fall back to the games
                    // list.
                    when (section.item_type) {
                        "recommend" -> createRecommendGameSection(section.item_name, section.recommend.orEmpty(), section.item_name.isNotEmpty()) { game ->
                            GameDetailActivity.start(requireContext(), game.id.toString(), game.name)
                        }
                        "subscribe_game" -> section.subscribe_game?.takeIf { it.isNotEmpty() }?.let {
                            createSubscribeGameSection(section.item_name, it, it.size > 1, section.item_name.isNotEmpty()) { subscribeGame -> }
                        }
                        "game_list_1" -> section.game_list_1?.takeIf { it.isNotEmpty() }?.let { createGameListSection(section.item_name, it, it.size > 1, section.item_name.isNotEmpty()) { game -> GameDetailActivity.start(requireContext(), game.id.toString(), game.name) } }
                        "game_list_2" -> section.game_list_2?.takeIf { it.isNotEmpty() }?.let { createGameListSection(section.item_name, it, it.size > 1, section.item_name.isNotEmpty()) { game -> GameDetailActivity.start(requireContext(), game.id.toString(), game.name) } }
                        "games" -> section.games?.takeIf { it.isNotEmpty() }?.let { createGameSection(section.item_name, it, it.size > 1, section.item_name.isNotEmpty()) { game -> GameDetailActivity.start(requireContext(), game.id.toString(), game.name) } }
                        else -> section.games?.takeIf { it.isNotEmpty() }?.let { createGameSection(section.item_name, it, it.size > 1, section.item_name.isNotEmpty()) { game -> GameDetailActivity.start(requireContext(), game.id.toString(), game.name) } }
                    }
                    // Each create function appends its view as the last child, so a rise in
                    // childCount means one was built. Null or empty lists add nothing, and that
                    // section is left out of rendered.
                    if (container.childCount > before) {
                        val view = container.getChildAt(container.childCount - 1)
                        // Saved from the replaced view before it is removed below, so the rebuilt
                        // row keeps its horizontal offset.
                        val oldPosition = previous?.second
                            ?.findViewById<RecyclerView>(R.id.rv_games)
                            ?.layoutManager
                            ?.onSaveInstanceState()
                        view.findViewById<RecyclerView>(R.id.rv_games)
                            ?.layoutManager
                            ?.onRestoreInstanceState(oldPosition)
                        kept += view
                        rendered[key] = section to view
                    }
                }
            }
            // Drops replaced views and sections that no longer exist. The kept ones stay attached,
            // so they are not re-inflated.
            container.childrenForRemoval(kept)
            // New views were appended at the end, so kept views are moved to match the order of
            // sections. A view is detached and re-added only when its index is wrong.
            kept.forEachIndexed { index, child ->
                if (container.indexOfChild(child) != index) {
                    container.removeView(child)
                    container.addView(child, index)
                }
            }
            // Replaced wholesale, so sections missing from this emission lose their entry.
            renderedSections.clear()
            renderedSections.putAll(rendered)
            restorePositions()
            updateMemberBannerVisibility()
        }

        // 监听分页状态变化
        viewModel.paginationState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PaginationState.LoadingMore -> {
                    // 可以显示加载更多的提示
                }
                is PaginationState.HasMore -> {
                    binding.homeStatus.hide()
                    // Clears the no-more footer left by an earlier NoMore, for example after a
                    // refresh.
                    binding.smartRefreshLayout.setNoMoreData(false)
                    binding.smartRefreshLayout.finishLoadMore()
                }
                is PaginationState.NoMore -> {
                    binding.homeStatus.hide()
                    binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                is PaginationState.Error -> {
                    binding.smartRefreshLayout.finishLoadMore(false)
                    binding.homeStatus.show(
                        state.message,
                        onRetry = { viewModel.loadMoreData() },
                    )
                }
            }
        }

    }

    // Removes every child that is not in the list of views to keep.
    private fun ViewGroup.childrenForRemoval(keep: List<View>) {
        // Walks backwards so removing a child does not shift the indices still to be visited.
        for (i in childCount - 1 downTo 0) {
            if (!keep.contains(getChildAt(i))) {
                removeViewAt(i)
            }
        }
    }

    private fun createGameSection(
        title: String,
        games: List<GameItem>,
        isHorizontal: Boolean,
        showTitle: Boolean = true,
        onItemClick: (GameItem) -> Unit
    ) {
        if (games.isEmpty()) return

        val sectionView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_game_section, binding.dynamicGameSectionsContainer, false)

        // 设置标题
        val titleView = sectionView.findViewById<TextView>(R.id.tv_section_title)
        // The title shows only when requested and non-empty.
        if (showTitle && title.isNotEmpty()) {
            titleView.visibility = View.VISIBLE
            titleView.text = sectionTitle(title)
        } else {
            titleView.visibility = View.GONE
        }

        // 设置游戏列表
        val recyclerView = sectionView.findViewById<RecyclerView>(R.id.rv_games)

        if (isHorizontal) {
            val adapter = GameCardAdapter(games, onItemClick = onItemClick)
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
        } else {
            val items = games.map { game ->
                val artwork = GameDetailArtwork.heroCandidates(game.pics)
                // The first hero candidate is the main image, and the rest become alternates.
                val primary = artwork.firstOrNull()
                HomeSingleGameCard(
                    id = game.id,
                    title = game.name,
                    categories = game.title?.takeIf { it.isNotBlank() } ?: game.summary.orEmpty(),
                    imageUrl = primary?.url,
                    stableImageId = GameImageAssets.id(game.id, primary?.id),
                    cornerMark = game.corner_mark,
                    alternateImageUrls = artwork.drop(1).map { it.url },
                )
            }
            // Maps a card back to its game by id; with duplicate ids the first match is used.
            val adapter = HomeSingleGameAdapter(items) { card ->
                games.firstOrNull { it.id == card.id }?.let(onItemClick)
            }
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
        }

        binding.dynamicGameSectionsContainer.addView(sectionView)
    }

    private fun createGameListSection(
        title: String,
        games: List<GameListItem>,
        isHorizontal: Boolean,
        showTitle: Boolean = true,
        onItemClick: (GameListItem) -> Unit
    ) {
        if (games.isEmpty()) return

        val sectionView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_game_section, binding.dynamicGameSectionsContainer, false)

        val titleView = sectionView.findViewById<TextView>(R.id.tv_section_title)
        if (showTitle && title.isNotEmpty()) {
            titleView.visibility = View.VISIBLE
            titleView.text = sectionTitle(title)
        } else {
            titleView.visibility = View.GONE
        }

        val recyclerView = sectionView.findViewById<RecyclerView>(R.id.rv_games)

        if (isHorizontal) {
            val adapter = GameListCardAdapter(games, onItemClick)
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
        } else {
            val items = games.map { game ->
                val images = HomeFeatureArtwork.sources(game, homeArtwork[game.id])
                val primary = images.firstOrNull()
                HomeSingleGameCard(
                    id = game.id,
                    title = game.name,
                    categories = game.title.orEmpty(),
                    imageUrl = primary?.url,
                    stableImageId = GameImageAssets.id(game.id, primary?.pictureId),
                    cornerMark = game.corner_mark,
                    alternateImageUrls = images.drop(1).map { it.url },
                )
            }
            val adapter = HomeSingleGameAdapter(items) { card ->
                games.firstOrNull { it.id == card.id }?.let(onItemClick)
            }
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
        }

        binding.dynamicGameSectionsContainer.addView(sectionView)
    }

    private fun createRecommendGameSection(
        title: String,
        games: List<RecommendItem>,
        showTitle: Boolean = true,
        onItemClick: (RecommendItem) -> Unit
    ) {
        if (games.isEmpty()) return

        val sectionView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_game_section, binding.dynamicGameSectionsContainer, false)

        val titleView = sectionView.findViewById<TextView>(R.id.tv_section_title)
        if (showTitle && title.isNotEmpty()) {
            titleView.visibility = View.VISIBLE
            titleView.text = sectionTitle(title)
        } else {
            titleView.visibility = View.GONE
        }

        // 设置游戏列表
        val recyclerView = sectionView.findViewById<RecyclerView>(R.id.rv_games)
        val gameAdapter = GameRecommendAdapter(games, onItemClick )
        recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL, // 水平滚动
            false
        )
        recyclerView.adapter = gameAdapter

        binding.dynamicGameSectionsContainer.addView(sectionView)
    }

    private fun createSubscribeGameSection(
        title: String,
        subscribeGames: List<SubscribeGameItem>,
        isHorizontal: Boolean,
        showTitle: Boolean = true,
        onItemClick: (SubscribeGameItem) -> Unit
    ) {
        if (subscribeGames.isEmpty()) return

        val sectionView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_game_section, binding.dynamicGameSectionsContainer, false)

        // 设置标题
        val titleView = sectionView.findViewById<TextView>(R.id.tv_section_title)
        // 当显示标题且标题不为空时才显示
        if (showTitle && title.isNotEmpty()) {
            titleView.visibility = View.VISIBLE
            titleView.text = sectionTitle(title)
        } else {
            titleView.visibility = View.GONE
        }

        // 设置游戏列表
        val recyclerView = sectionView.findViewById<RecyclerView>(R.id.rv_games)

        // The callback must reach the adapter it is passed into, so the variable is declared first
        // and assigned by the constructor call.
        lateinit var subscribeAdapter: SubscribeGameAdapter
        subscribeAdapter = SubscribeGameAdapter(subscribeGames.toMutableList(), onItemClick) { item, _ ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Captured before the request. If the user logs out or switches account while it
                // runs, the result is dropped rather than applied to the new session's list.
                val session = UserManager.sessionSnapshot()
                try {
                    // Read before suspending, so the toggle follows the state that was tapped. 1
                    // becomes 0 after unsubscribing, anything else becomes 1.
                    val wasSubscribed = item.subcribe == 1
                    val result = if (wasSubscribed) viewModel.unSubscribeGame(item.id) else viewModel.subscribeGame(item.id)
                    if (session == UserManager.sessionSnapshot()) {
                        when (result) {
                            is ResponseResult.Success -> subscribeAdapter.updateSubscribeStateById(
                                gameId = item.id,
                                subscribe = if (wasSubscribed) 0 else 1,
                            )
                            is ResponseResult.Error -> ComToast.showShort(
                                requireContext(),
                                result.exception.message ?: getString(R.string.error_network_failed),
                            )
                            is ResponseResult.Loading -> Unit
                        }
                    }
                } finally {
                    // Runs on success, error and cancellation alike, so the item never stays stuck
                    // in its submitting state.
                    subscribeAdapter.finishSubmit(item.id)
                }
            }
        }
        if (isHorizontal) {
            recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        } else {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
        recyclerView.adapter = subscribeAdapter

        binding.dynamicGameSectionsContainer.addView(sectionView)
    }

    private fun setupBanner() {
        bannerAdapter = HomeBannerAdapter(emptyList()) { bannerItem ->
            val detail = bannerItem.detail
            if (!detail.isNullOrEmpty()) {
                GameDetailActivity.start(requireContext(), detail, bannerItem.title)
            }
        }
        binding.bannerPager.adapter = bannerAdapter

        // The artwork height can change after layout, so the dots are repositioned on every layout
        // change.
        binding.homeBannerFrame.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            positionBannerIndicators()
        }

        binding.bannerPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Auto-scroll stops while the user drags and restarts once the drag settles. The
                // flag keeps programmatic scrolls reaching IDLE from restarting it.
                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            userDraggingBanner = true
                            autoScrollJob?.cancel()
                        }
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            if (userDraggingBanner) {
                                userDraggingBanner = false
                                startAutoScroll()
                            }
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    updateBannerIndicator(position)
                }
            }
        )

        viewModel.bannerData.observe(viewLifecycleOwner) { banners ->
            binding.homeBannerFrame.isGone = banners.isEmpty()
            // A new adapter is built per emission rather than updating the old one. Indicators and
            // auto-scroll are then reset to match.
            bannerAdapter = HomeBannerAdapter(banners) { bannerItem ->
                val detail = bannerItem.detail
                if (!detail.isNullOrEmpty()) {
                    GameDetailActivity.start(requireContext(), detail, bannerItem.title)
                }
            }
            binding.bannerPager.adapter = bannerAdapter
            setupBannerIndicators(banners.size)
            if (banners.isEmpty()) {
                autoScrollJob?.cancel()
            } else {
                startAutoScroll()
            }
        }
    }

    private fun setupBannerIndicators(count: Int) {
        val indicator = binding.bannerIndicatorContainer
        indicator.removeAllViews()
        // No dots for zero or one banner.
        if (count <= 1) {
            indicator.isGone = true
            return
        }
        indicator.isVisible = true
        repeat(count) { index ->
            val view = ImageView(requireContext())
            val density = resources.displayMetrics.density
            // Each dot is 20 by 32 dp; at density 3.0 that is 60 by 96 px.
            val lp = LinearLayout.LayoutParams((20 * density).toInt(), (32 * density).toInt())
            view.layoutParams = lp
            view.scaleType = ImageView.ScaleType.CENTER
            view.setImageResource(R.drawable.home_banner_indicator)
            view.isSelected = index == 0
            view.contentDescription = "${index + 1} / $count"
            // Restarting after the jump gives the chosen page a full delay before the next auto
            // advance.
            view.setOnClickListener {
                autoScrollJob?.cancel()
                binding.bannerPager.setCurrentItem(index, true)
                startAutoScroll()
            }
            indicator.addView(view)
        }
        positionBannerIndicators()
    }

    private fun positionBannerIndicators() {
        val density = resources.displayMetrics.density
        // Places the dots 44 dp above the bottom of the artwork, clamped at 0. For example, 600 px
        // artwork at density 2.5 gives 600 − 110 = 490.
        binding.bannerIndicatorContainer.y =
            (binding.homeBannerFrame.artworkHeightPx - 44 * density).coerceAtLeast(0f)
    }

    private fun updateBannerIndicator(position: Int) {
        val containerBox = binding.bannerIndicatorContainer
        if (!containerBox.isVisible) return
        val total = containerBox.childCount
        if (total == 0) return
        // The modulo keeps the index inside the dot count if the page count and dots disagree.
        val active = position % total
        for (i in 0 until total) {
            val dot = containerBox.getChildAt(i) as? ImageView ?: continue
            dot.isSelected = i == active
        }
    }

    private fun startAutoScroll() {
        autoScrollJob?.cancel()
        autoScrollJob = viewLifecycleOwner.lifecycleScope.launch {
            // Ticks only while RESUMED and resumes with a fresh 3000 ms delay. bannerAdapter is
            // read on each tick, so a replaced adapter is picked up.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (isActive) {
                    delay(3000)
                    val bannerPager = binding.bannerPager
                    if (bannerAdapter.itemCount > 0) {
                        val currentItem = bannerPager.currentItem
                        // Wraps to the first page; with 4 banners, page 3 goes to 0.
                        val nextItem = (currentItem + 1) % bannerAdapter.itemCount
                        bannerPager.setCurrentItem(nextItem, true)
                    }
                }
            }
        }
    }

    private fun renderContinueState() {
        // Shown only with a session and a non-empty history. Re-evaluated when either the user or
        // the list changes.
        val visible = UserManager.sessionSnapshot() != null &&
            !viewModel.continueGames.value.isNullOrEmpty()
        binding.homeContinueSection.isVisible = visible
        binding.homeContinueGames.isVisible = visible
    }

    private fun openHistoryGame(game: GameHistoryItem) {
        // A tap after logout does nothing.
        if (UserManager.sessionSnapshot() == null) return
        GameDetailActivity.start(requireContext(), game.id.toString(), game.name)
    }

    private fun updateMemberBannerVisibility() {
        // Hidden while SVIP is active. Also refreshed after sections render.
        binding.cardMemberBanner.isVisible = !UserManager.isSvipActive()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshIfStale()
        viewModel.refreshContinueGames(force = false)
        // bannerAdapter is lateinit, so it is checked before reading its itemCount.
        if (::bannerAdapter.isInitialized && bannerAdapter.itemCount > 0) {
            startAutoScroll()
        }
    }

    override fun onDestroyView() {
        autoScrollJob?.cancel()
        // Must run before renderedSections is cleared, because it reads the section views.
        capturePositions()
        // An offset not yet applied wins over the current scrollY, which may still be 0 before
        // restore.
        pendingScrollY = pendingScrollY ?: binding.homeScroll.scrollY
        renderedSections.clear()
        homeArtwork = emptyMap()
        // Detaches the pager's adapter as the view is torn down.
        binding.bannerPager.adapter = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        capturePositions()
        outState.putBundle(KEY_SECTION_POSITIONS, Bundle().apply {
            sectionPositions.forEach { (key, position) -> putParcelable(key, position) }
        })
        // view can be null here when the fragment is on the back stack, so the binding is not
        // used. Falls back to 0.
        outState.putInt(KEY_SCROLL_Y, pendingScrollY ?: view?.findViewById<NestedScrollView>(R.id.home_scroll)?.scrollY ?: 0)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        restorePositions()
    }

    private fun capturePositions() {
        renderedSections.forEach { (key, value) ->
            (value.second.findViewById<RecyclerView>(R.id.rv_games)?.layoutManager?.onSaveInstanceState())?.let {
                sectionPositions[positionKey(key)] = it
            }
        }
    }

    private fun restorePositions() {
        renderedSections.forEach { (key, value) ->
            val recycler = value.second.findViewById<RecyclerView>(R.id.rv_games)
            // Each saved state is removed as it is applied, so it restores a row at most once and
            // later emissions keep the user's scroll.
            recycler?.layoutManager?.onRestoreInstanceState(sectionPositions.remove(positionKey(key)))
        }
        // The scroll offset is applied only once sections exist, since the content is too short
        // before that. Posting waits for the layout pass.
        if (renderedSections.isNotEmpty()) pendingScrollY?.let { y ->
            val homeScroll = binding.homeScroll
            homeScroll.post { restoreScrollPosition(homeScroll, y) }
        }
    }

    private fun restoreScrollPosition(homeScroll: NestedScrollView, scrollY: Int) {
        // A newer pendingScrollY, or a destroyed view, makes this posted call stale. Clearing the
        // value afterwards keeps later section emissions from jumping back.
        if (view == null || pendingScrollY != scrollY) return
        homeScroll.scrollTo(0, scrollY)
        pendingScrollY = null
    }

    /**
     * Bundle keys must be strings; for example ("games", 12) becomes "games:12".
     */
    private fun positionKey(key: Pair<String, Int>): String = "${key.first}:${key.second}"

    /**
     * Only the trimmed text is compared with the two English spellings. Any other title is
     * returned untrimmed.
     */
    private fun sectionTitle(raw: String): String {
        val value = raw.trim()
        return when (value) {
            "Recommended for you",
            "Recommend for you",
            -> getString(R.string.home_recommended_title)
            else -> raw
        }
    }

    private companion object {
        const val KEY_SECTION_POSITIONS = "home_section_positions"
        const val KEY_SCROLL_Y = "home_scroll_y"
    }
}
