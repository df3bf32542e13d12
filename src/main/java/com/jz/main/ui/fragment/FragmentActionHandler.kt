/*
 * Dispatches observed values by cmd: a network-error flag, a filter, the home sections and a sort
 * option go to DiscoverFragment, and a clicked ranking item goes to RankingFragment. Cmd 2 splits
 * the HomeSection list into the DataDistributionManager's lists by itemType, marks the manager
 * ready and refreshes every tab. It does this only when the view and tabAdapter exist, while
 * renderBrowseStatus runs either way.
 */
package com.jz.main.ui.fragment

import com.jz.common.base.fragment.DataBindingFragment
import com.jz.common.utils.LogUtils
import com.app.main.data.model.GameRankItem
import com.app.main.data.model.HomeSection
import com.jz.main.viewmodel.FilterBase
import com.jz.main.viewmodel.SortOption
import app.binding.TabPagerBinding
import com.jz.main.ui.activity.GameDetailActivity

class FragmentActionHandler(val fragment: DataBindingFragment<*, *>, val cmd: Int) : Function1<Any?, Unit> {
  override fun invoke(value: Any?): Unit {
  when(this.cmd){
    0->{
      (this.fragment as DiscoverFragment).apply {
        hasNetworkError = value as Boolean
        renderBrowseStatus()
      }

    }
    1->{
      // The cast only checks the type, since the value itself is not used, and a different type
      // throws ClassCastException.
      value as FilterBase

      (this.fragment as DiscoverFragment).apply {
        renderBrowseStatus()
      }

    }
    2->{
      @Suppress("UNCHECKED_CAST")
      value as List<HomeSection>

      (this.fragment as DiscoverFragment).apply {
        // tabAdapter 为 lateinit，未初始化时访问会抛出异常
        val adapterReady = try {
          // Reading the lateinit property throws if it was never set, which is how readiness is
          // tested here.
          tabAdapter
          true
        } catch (e: UninitializedPropertyAccessException) {
          false
        }
        if (isAdded && !isDetached && view != null && adapterReady) {
          updateTabStyles((binding as TabPagerBinding).viewPager.currentItem)

          val newManager = dataDistributionManager
          newManager.categories = value
            .filter { it.itemType == "tags" }
            .flatMap { it.tags ?: emptyList() }

          newManager.rankingGames = value
            .filter { it.itemType == "game_today_hot" }
            .flatMap { it.gameTodayHot ?: emptyList() }

          newManager.upcomingGames = value
            .filter { it.itemType == "subscribe_game" }
            .flatMap { it.subscribeGame ?: emptyList() }

          // A section whose itemName contains Premium takes precedence over the first game_list_1
          // section. Within it, gameList1 is preferred over gameList2, and its games feed
          // gameItems, which GameListFragment uses first.
          val detailSection = value.firstOrNull { it.itemName?.contains("Premium") == true }
            ?: value.firstOrNull { it.itemType == "game_list_1" }

          newManager.gameListItems = detailSection?.gameList1 ?: detailSection?.gameList2 ?: emptyList()
          newManager.gameItems = detailSection?.games ?: emptyList()
          // ready is set after every list is assigned, so the refreshes below see the complete
          // set.
          newManager.ready = true

          // Refreshes every tab position, and refreshFragmentAt skips tabs without a live
          // fragment.
          for (index in 0 until newManager.tabAdapter.items.size) {
            newManager.refreshFragmentAt(index)
          }
        }
        renderBrowseStatus()
      }

    }
    3->{
      value as SortOption

      (this.fragment as DiscoverFragment).apply {
        renderBrowseStatus()
      }

    }
    else->{
      value as GameRankItem

      (this.fragment as RankingFragment).apply {

        LogUtils.logDebug("RankingFragment", "Game clicked: ${value.name}")

        val ctx = requireContext()

        // The item id is passed as a string, together with the name.
        GameDetailActivity.start(ctx, value.id.toString(), value.name)

      }

    }
  }

  }
}
