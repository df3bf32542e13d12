/*
 * Supplies ViewPager2 pages as fragments, hosted by the activity's support fragment manager and
 * lifecycle. pageType picks the page set once. PAGE_TYPE_MAIN gives Home, Discover and Mine, and
 * any other value gives two MemberPurchaseFragment pages that differ only in their period_type
 * argument, MONTHLY or YEARLY.
 */
package com.jz.main.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jz.common.utils.LogUtils
import com.jz.main.ui.fragment.DiscoverFragment
import com.jz.main.ui.fragment.HomeFragment
import com.jz.main.ui.fragment.MemberPurchaseFragment
import com.jz.main.ui.fragment.MineFragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(activity: FragmentActivity, private val pageType: Int = PAGE_TYPE_MAIN) :
    FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {
    
    /**
     * These counts must match the position branches in createFragment, which throws for any
     * position beyond them.
     */
    override fun getItemCount(): Int {
        return when (pageType) {
            TabPagerAdapter.PAGE_TYPE_MAIN -> 3  // 主导航：Home, Discover, Mine
            else -> 2  // 会员导航：Monthly, Yearly
        }
    }
    
    /**
     * Returns a new fragment on every call, as FragmentStateAdapter expects, because it may ask
     * for a page again after discarding it.
     */
    override fun createFragment(position: Int): Fragment {
        return when (pageType) {
            PAGE_TYPE_MAIN -> {
                when (position) {
                    0 -> HomeFragment()
                    1 -> DiscoverFragment()
                    2 -> MineFragment()
                    else -> throw IllegalArgumentException("Invalid position: $position")
                }
            }
            else -> {
                when (position) {
                    0 -> {
                        LogUtils.logDebug("MemberPagerAdapter", "创建Monthly Fragment")
                        // The period is passed through the arguments Bundle, so it is still there
                        // when the framework recreates the fragment.
                        MemberPurchaseFragment().apply {
                            arguments = Bundle().apply {
                                putString("period_type", "MONTHLY")
                            }
                        }
                    }
                    1 -> {
                        LogUtils.logDebug("MemberPagerAdapter", "创建Yearly Fragment")
                        MemberPurchaseFragment().apply {
                            arguments = Bundle().apply {
                                putString("period_type", "YEARLY")
                            }
                        }
                    }
                    else -> throw IllegalArgumentException("Invalid position: $position")
                }
            }
        }
    }
    
    /**
     * Only 0 means the main navigation; no named constant exists for the membership pages, so any
     * other value selects them.
     */
    companion object {
        const val PAGE_TYPE_MAIN = 0  // 主导航
    }
}
