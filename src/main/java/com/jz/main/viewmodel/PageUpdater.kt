/*
 * Produces the state for a new ordering of ids within a thread. It resets the position to 0, keeps
 * restoredSave only if it matches threadId unless childId overrides it, and keeps expandedDates
 * once saves have loaded.
 */
package com.jz.main.viewmodel

class PageUpdater(
    val ids: List<Any>,
    val threadId: Int,
    val childId: Int?,
    val text: String
) : (CommunityUiState) -> CommunityUiState {
    override fun invoke(previousState: CommunityUiState): CommunityUiState {
        // For example, with childId null, a restoredSave of 5 and a threadId of 5 give 5, while a
        // threadId of 6 gives 0.
        val targetId = childId ?: previousState.restoredSave.takeIf { it == threadId } ?: 0
        val expandedDates = if (previousState.savesLoaded) previousState.expandedDates else setOf(kotlin.text.v_2.O(7, text), text)
        return previousState.copy(
            orderPosition = 0,
            order = ids,
            orderThread = threadId,
            restoredSave = targetId,
            expandedDates = expandedDates
        )
    }
}
