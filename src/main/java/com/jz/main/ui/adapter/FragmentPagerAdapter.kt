/*
 * Supplies a single game-detail page to a ViewPager2, creating a GameDetailFragment whenever the
 * pager asks for one. getCurrentFragment delegates to getFragment, which looks up the already
 * attached fragment in the activity's supportFragmentManager by the "f<itemId>" tag. Both return
 * null when no fragment with that tag is attached yet or when the lookup throws.
 */
package com.jz.main.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jz.main.ui.fragment.GameDetailFragment

/**
 * Fragment页面适配器
 */
class FragmentPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val activity = activity
    
    /**
     * With a count of 1, the pager only ever requests position 0.
     */
    override fun getItemCount(): Int = 1 // 只有详情页

    override fun createFragment(position: Int): Fragment {
        // 每次都创建新的Fragment实例
        return when (position) {
            DETAIL_POSITION -> GameDetailFragment()
            else -> GameDetailFragment()
        }
    }

    /**
     * 获取当前显示的Fragment
     */
    fun getCurrentFragment(): Fragment? {
        return try {
            getFragment(DETAIL_POSITION)
        } catch (e: Exception) {
            null
        }
    }
    
    /**
     * 获取Fragment实例（安全方式）
     */
    fun getFragment(position: Int): Fragment? {
        return try {
            // FragmentStateAdapter's default item id is the position, so for position 0 the tag
            // searched is "f0".
            val fragmentId = getItemId(position)
            // FragmentStateAdapter tags its fragments as "f<itemId>"
            activity.supportFragmentManager.findFragmentByTag("f$fragmentId")
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /** 详情页位置 */
        const val DETAIL_POSITION = 0
    }
}
