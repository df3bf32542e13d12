/*
 * Holds one pager tab: its type id, title resource and fragment.
 */
package com.jz.main.ui.adapter

import com.jz.common.base.fragment.DataBindingFragment

data class TabInfo(
    val type: String, // 用于区分
    val title: Int,   // 标题
    val fragment: DataBindingFragment<*, *>   // 对应的 Fragment
)
