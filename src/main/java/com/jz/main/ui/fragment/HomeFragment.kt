/*
 * The home screen fragment shows a search entry, an auto-scrolling banner with page dots, a
 * continue-playing row, a member banner and a container of game sections, all driven by the view
 * model's LiveData. Setup runs in initDataBinding: click handlers, observers and
 * pull-to-refresh/load-more are wired there, and several observer callbacks go through
 * HomeFragmentDispatcher with a numeric branch. Section views live in previousViews, each section
 * list's saved position lives in sectionPositions under a string key, and the outer scroll offset
 * waits in pendingScrollY until it can be applied. Positions are captured before views are
 * dropped, in onDestroyView and onSaveInstanceState, and applied again in onViewStateRestored,
 * with the outer scroll posted until after layout.
 */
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.account.UserSession
import app.resources.StringRes
import com.app.main.data.model.GameItem
import com.app.main.data.model.GameListItem
import com.app.main.data.model.GamePic
import com.app.main.data.model.HomeSection
import com.jz.common.base.dialog.LoadingDialog
import com.jz.common.base.fragment.DataBindingFragment
import com.jz.common.sp.UserManager
import com.jz.main.R
import com.jz.main.data.repository.GameDetailArtwork
import com.jz.main.data.repository.GameImageAssets
import com.jz.main.data.repository.HomeFeatureArtwork
import com.jz.main.databinding.FragmentHomeBinding
import com.jz.main.ui.activity.GameDetailActivity
import com.jz.main.ui.activity.GameHistoryActivity
import com.jz.main.ui.activity.MemberActivity
import com.jz.main.ui.activity.SearchActivity
import com.jz.main.ui.adapter.GameLargeCardAdapter
import com.jz.main.ui.adapter.GameListCardAdapter
import com.jz.main.ui.adapter.HomeBannerAdapter
import com.jz.main.ui.adapter.HomeSingleGameAdapter
import com.jz.main.ui.adapter.HomeSingleGameCard
import com.jz.main.viewmodel.ErrorMessage
import com.jz.main.viewmodel.ErrorState2
import com.jz.main.viewmodel.HomeViewModel
import com.jz.main.viewmodel.IdleState
import com.jz.main.viewmodel.MemberIdleState
import com.jz.main.viewmodel.ViewModelFactory
import com.jz.platform.main.PlatformLoginManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HomeFragment : DataBindingFragment<FragmentHomeBinding, HomeViewModel>() {

    /**
     * The view model comes from ViewModelFactory with the home type and the application context,
     * so the factory holds no reference to the hosting Activity.
     */
    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java
    override fun getViewModelFactory(): ViewModelProvider.Factory =
        ViewModelFactory(requireContext().applicationContext, ViewModelFactory.TYPE_HOME)

    /**
     * Assigned in setupBanner; onResume checks isInitialized before reading it.
     */
    lateinit var bannerAdapter: HomeBannerAdapter
    /**
     * Only one auto-scroll loop exists at a time: startAutoScroll cancels the previous job first,
     * and a banner drag or onDestroyView cancels it too.
     */
    var autoScrollJob: Job? = null
    /** Set by the network watch; while true, load-more stays off and an empty page says so. */
    var networkError = false
    /**
     * True only between the start of a user drag and the next idle state, so programmatic page
     * changes from setCurrentItem, which never report dragging, do not restart auto-scroll.
     */
    private var userDraggingBanner = false
    /**
     * Outer scroll offset waiting to be applied; null means nothing is pending. It is filled from
     * saved state or from the view, and cleared once restoreScrollPosition applies it.
     */
    private var pendingScrollY: Int? = null
    /**
     * Insertion-ordered; each value pairs a section with its inflated view, which capturePositions
     * and restoreSectionPositions search for rv_games.
     */
    val previousViews = linkedMapOf<Triple<String, Int, Int>, Pair<HomeSection, View>>()
    /**
     * Saved layout-manager states keyed by positionKey strings; restoreSectionPositions removes
     * each entry as it applies it, so a state is used at most once.
     */
    private val sectionPositions = linkedMapOf<String, Parcelable>()
    /**
     * Picture lists by game id, read only when addGameListSection builds vertical cards; reset to
     * empty when the view is destroyed.
     */
    var sectionData: Map<Int, List<GamePic>> = emptyMap()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding =
        FragmentHomeBinding.inflate(inflater, container, false)

    /**
     * Runs once per created view. Every observer registered from here uses viewLifecycleOwner, so
     * the registrations end with the view and are made again for the next one.
     */
    override fun initDataBinding() {
        super.initDataBinding()
        setupBanner()
        setupContinueGames()
        binding.homeSearch.setOnClickListener { SearchActivity.start(requireContext()) }
        setupMemberBanner()
        setupObservers()
        setupSmartRefreshLayout()
        NetworkWatch.e(this, HomeFragmentDispatcher(this, 6))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores saved section positions and scroll offset before any view exists; they are
        // applied later in restoreSectionPositions.
        savedInstanceState?.getBundle(KEY_SECTION_POSITIONS)?.let { bundle ->
            bundle.keySet().forEach { key ->
                bundle.getParcelable<Parcelable>(key)?.let { sectionPositions[key] = it }
            }
        }
        // The containsKey check keeps pendingScrollY null when nothing was saved, because getInt
        // would return 0 for a missing key and that would look like a real offset.
        if (savedInstanceState?.containsKey(KEY_SCROLL_Y) == true) {
            pendingScrollY = savedInstanceState.getInt(KEY_SCROLL_Y)
        }
    }

    private fun setupContinueGames() {
        binding.homeContinueMore.setOnClickListener {
            // A user without a session is sent to login; otherwise history opens with the current
            // items, or with null when that list is empty.
            if (UserManager.sessionSnapshot() == null) {
                PlatformLoginManager.getInstance().actionLogin(requireContext(), "")
            } else {
                GameHistoryActivity.start(requireContext(), viewModel.items.value?.takeIf { it.isNotEmpty() })
            }
        }
        viewModel.items.observe(viewLifecycleOwner, HomeFragmentDispatcher(this, 13)::invoke)
        // Visibility depends on both the session and the items, so it is recomputed whenever the
        // user info changes.
        UserSession.userInfoState.observe(viewLifecycleOwner) { updateSubscribeVisibility() }
    }

    private fun setupMemberBanner() {
        binding.layoutMemberBanner.setOnClickListener { v ->
            if (!UserManager.getAccessTokenValue().isNullOrEmpty()) {
                startActivity(MemberActivity.premiumIntent(requireContext()))
            } else {
                PlatformLoginManager.getInstance().actionLogin(requireContext(), "")
            }
        }
    }

    private fun setupSmartRefreshLayout() {
        // 配置 SmartRefreshLayout
        binding.smartRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh replaces the whole feed and forces a refresh; load-more below
            // appends with replace set to false.
            refreshHome()
        }

        binding.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.fetchHomeData(replace = false)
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
        UserSession.userInfoState.observe(viewLifecycleOwner) { userInfo ->
            updateMemberBannerVisibility()
        }

        // Page state, sections (rebuilt by diffing against previousViews, keyed by item_type,
        // item_id and list_type) and paging are handled by the dispatcher's branches.
        viewModel.status.observe(viewLifecycleOwner, HomeFragmentDispatcher(this, 10)::invoke)
        viewModel.nearbyPages.observe(viewLifecycleOwner) { sections ->
            HomeFragmentDispatcher(this, 11).invoke(sections)
            // Re-evaluated after each section update as well as on user info changes.
            updateMemberBannerVisibility()
        }
        viewModel.paginationState.observe(viewLifecycleOwner, HomeFragmentDispatcher(this, 12)::invoke)
    }

    /**
     * Shows the page status from the view model's state: loading and content hide it; an empty page
     * or an error shows it with a retry; a failed load-more offers to load again.
     */
    fun renderHomeStatus() {
        // A network error on an empty page wins over the view model's state; once sections are
        // shown, the normal state handling below applies instead.
        if (networkError && viewModel.nearbyPages.value.isNullOrEmpty()) {
            binding.homeStatus.showMessage(StringRes.status_network_error, true) { refreshHome() }
            return
        }
        // Idle shows the empty view and a full error shows a centred failure, both retrying with a
        // full refresh. Any other state falls through to the paging check.
        when (val state = viewModel.status.value) {
            is IdleState -> binding.homeStatus.showEmpty { refreshHome() }
            is ErrorMessage -> binding.homeStatus.applyState(
                message = state.message,
                center = true,
                failure = true,
                actionText = R.string.btn_retry,
                retry = { refreshHome() },
            )
            else -> {
                val paging = viewModel.paginationState.value
                // A failed page is shown off-centre, and its retry loads the next page again
                // rather than refreshing the whole feed.
                if (paging is ErrorState2) {
                    binding.homeStatus.applyState(
                        message = paging.message,
                        center = false,
                        failure = true,
                        actionText = R.string.btn_retry,
                        retry = { viewModel.fetchHomeData(replace = false) },
                    )
                } else {
                    binding.homeStatus.reset()
                }
            }
        }
    }

    fun updateLoadingIndicator() {
        // The blocking dialog appears only in MemberIdleState with no sections yet and no
        // pull-to-refresh running, so it never shows together with the refresh header.
        if (viewModel.status.value is MemberIdleState && !binding.smartRefreshLayout.isRefreshing &&
            viewModel.nearbyPages.value.isNullOrEmpty()
        ) {
            LoadingDialog.show(requireContext(), viewLifecycleOwner)
        } else {
            LoadingDialog.hide(viewLifecycleOwner)
        }
    }

    private fun refreshHome() {
        viewModel.fetchHomeData(replace = true, forceRefresh = true)
    }

    fun addGameSection(
        title: String,
        games: List<GameItem>,
        isHorizontal: Boolean,
        showTitle: Boolean = true,
        onItemClick: (GameItem) -> Unit
    ) {
        // An empty list adds nothing, so no section with just a title appears.
        if (games.isEmpty()) return

        val sectionView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_game_section, binding.dynamicGameSectionsContainer, false)

        // 设置标题
        val titleView = sectionView.findViewById<TextView>(R.id.tv_section_title)
        if (showTitle && title.isNotEmpty()) {
            titleView.visibility = View.VISIBLE
            titleView.text = resolveTitle(title)
        } else {
            titleView.visibility = View.GONE
        }

        // 设置游戏列表
        val recyclerView = sectionView.findViewById<RecyclerView>(R.id.rv_games)

        // Horizontal rows pass the games straight to the large card adapter; vertical lists
        // convert each game to a HomeSingleGameCard first.
        if (isHorizontal) {
            val adapter = GameLargeCardAdapter(games, onItemClick)
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
        } else {
            val items = games.map { game ->
                // The detail filter reads the com.jz picture type, which has the same fields.
                val artwork = GameDetailArtwork.heroCandidates(
                    game.pics?.map { com.jz.main.data.model.GamePic(it.id, it.img_type, it.position_type, it.url, it.desc, it.tag) }
                )
                // The first hero candidate is the main image and the rest become fallbacks: with
                // candidates a, b, c the card gets a's URL and fallbacks [b, c]. With none, the
                // URL and picture id are null and the fallbacks are empty.
                val primary = artwork.firstOrNull()
                HomeSingleGameCard(
                    id = game.id,
                    name = game.name,
                    description = game.title?.takeIf { it.isNotBlank() } ?: game.summary.orEmpty(),
                    imageUrl = primary?.url,
                    assetId = GameImageAssets.id(game.id, primary?.id),
                    cornerMark = game.corner_mark,
                    fallbackUrls = ArrayList(artwork.drop(1).map { it.url }),
                )
            }
            // A card click is mapped back to the game by id; with duplicate ids the first match is
            // used, and with no match nothing is called.
            val adapter = HomeSingleGameAdapter(items) { card ->
                games.firstOrNull { it.id == card.id }?.let(onItemClick)
            }
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
        }

        // Sections are appended at the end of the container, so the order of calls sets the order
        // on screen.
        binding.dynamicGameSectionsContainer.addView(sectionView)
    }

    /**
     * Works like addGameSection for GameListItem, but the vertical cards take their pictures from
     * sectionData and use only the title for the description.
     */
    fun addGameListSection(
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
            titleView.text = resolveTitle(title)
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
                val images = HomeFeatureArtwork.sources(game, sectionData[game.id])
                val primary = images.firstOrNull()
                HomeSingleGameCard(
                    id = game.id,
                    name = game.name,
                    description = game.title.orEmpty(),
                    imageUrl = primary?.url,
                    assetId = GameImageAssets.id(game.id, primary?.pictureId),
                    cornerMark = game.corner_mark,
                    fallbackUrls = ArrayList(images.drop(1).map { it.url }),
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

    private fun setupBanner() {
        // The adapter starts with no pages; later emissions of pages replace it.
        bannerAdapter = HomeBannerAdapter(emptyList(), HomeFragmentDispatcher(this, 0))
        binding.bannerPager.adapter = bannerAdapter

        // The dots follow the artwork height, so they are placed again after every layout change
        // of the frame.
        binding.homeBannerFrame.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateHeaderPosition()
        }

        binding.bannerPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    when (state) {
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            userDraggingBanner = true
                            // A drag stops auto-scroll at once so it cannot fight the user's
                            // swipe; the loop starts again when the drag settles to idle.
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

        // A new adapter is built per emission (dispatcher branch 1); indicators and auto-scroll
        // are then reset to match.
        viewModel.pages.observe(viewLifecycleOwner, HomeFragmentDispatcher(this, 1)::invoke)
    }

    fun updateHeaderPosition() {
        // Places the dots 44 dp above the bottom of the artwork, never above the top. At density
        // 3, a 600 px artwork gives 600 − 132 = 468; a 100 px artwork gives a negative value that
        // becomes 0.
        val density = resources.displayMetrics.density
        binding.bannerIndicatorContainer.y =
            (binding.homeBannerFrame.artworkHeightPx - 44 * density).coerceAtLeast(0f)
    }

    private fun updateBannerIndicator(position: Int) {
        val containerBox = binding.bannerIndicatorContainer
        if (!containerBox.isVisible) return
        val total = containerBox.childCount
        if (total == 0) return
        // Wraps the position onto the dot count: position 7 with 3 dots selects dot 1. Non-image
        // children are skipped, and a hidden container or one with no dots changes nothing.
        val active = position % total
        for (i in 0 until total) {
            val dot = containerBox.getChildAt(i) as? ImageView ?: continue
            dot.isSelected = i == active
        }
    }

    fun startAutoScroll() {
        autoScrollJob?.cancel()
        autoScrollJob = viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the loop whenever the view drops below RESUMED and starts
            // it again on resume, so the 3 s wait starts over after each pause. The job belongs to
            // the view lifecycle scope.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                while (isActive) {
                    delay(3000)
                    val bannerPager = binding.bannerPager
                    if (bannerAdapter.itemCount > 0) {
                        val currentItem = bannerPager.currentItem
                        // Advances one page and wraps from the last page to the first: with 4
                        // pages, page 3 moves to page 0.
                        val nextItem = (currentItem + 1) % bannerAdapter.itemCount
                        bannerPager.setCurrentItem(nextItem, true)
                    }
                }
            }
        }
    }

    fun updateSubscribeVisibility() {
        // The row needs both a session and a non-empty item list; a null list counts as empty.
        val visible = UserManager.sessionSnapshot() != null &&
            !viewModel.items.value.isNullOrEmpty()
        binding.homeContinueSection.isVisible = visible
        binding.homeContinueGames.isVisible = visible
    }

    private fun updateMemberBannerVisibility() {
        // The member banner is hidden while premium is active.
        binding.cardMemberBanner.isVisible = !UserSession.isPremiumActive()
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-checks account-dependent data and refreshes continue-playing without
        // forcing; auto-scroll restarts only when the banner has pages.
        viewModel.refreshOnAccountChange()
        viewModel.refreshContinueGames(force = false)
        if (::bannerAdapter.isInitialized && bannerAdapter.itemCount > 0) {
            startAutoScroll()
        }
    }

    override fun onDestroyView() {
        autoScrollJob?.cancel()
        // Must run before previousViews is cleared, because it reads the section views.
        capturePositions()
        // An offset that has not been applied yet is kept instead of the current scroll, which may
        // not have reached it.
        pendingScrollY = pendingScrollY ?: binding.homeScroll.scrollY
        previousViews.clear()
        sectionData = emptyMap()
        // Detaching the adapter lets the pager release its page views along with this view.
        binding.bannerPager.adapter = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // After onDestroyView previousViews is empty, so nothing new is captured and the saved
        // entries are kept.
        capturePositions()
        outState.putBundle(KEY_SECTION_POSITIONS, Bundle().apply {
            sectionPositions.forEach { (key, position) -> putParcelable(key, position) }
        })
        // Prefers a pending offset, then the live scroll, and saves 0 when there is no view.
        outState.putInt(KEY_SCROLL_Y, pendingScrollY ?: view?.findViewById<NestedScrollView>(R.id.home_scroll)?.scrollY ?: 0)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after the framework restores view state, so the saved section positions are applied
        // last.
        restoreSectionPositions()
    }

    private fun capturePositions() {
        previousViews.forEach { (key, value) ->
            (value.second.findViewById<RecyclerView>(R.id.rv_games)?.layoutManager?.onSaveInstanceState())?.let {
                sectionPositions[positionKey(key)] = it
            }
        }
    }

    fun restoreSectionPositions() {
        previousViews.forEach { (key, value) ->
            val recycler = value.second.findViewById<RecyclerView>(R.id.rv_games)
            recycler?.layoutManager?.onRestoreInstanceState(sectionPositions.remove(positionKey(key)))
        }
        // The outer scroll is restored only when sections exist, so the content can be tall
        // enough, and it is posted to run after layout.
        if (previousViews.isNotEmpty()) pendingScrollY?.let { y ->
            val homeScroll = binding.homeScroll
            homeScroll.post { restoreScrollPosition(homeScroll, y) }
        }
    }

    private fun restoreScrollPosition(homeScroll: NestedScrollView, scrollY: Int) {
        // A stale post does nothing if the view is gone or pendingScrollY has been cleared or
        // replaced since it was queued.
        if (view == null || pendingScrollY != scrollY) return
        homeScroll.scrollTo(0, scrollY)
        pendingScrollY = null
    }

    /**
     * Bundle keys must be strings; for example ("games", 12, 0) becomes "games:12:0".
     */
    private fun positionKey(key: Triple<String, Int, Int>): String = "${key.first}:${key.second}:${key.third}"

    fun resolveTitle(raw: String): String {
        // Trimming affects only the comparison. " Recommend for you " returns the localised title,
        // while "Popular " is returned unchanged with its space.
        val value = raw.trim()
        return when (value) {
            "Recommended for you",
            "Recommend for you",
            -> getString(R.string.home_recommended_title)
            else -> raw
        }
    }

    private companion object {
        /**
         * Bundle keys under which onSaveInstanceState writes the section states and scroll offset,
         * and which onCreate reads back.
         */
        const val KEY_SECTION_POSITIONS = "home_section_positions"
        const val KEY_SCROLL_Y = "home_scroll_y"
    }
}
