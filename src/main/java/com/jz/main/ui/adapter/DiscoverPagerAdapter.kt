/*
 * Feeds the four discover tabs to a ViewPager2 inside DiscoverFragment, using its child fragment
 * manager and lifecycle. Each tab's type string gives a stable item id that getItemId and
 * containsItem compute the same way, and getFragment uses that id to look up the attached
 * fragment.
 */
package com.jz.main.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.res2.StringResources
import com.jz.main.ui.fragment.CategoryFragment
import com.jz.main.ui.fragment.DiscoverFragment
import com.jz.main.ui.fragment.GameListFragment
import com.jz.main.ui.fragment.RankingFragment
import com.jz.main.ui.fragment.UpcomingFragment

class DiscoverPagerAdapter(
    val owner : DiscoverFragment
) : FragmentStateAdapter(owner.childFragmentManager, owner.lifecycle) {

    // 将所有 tab 的配置集中管理
    val items = listOf(

        TabInfo("tags", StringResources.tab_category, CategoryFragment()),

        TabInfo("game_today_hot", StringResources.ui_discover_popular, RankingFragment()),

        TabInfo("subscribe_game" , StringResources.tab_upcoming , UpcomingFragment()),

        TabInfo(
            "premium" , StringResources.ui_discover_premium , GameListFragment()
        )
    )

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        // Returns the instance built with the list, so a position always yields the same fragment
        // object.
        return items[position].fragment
    }

    override fun getItemId(position: Int): Long {
        // For example, position 1 gives "game_today_hot".hashCode() widened to Long, which stays
        // fixed while items is unchanged.
        return items[position].type.hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return items.any { it.type.hashCode().toLong() == itemId }
    }

    fun getFragment(position: Int): Fragment? {
        // A position outside the list returns null instead of throwing.
        val item = items.getOrNull(position) ?: return null
        // 试试从 FragmentManager 中拿
        return owner.childFragmentManager.findFragmentByTag("f${getItemId(position)}") ?: item.fragment
    }
}
