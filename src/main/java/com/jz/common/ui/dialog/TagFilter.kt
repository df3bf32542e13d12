/*
 * Works in two modes: mode 0 tests whether a DialogItem's tag equals tag. Any other mode toggles
 * tag in a CommunityUiState's expandedDates, so {x} with x gives {}, and returns a copy.
 */
package com.jz.common.ui.dialog

import com.jz.main.viewmodel.CommunityUiState

class TagFilter(private val tag: String, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> ((p1 as DialogItem).tag == tag)
        else -> (p1 as CommunityUiState).let {
            val state = it
            val tags = state.expandedDates
            val contains = tag in tags
            val set = if (contains) tags - tag else tags + tag
            state.copy(
                expandedDates = set
            )
        }
    }
}
