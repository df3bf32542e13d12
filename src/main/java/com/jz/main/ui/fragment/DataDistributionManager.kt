/*
 * Holds the latest Discover data split by kind and pushes it into whichever tab fragment it is
 * handed. FragmentActionHandler fills the five lists from the home sections, sets ready, then
 * calls refreshFragmentAt for every tab. FragmentLifecycleObserver also calls updateFragment when
 * a child fragment's view is created, so a tab built after the data arrived still receives it.
 * Until ready is true, both entry points do nothing. Each branch first writes the data into the
 * fragment's own cache and touches the UI only when the fragment's view exists, so the data is
 * kept even when the view is not up yet.
 */
package com.jz.main.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.app.main.data.model.GameItem
import com.app.main.data.model.GameListItem
import com.jz.common.utils.LogUtils
import com.jz.main.ui.adapter.DiscoverPagerAdapter

/**
 * tabAdapter is used only by refreshFragmentAt, to look up a tab's fragment by its position.
 */
class DataDistributionManager(val tabAdapter: DiscoverPagerAdapter) {
        // 数据容器
        var categories: List<Any> = listOf()
        /**
         * categories, rankingGames and upcomingGames are typed List<Any> and are cast in
         * updateFragment to CategoryItem, GameRankItem and SubscribeGameItem lists. The cast is
         * unchecked, so a wrong element type shows up as a ClassCastException only when an element
         * is read as that type.
         */
        var rankingGames: List<Any> = listOf()
        var upcomingGames: List<Any> = listOf()
        var gameListItems: List<GameListItem> = listOf()
        /**
         * For GameListFragment, gameItems wins whenever it is non-empty, and gameListItems is then
         * ignored.
         */
        var gameItems: List<GameItem> = listOf() // GameItem类型数据容器
        
        /**
         * FragmentActionHandler sets this only after all lists are assigned, and it is never reset
         * here.
         */
        var ready = false
        
        // 直接更新Fragment
        fun updateFragment(fragment: Fragment) {
            // Lifecycle callbacks can land here before the first data arrives, and returning keeps
            // tabs from being filled with the empty initial lists.
            if (!ready) return
            
            // A fragment of any other type falls through the when and is left untouched.
            when (fragment) {
                is CategoryFragment -> {
                    @Suppress("UNCHECKED_CAST")
                    val data = categories as List<*>
                    LogUtils.logDebug("CategoryFragment", "Updating category data: ${data.size} categories")
                    fragment.viewModel.setCategories(data as List<com.app.main.data.model.CategoryItem>)
                    LogUtils.logDebug("CategoryFragment", "Category data updated successfully")
                }
                is RankingFragment -> {
                    @Suppress("UNCHECKED_CAST")
                    val data = rankingGames as List<*>
                    LogUtils.logDebug("RankingFragment", "Updating ranking data: ${data.size} games")
                    
                    // 将数据存储到Fragment的缓存中
                    fragment.cachedGames.clear()
                    // Clearing and then adding replaces the cache with exactly the new list, and
                    // the cache stays updated even when the UI update below is skipped.
                    fragment.cachedGames.addAll(data as List<com.app.main.data.model.GameRankItem>)
                    LogUtils.logDebug("RankingFragment", "Data cached: ${fragment.cachedGames.size} games")
                    
                    // 仅在Fragment视图可用时更新，否则只保留缓存
                    if (fragment.isReady && fragment.isAdded && fragment.view != null && !fragment.isDestroyed) {
                        // All four conditions must hold (the fragment's own isReady, attached, a
                        // live view, not destroyed). Exceptions from updateData are caught, so one
                        // failing tab does not abort the refresh loop that calls this for every
                        // tab.
                        try {
                            @Suppress("UNCHECKED_CAST")
                            fragment.updateData(data as List<com.app.main.data.model.GameRankItem>)
                        } catch (e: Exception) {
                            val tag = RankingFragment::class.simpleName ?: "BaseFragment"
                            a_2.z("Error updating data: ", e.message, tag)
                        }
                    } else {
                        val tag = RankingFragment::class.simpleName ?: "BaseFragment"
                        LogUtils.logDebug(tag, "Fragment not ready for data update")
                    }
                }
                is UpcomingFragment -> {
                    @Suppress("UNCHECKED_CAST")
                    val data = upcomingGames as List<*>
                    
                    // 直接缓存数据
                    fragment.cachedGames.clear()
                    // The cache is written before any view check, so it holds the data even if the
                    // block below is skipped or throws.
                    fragment.cachedGames.addAll(data as List<com.app.main.data.model.SubscribeGameItem>)
                    
                    // 尝试更新UI
                    if (fragment.isAdded && fragment.view != null && fragment.subscribeAdapter != null) {
                        // Runs only when the adapter exists. The adapter's items are replaced and
                        // every row is redrawn, and any exception in this block is swallowed.
                        try {
                            fragment.subscribeAdapter?.apply {
                                items.clear()
                                items.addAll(data as List<com.app.main.data.model.SubscribeGameItem>)
                                notifyDataSetChanged()
                            }
                            
                            // 更新空状态
                            // 使用已有的 container 直接更新显示状态
                            fragment.binding.apply {
                                // An empty list shows the container and hides the list. For
                                // example, 0 upcoming games gives container VISIBLE and
                                // recyclerView GONE.
                                if (data.isEmpty()) {
                                    container.visibility = View.VISIBLE
                                    recyclerView.visibility = View.GONE
                                } else {
                                    container.visibility = View.GONE
                                    recyclerView.visibility = View.VISIBLE
                                }
                            }
                        } catch (e: Exception) {
                            // UI更新失败，数据已缓存
                        }
                    }
                }
                is GameListFragment -> {
                    // 优先检查并处理GameItem数据
                    if (gameItems.isNotEmpty()) {
                        // In this path the GameListItem cache is emptied and dataType is switched,
                        // so the fragment holds only one kind of data at a time.
                        val data = gameItems
                        
                        // 清空gameListItems缓存，因为这是GameItem数据，不是GameListItem数据
                        fragment.gameListItemsCache.clear()
                        
                        LogUtils.logDebug("GameListFragment", "Updating game data (GameItem): ${data.size} games")
                        LogUtils.logDebug("GameListFragment", "Fragment state: isAdded=${fragment.isAdded}, view=${fragment.view != null}")
                        
                        // 确认数据类型
                        fragment.dataType = GameListFragment.DataType.GAME_ITEM
                        
                        // 检查是否为相同的数据
                        if (fragment.cachedGames.size == data.size && fragment.cachedGames == data) {
                            // The size check short-circuits the element-by-element comparison.
                            // Equal lists skip rewriting the cache, but renderGames below still
                            // runs.
                            LogUtils.logDebug("GameListFragment", "Same data received, skipping cache update")
                        } else {
                            // Reached when the sizes or the elements differ. For example, a cache
                            // of 10 and a new list of 12 leaves exactly the 12 new items.
                            fragment.cachedGames.clear()
                            fragment.cachedGames.addAll(data)
                            LogUtils.logDebug("GameListFragment", "Data cached: ${fragment.cachedGames.size} games")
                        }
                        
                        // 立即更新UI - 确保适配器已初始化
                        if (fragment.isAdded && fragment.view != null && fragment.gameAdapter != null) {
                            // renderGames needs a non-null gameAdapter. Without one, the data
                            // waits only in cachedGames.
                            LogUtils.logDebug("GameListFragment", "Fragment ready, updating UI immediately")
                            fragment.renderGames(data)
                        } else {
                            LogUtils.logDebug("GameListFragment", "Fragment not ready, data cached for later")
                            LogUtils.logDebug("GameListFragment", "  isAdded: ${fragment.isAdded}")
                            LogUtils.logDebug("GameListFragment", "  view: ${fragment.view != null}")
                            LogUtils.logDebug("GameListFragment", "  gameAdapter initialized: ${fragment.gameAdapter != null}")
                        }
                    } else {
                        // 处理GameListItem数据
                        val data = gameListItems
                        // 清空其他数据缓存，因为这是GameListItem数据，不是GameItem数据
                        fragment.cachedGames.clear()
                        
                        // 确认数据类型
                        fragment.dataType = GameListFragment.DataType.GAME_LIST_ITEM
                        
                        // 缓存数据以备后用
                        if (fragment.gameListItemsCache.size != data.size || fragment.gameListItemsCache != data) {
                            // This path is also taken when both lists are empty, so an empty
                            // gameListItems clears cachedGames and is stored as is.
                            fragment.gameListItemsCache.clear()
                            fragment.gameListItemsCache.addAll(data)
                        }
                        
                        // 立即更新UI - 如果Fragment已添加到Activity中
                        if (fragment.isAdded && fragment.view != null) {
                            // Unlike the GameItem path, there is no adapter check here, and
                            // renderGameList runs whenever the view exists.
                            fragment.renderGameList(data)
                        }
                    }
                }
            }
        }


        
        // 刷新指定位置的Fragment
        fun refreshFragmentAt(position: Int) {
            // A null fragment, or one without an attached view, is skipped.
            // FragmentLifecycleObserver reaches such a fragment through updateFragment once its
            // view is created.
            if (!ready) return
            tabAdapter.getFragment(position)?.takeIf { 
                it.isAdded && it.view != null 
            }?.let { updateFragment(it) }
        }
    }
