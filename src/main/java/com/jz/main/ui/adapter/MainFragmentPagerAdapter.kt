/*
 * Supplies the main screen's three pages, building a new fragment for each page position that the
 * pager requests.
 */
package com.jz.main.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jz.main.ui.fragment.DiscoverFragment
import com.jz.main.ui.fragment.HomeFragment
import com.jz.main.ui.fragment.MineFragment

/**
 * 主界面ViewPager适配器
 * 管理首页、发现、我的三个Fragment
 */
class MainFragmentPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    companion object {
        const val HOME_POSITION = 0      // 首页
        const val DISCOVER_POSITION = 1  // 发现
        const val PROFILE_POSITION = 2   // 我的
    }

    /**
     * This count must agree with the position constants 0 to 2, because any other position
     * reaching createFragment throws.
     */
    override fun getItemCount(): Int = 3

    /**
     * 创建Fragment - 根据位置返回对应的Fragment
     */
    override fun createFragment(position: Int): Fragment {
        // Each call creates a new instance, and FragmentStateAdapter then keeps and restores the
        // page's fragment.
        return when (position) {
            HOME_POSITION -> HomeFragment()
            DISCOVER_POSITION -> DiscoverFragment()
            PROFILE_POSITION -> MineFragment()
            else -> throw IllegalArgumentException("Invalid position: $position")
        }
    }
}
