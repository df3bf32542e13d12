/*
 * Shows game data in a two-column grid, either GameItem rows through the shared
 * CategoryGameListAdapter or GameListItem cards through a GameListCardAdaptiveAdapter created when
 * first needed. Callers push data with updateGamesData or updateGameListData. Each clears the
 * other cache, sets dataType, copies the input into its own cache and draws at once only when a
 * view exists. initDataBinding and onResume replay the cache that dataType selects. renderGames
 * and renderGameList return early when their last drawn snapshot equals the input and the matching
 * adapter is attached, and onDestroyView keeps the scroll position for the next render to restore
 * once.
 */
package com.jz.main.ui.fragment

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jz.common.base.fragment.DataBindingFragment
import com.jz.common.utils.LogUtils
import com.app.main.data.model.GameItem
import com.app.main.data.model.GameListItem
import com.jz.main.databinding.FragmentGameListBinding
import com.jz.main.ui.activity.GameDetailActivity
import com.jz.main.ui.adapter.CategoryGameListAdapter
import com.jz.main.ui.adapter.GameListCardAdapter
import com.jz.main.ui.adapter.GameListCardAdaptiveAdapter
import com.jz.main.ui.adapter.GameListLargeCardAdapter
import com.jz.main.ui.decorator.GridSpacingItemDecoration

/**
 * 游戏列表Fragment
 */
class GameListFragment : DataBindingFragment<FragmentGameListBinding, GameListFragment.GameListViewModel>() {

    /**
     * Holds no state. It reaches the base class through getViewModelClass and is assigned to
     * binding.viewModel in initDataBinding.
     */
    class GameListViewModel : ViewModel()

    /**
     * Created in setupRecyclerView. Reading it earlier throws
     * UninitializedPropertyAccessException, which is why updateGamesData checks isInitialized
     * before rendering.
     */
    lateinit var gameAdapter: CategoryGameListAdapter
    private lateinit var gameListCardAdapter: GameListCardAdapter
    private lateinit var gameListLargeCardAdapter: GameListLargeCardAdapter

    // 添加状态跟踪，避免重复更新UI
    data class UIState(
        val dataType: DataType,
        val dataSize: Int,
        val isHorizontal: Boolean,
        val firstItemId: Int? = null
    )

    /**
     * Last state passed to a render, compared with data-class equality in onResume. For example,
     * rendering three games whose first id is 7 stores UIState(GAME_ITEM, 3, false, 7).
     */
    private var currentUIState: UIState? = null

    /**
     * When filled through the update methods, at most one of these two caches holds data, because
     * each update method clears the other one.
     */
    val cachedGames = mutableListOf<GameItem>()
    val gameListItemsCache = mutableListOf<GameListItem>()
    /**
     * Chooses which cache initDataBinding and onResume replay. A fresh fragment defaults to games,
     * so with no data it shows the empty state.
     */
    var dataType = DataType.GAME_ITEM

    enum class DataType {
        GAME_ITEM,
        GAME_LIST_ITEM
    }

    override fun getViewModelClass(): Class<GameListViewModel> = GameListViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGameListBinding {
        return FragmentGameListBinding.inflate(inflater, container, false)
    }

    /**
     * setupRecyclerView must run before any render call here, because renderGames attaches
     * gameAdapter and both renders read the layout manager that it installs.
     */
    override fun initDataBinding() {
        super.initDataBinding()

        // 设置ViewModel到Binding
        binding.viewModel = viewModel

        // 设置布局管理器和适配器
        setupRecyclerView()

        // 检查父Fragment
        notifyFragmentReady()

        // 根据当前数据类型刷新UI
        when (dataType) {
            // Cards are drawn even when the list is empty, and renderGameList then shows the
            // empty state.
            DataType.GAME_LIST_ITEM -> {
                dataType = DataType.GAME_LIST_ITEM
                renderGameList(gameListItemsCache)
            }
            DataType.GAME_ITEM -> {
                // An empty games cache is not rendered; loadGamesData only switches to the empty
                // state.
                if (cachedGames.isNotEmpty()) {
                    dataType = DataType.GAME_ITEM
                    renderGames(cachedGames)
                } else {
                    // 没有数据时显示空状态
                    loadGamesData()
                }
            }
        }
        
    }

    /**
     * Written in onDestroyView and read by the next render, where it takes precedence over the
     * state read at render time, then cleared so it applies only once.
     */
    private var scrollState: Parcelable? = null
    /**
     * Copies of the lists last drawn. The renders compare the input with them to skip redundant
     * work; null never equals a list, so a render always runs after they are reset.
     */
    private var renderedGames: List<GameItem>? = null
    private var renderedCards: List<GameListItem>? = null

    override fun onDestroyView() {
        // Read before the adapter is detached, while the layout manager still has the current
        // position.
        scrollState = binding.recyclerView.layoutManager?.onSaveInstanceState()
        binding.recyclerView.adapter = null
        // Clearing the snapshots and currentUIState makes the first render on the recreated view
        // rebuild the adapter, layout and decorations instead of returning early.
        renderedGames = null
        renderedCards = null
        super.onDestroyView()
        // 清空状态跟踪
        currentUIState = null
    }

    override fun onResume() {
        super.onResume()
        // 重新显示时，检查数据状态
        when (dataType) {
            DataType.GAME_LIST_ITEM -> {
                // 提取当前卡片列表中的关键信息
                val cardCount = gameListItemsCache.size
                val firstItemId = gameListItemsCache.firstOrNull()?.id
                // The flag must be true here and false for games, matching what renderGameList
                // and renderGames store. Otherwise the states never match and every resume
                // redraws.
                val cardState = UIState(DataType.GAME_LIST_ITEM, cardCount, true, firstItemId)
                
                // Redraws only when the stored state differs. After onDestroyView it is null, so
                // the first resume always redraws the cards, even if the list is empty.
                if (currentUIState != cardState) {
                    renderGameList(gameListItemsCache)
                }
            }
            DataType.GAME_ITEM -> {
                // 提取当前游戏列表中的关键信息
                val gameCount = cachedGames.size
                val firstGameId = cachedGames.firstOrNull()?.id
                val gameState = UIState(DataType.GAME_ITEM, gameCount, false, firstGameId)
                
                // Unlike the card branch, an empty games cache is never redrawn here, so whatever
                // state is already showing stays as it is.
                if (currentUIState != gameState && cachedGames.isNotEmpty()) {
                    renderGames(cachedGames)
                }
            }
        }
    }

    /**
     * 更新游戏卡片数据
     */
    fun updateGameListData(games: List<GameListItem>) {
        // 清空其他类型的数据缓存
        cachedGames.clear()
        // 添加新类型数据
        this.dataType = DataType.GAME_LIST_ITEM
        // The size check is a quick shortcut before element-wise list equality. When games is
        // gameListItemsCache itself, equality holds, which prevents clear() from emptying the very
        // list about to be copied.
        if (gameListItemsCache.size != games.size || gameListItemsCache != games) {
            this.gameListItemsCache.clear()
            this.gameListItemsCache.addAll(games)
        }
        
        // 检查Fragment状态并更新UI
        if (isAdded && view != null) {
            // Without a view the cards stay in gameListItemsCache and are drawn by initDataBinding
            // when the view is created.
            renderGameList(games)
        }
        
    }

    /**
     * 检查父Fragment是否为DiscoverFragment（目前没有其他操作）
     */
    private fun notifyFragmentReady() {
        try {
            if (parentFragment is DiscoverFragment) {
            }
        } catch (e: Exception) {
        }
    }


    private fun setupRecyclerView() {
        // 初始化适配器
        gameAdapter = CategoryGameListAdapter { game ->
            GameDetailActivity.start(requireContext(), game.id.toString(), game.name)
        }

        // Every adapter here opens GameDetailActivity with the item id as a string and its name.
        // Both card adapters start with an empty list.
        gameListCardAdapter = GameListCardAdapter(emptyList()) { game ->
            GameDetailActivity.start(requireContext(), game.id.toString(), game.name)
        }

        gameListLargeCardAdapter = GameListLargeCardAdapter(emptyList()) { game ->
            GameDetailActivity.start(requireContext(), game.id.toString(), game.name)
        }

        // 使用配置后的RecyclerView
        binding.recyclerView.apply {
            // 默认使用LinearLayoutManager，在更新数据时切换为网格布局
            layoutManager = LinearLayoutManager(context)


            // Starts as a linear list. Each render replaces this with a two-column
            // GridLayoutManager on first use.
            adapter = gameAdapter
        }
    }

    /**
     * Only switches to the empty state; it fetches nothing.
     */
    private fun loadGamesData() {
        // 暂时显示空状态
        showEmptyState()
    }

    private fun showLoadingState() {
        // 显示加载状态
        binding.apply {
            progressLoading.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            emptyState.visibility = View.GONE
        }
    }


    /**
     * Shows the empty view and hides both the list and the progress indicator; hideEmptyState does
     * the reverse for the list.
     */
    private fun showEmptyState() {
        binding.apply {
            emptyState.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            progressLoading.visibility = View.GONE
        }
    }

    /**
     * Runs the action only while the fragment is attached and has a view. Any exception it throws
     * is discarded.
     */
    private fun safeUpdateDataLocal(updateAction: () -> Unit) {
        // Ensure the Fragment's view is created and it's attached to an activity
        if (!isAdded || view == null) {
            return
        }
        
        try {
            updateAction()
        } catch (e: Exception) {
        }
    }

    private fun hideEmptyState() {
        binding.apply {
            emptyState.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            progressLoading.visibility = View.GONE
        }
    }

    fun renderGameList(games: List<GameListItem>) {
        try {
            // 提取当前状态用于比较
            val currentState = UIState(
                dataType = DataType.GAME_LIST_ITEM,
                dataSize = games.size,
                isHorizontal = true,
                firstItemId = games.firstOrNull()?.id
            )

            // Returns early only when the same cards are already drawn by the adaptive adapter. A
            // matching size or first id alone does not skip the render, because currentState is
            // not consulted here.
            if (renderedCards == games && binding.recyclerView.adapter is GameListCardAdaptiveAdapter) {
                return
            }

            // 保存滚动位置
            val savedScrollState = binding.recyclerView.layoutManager?.onSaveInstanceState()

            // 更新布局管理器
            val targetLayoutManager = when {
                // An existing grid is kept so that its scroll position survives; otherwise a new
                // two-span grid is created.
                binding.recyclerView.layoutManager is GridLayoutManager -> {
                    binding.recyclerView.layoutManager
                }
                else -> GridLayoutManager(context, 2)
            }

            if (binding.recyclerView.layoutManager !== targetLayoutManager) {
                binding.recyclerView.layoutManager = targetLayoutManager
            }

            // 配置间隔
            if (binding.recyclerView.adapter is GameListCardAdaptiveAdapter) {
                // Already has item decoration
            } else {
                // Remove existing decorations
                while (binding.recyclerView.itemDecorationCount > 0) {
                    // Removes every decoration, including the one renderGames added. The spacing
                    // is 14 dp in pixels, truncated: at a density of 2.625 that is 36.75, which
                    // gives 36.
                    binding.recyclerView.removeItemDecorationAt(0)
                }
                binding.recyclerView.addItemDecoration(
                    GridSpacingItemDecoration(
                        2,
                        (14 * resources.displayMetrics.density).toInt(),
                        false,
                        0
                    )
                )
            }

            // 更新Adapter
            val currentAdapter = binding.recyclerView.adapter as? GameListCardAdaptiveAdapter
            // Reuses the attached adaptive adapter. A new one is built with games, and updateData
            // below is still called in both cases.
            val targetAdapter = currentAdapter ?: GameListCardAdaptiveAdapter(games) { game ->
                GameDetailActivity.start(requireContext(), game.id.toString(), game.name)
            }

            if (binding.recyclerView.adapter !== targetAdapter) {
                binding.recyclerView.adapter = targetAdapter
            }

            targetAdapter.updateData(games)

            // The position saved from a destroyed view wins over the one read just before the
            // layout manager may have been replaced.
            binding.recyclerView.layoutManager?.onRestoreInstanceState(
                scrollState ?: savedScrollState
            )
            scrollState = null
            // This is a copy, not the passed list: initDataBinding and onResume pass
            // gameListItemsCache itself, and a later clear/addAll would otherwise also change the
            // snapshot.
            renderedCards = games.toList()

            // 更新状态跟踪
            currentUIState = currentState

            // The visibility follows the input list, so an empty card list still installs the grid
            // and adapter but shows the empty view.
            if (games.isEmpty()) {
                showEmptyState()
            } else {
                hideEmptyState()
            }
        } catch (e: Exception) {
        }
    }

    fun renderGames(games: List<GameItem>) {
        try {
            // currentState feeds only the log lines and currentUIState; the skip check below
            // compares the snapshot and the adapter identity.
            LogUtils.logDebug("GameListFragment", "renderGames called with ${games.size} games")
            
            // 提取当前状态用于比较
            val currentState = UIState(
                dataType = DataType.GAME_ITEM,
                dataSize = games.size,
                isHorizontal = false,
                firstItemId = games.firstOrNull()?.id
            )
            
            // 检查是否真的需要更新UI
            if (
                renderedGames == games &&
                binding.recyclerView.adapter === gameAdapter
            ) {
                LogUtils.logDebug("GameListFragment", "Same UI state, skipping RecyclerView update")
                // Returns early only when the same games are drawn and gameAdapter is the attached
                // adapter, so switching back from cards always rebuilds.
                return
            }
            
            LogUtils.logDebug("GameListFragment", "UI state changed, updating RecyclerView")
            LogUtils.logDebug("GameListFragment", "  Old state: $currentUIState")
            LogUtils.logDebug("GameListFragment", "  New state: $currentState")
            
            // 保存滚动位置
            val savedScrollState = binding.recyclerView.layoutManager?.onSaveInstanceState()
            // 只有在需要时才更新布局管理器
            val targetLayoutManager = when {
                binding.recyclerView.layoutManager is GridLayoutManager -> {
                    // 如果已经是GridLayoutManager，不需要重新设置
                    binding.recyclerView.layoutManager
                }
                else -> {
                    // 需要设置新的布局管理器
                    GridLayoutManager(context, 2)
                }
            }
            
            // 只有在需要时才更新布局管理器
            if (binding.recyclerView.layoutManager !== targetLayoutManager) {
                binding.recyclerView.layoutManager = targetLayoutManager
            }
            
            // 只有在必要时才更新间隔配置
            if (binding.recyclerView.adapter !== gameAdapter || binding.recyclerView.itemDecorationCount == 0) {
                // 移除现有的间隔装饰器（如果有）
                while (binding.recyclerView.itemDecorationCount > 0) {
                    // This runs when coming from another adapter or when no decoration exists, so
                    // the card decoration is replaced by a fresh 14 dp two-column one.
                    binding.recyclerView.removeItemDecorationAt(0)
                }
                
                // 添加新的间隔配置
                binding.recyclerView.addItemDecoration(
                    GridSpacingItemDecoration(
                        2,
                        (14 * resources.displayMetrics.density).toInt(),
                        false,
                        0
                    )
                )
            }
            
            // 更新Adapter（只有在Adapter不同时才更换）
            val targetAdapter = gameAdapter
            // The adapter is swapped only when it differs, but updateData below always runs, even
            // when the adapter is already attached.
            if (binding.recyclerView.adapter !== targetAdapter) {
                binding.recyclerView.adapter = targetAdapter
            }
            
            // 始终调用updateData方法
            targetAdapter.updateData(games)
            
            // 在设置适配器后恢复滚动状态
            binding.recyclerView.layoutManager?.onRestoreInstanceState(
                scrollState ?: savedScrollState
            )
            // Cleared so that a later render does not restore a position from an older view.
            scrollState = null
            // 更新状态跟踪
            currentUIState = currentState
            // Stores a copy, because callers can pass cachedGames itself, and a later clear or
            // addAll would otherwise change the snapshot.
            renderedGames = if (currentState.dataType == DataType.GAME_ITEM) games.toList() else renderedGames
            
            
            // 根据实际的游戏数据量显示相应状态
            if (games.isEmpty()) {
                LogUtils.logDebug("GameListFragment", "Games list is empty, showing empty state")
                showEmptyState()
            } else {
                LogUtils.logDebug("GameListFragment", "Games list has data, hiding empty state")
                hideEmptyState()
            }
            
            LogUtils.logDebug("GameListFragment", "\u2705 Games UI updated successfully")
        } catch (e: Exception) {
            // The error is logged and not rethrown. Steps already applied, such as a new layout
            // manager, adapter or decorations, stay in place.
            LogUtils.logError("GameListFragment", "Error updating Games UI: ${e.message}")
        }
    }

    /**
     * 更新游戏数据（分类筛选后调用）
     */
    fun updateGamesData(games: List<GameItem>) {
        // 清空其他类型的数据缓存
        this.gameListItemsCache.clear()
        
        LogUtils.logDebug("GameListFragment", "Updating game data (GameItem): ${games.size} games")
        LogUtils.logDebug("GameListFragment", "Fragment state: isAdded=$isAdded, view=${view != null}")
        
        this.dataType = DataType.GAME_ITEM
        
        // 缓存数据，以便Fragment重新创建时恢复
        if (cachedGames.size != games.size || cachedGames != games) {
            // When games is cachedGames itself, the equality check above prevents clear() from
            // emptying the source before addAll.
            this.cachedGames.clear()
            this.cachedGames.addAll(games)
            LogUtils.logDebug("GameListFragment", "Data cached: ${cachedGames.size} games")
        } else {
            LogUtils.logDebug("GameListFragment", "Same data received, skipping cache update")
        }
        
        
        // 视图就绪时立即更新UI，否则仅缓存数据
        if (isAdded && view != null && ::gameAdapter.isInitialized) {
            // gameAdapter is created in setupRecyclerView, from initDataBinding. Data that arrives
            // before then is only cached and rendered from cachedGames later.
            LogUtils.logDebug("GameListFragment", "Fragment ready, updating UI immediately")
            // Renders the argument rather than the cache. Both hold equal contents here, and
            // renderGames stores its own copy either way.
            renderGames(games)
        } else {
            LogUtils.logDebug("GameListFragment", "Fragment not ready, data cached for later")
            LogUtils.logDebug("GameListFragment", "  isAdded: $isAdded")
            LogUtils.logDebug("GameListFragment", "  view: ${view != null}")
            LogUtils.logDebug("GameListFragment", "  gameAdapter initialized: ${::gameAdapter.isInitialized}")
        }
    }
}
