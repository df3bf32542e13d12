/*
 * Shows a ranked list of games in a RecyclerView. onBindingReady creates the adapter, layout
 * manager and spacing decoration. It then either displays whatever is in cachedGames or switches
 * to the rootLayout state through loadRankingData, which only toggles visibility. New rankings
 * arrive through updateData, which replaces the adapter's content and chooses between rootLayout
 * and the list depending on whether any games were given.
 */
package com.jz.main.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import androidx.recyclerview.widget.LinearLayoutManager
import com.jz.common.base.fragment.DataBindingFragment
import com.jz.common.utils.LogUtils
import com.jz.common.viewmodel.DefaultViewModel
import com.jz.main.ui.activity.SpacingItemDecoration
import com.jz.main.ui.adapter.GameRankAdapter
import app.binding.EntryListBinding
import com.app.main.data.model.GameRankItem

/**
 * Ranking Fragment - 排行榜页面
 */
class RankingFragment : DataBindingFragment<EntryListBinding, DefaultViewModel>() {
    
    /**
     * This is assigned in onBindingReady, so calling updateData before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gameAdapter: GameRankAdapter
    //缓存游戏数据
    val cachedGames = ArrayList<Any>()
    override fun getViewModelClass(): Class<DefaultViewModel> = DefaultViewModel::class.java
    
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EntryListBinding {
        return EntryListBinding.inflate(inflater, container, false)
    }
    
    override fun onBindingReady() {
        LogUtils.logDebug("RankingFragment", "initDataBinding called")
        // 初始化游戏适配器 - 使用多类型适配器
        gameAdapter = GameRankAdapter(onItemClick = { game -> FragmentActionHandler(this, 4)(game) })
        // 设置 RecyclerView
        binding.entriesList.apply {
            // The context here is the RecyclerView's own, from inside apply.
            layoutManager = LinearLayoutManager(context)
            adapter = gameAdapter
        }

        // The guard keeps spacing from stacking if this setup runs again on the same RecyclerView.
        if (binding.entriesList.itemDecorationCount == 0) {
            binding.entriesList.addItemDecoration(SpacingItemDecoration(binding.entriesList, 1))
        }

        LogUtils.logDebug("RankingFragment", "RecyclerView setup completed")

        // 检查父 Fragment 是否为 DiscoverFragment
        try {
            // This branch only logs; nothing else depends on the parent's type.
            if (parentFragment is DiscoverFragment) {
                LogUtils.logDebug("RankingFragment", "Fragment marked as ready")
            }
        } catch (e: Exception) {
            a_2.z("Error marking fragment ready: ", e.message, "RankingFragment")
        }

        LogUtils.logDebug("RankingFragment", "Checking cached data: ${cachedGames.size} games")
        
        // 如果有缓存的数据，立即显示
        if (cachedGames.isNotEmpty()) {
            LogUtils.logDebug("RankingFragment", "Updating adapter with cached data: ${cachedGames.size} games")
            // cachedGames holds Any, so only GameRankItem elements reach the adapter. A cache of
            // three with one other type shows two rows.
            gameAdapter.updateGames(cachedGames.filterIsInstance<GameRankItem>())
            // Cached content replaces the rootLayout state right away, with no loading step.
            binding.rootLayout.isVisible = false
            binding.entriesList.isVisible = true
            LogUtils.logDebug("RankingFragment", "✅ Cached data successfully displayed")
        } else {
            // 如果没有缓存数据，加载排行榜数据
            LogUtils.logDebug("RankingFragment", "No cached data, loading ranking data...")
            loadRankingData()
        }
    }

    /** Shows the ranked games pushed in by the Discover tab's data distribution. */
    fun updateData(games: List<GameRankItem>) {
        // An empty list shows rootLayout in place of the RecyclerView, and any non-empty list
        // shows the rows.
        gameAdapter.updateGames(games)
        binding.rootLayout.isVisible = games.isEmpty()
        binding.entriesList.isVisible = games.isNotEmpty()
    }

    /**
     * 加载排行榜数据
     */
    private fun loadRankingData() {
        // No request is made here; the list stays hidden until updateData supplies games.
        LogUtils.logDebug("RankingFragment", "Loading ranking data...")
        
        // 显示加载状态
        binding.rootLayout.isVisible = true
        binding.entriesList.isVisible = false
    }
}
