package com.jz.main.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jz.common.utils.ComLoggerUtils
import com.jz.main.ui.fragment.MemberPurchaseFragment

/**
 * 会员购买页面 ViewPager2 适配器
 * 管理包月和包年两个 Fragment
 */
class MemberPagerAdapter(fragmentActivity: FragmentActivity) : 
    FragmentStateAdapter(fragmentActivity) {

    /**
     * These must stay 0 and 1 to match the item count of 2. Any other position throws in
     * createFragment.
     */
    companion object {
        const val MONTHLY_POSITION = 0  // 月付 Fragment 位置
        const val YEARLY_POSITION = 1   // 年付 Fragment 位置
    }

    /**
     * 返回 Fragment 数量
     */
    override fun getItemCount(): Int = 2

    /**
     * 创建对应位置的 Fragment
     * @param position Fragment 位置
     * @return 对应的 Fragment 实例
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            MONTHLY_POSITION -> {
                ComLoggerUtils.d("MemberPagerAdapter", "创建Monthly Fragment")
                // The plan type reaches the fragment only as this string literal. It must match
                // what newInstance accepts.
                MemberPurchaseFragment.newInstance("MONTHLY")
            }
            YEARLY_POSITION -> {
                ComLoggerUtils.d("MemberPagerAdapter", "创建Yearly Fragment")
                MemberPurchaseFragment.newInstance("YEARLY")
            }
            else -> throw IllegalArgumentException("Invalid position: $position")
        }
    }
}
