/*
 * Snapshot of a game list's display state, compared field by field as a data class.
 */
package com.jz.main.ui.fragment

data class UiState(
    val dataType: GameListFragment.DataType,
    val dataSize: Int,
    val isHorizontal: Boolean,
    val firstItemId: Int?
) {
    override fun toString(): String =
        "UIState(dataType=$dataType, dataSize=$dataSize, isHorizontal=$isHorizontal, firstItemId=$firstItemId)"
}
