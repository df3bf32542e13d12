/*
 * Applies one callback value to CategoryFragment, with the branch chosen by the kind fixed at
 * construction. Kinds 0 to 6 take a paging flag, a category list, a game list, a loading flag, an
 * error message, a sort option or a selected category. Kind 7 handles a category tap, and any
 * other kind handles a game tap. Each branch casts the untyped argument to the type its kind
 * expects, so a mismatched argument fails at or after that cast. All state read or written lives
 * on the fragment and its viewModel; this class keeps none of its own.
 */
package com.jz.main.ui.fragment

import android.view.View
import com.jz.common.utils.LogUtils
import com.app.main.data.model.CategoryItem
import com.app.main.data.model.GameItem
import com.jz.main.ui.activity.GameDetailActivity
import com.jz.main.ui.view.RefreshTrigger
import com.jz.main.viewmodel.SortByDateOption
import com.jz.main.viewmodel.SortByNameOption
import com.jz.main.viewmodel.SortOption

class CategoryFragmentCallback(
    private val fragment: CategoryFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Only an explicit true enables load-more; null and false both disable it. The
                // fragment is then re-rendered with the current loading4 value, which is skipped
                // when that value is null.
                val totalPages = p1 as Boolean?
                fragment.loadMoreEnabled = totalPages == true
                (fragment.viewModel.loading4.value)?.let { sort -> fragment.renderState(sort) }
            }
            1 -> {
                val categories = p1 as List<CategoryItem>
                val sideAdapter = fragment.categorySideAdapter
                // The adapter's list is emptied and refilled in place, so the adapter keeps the
                // same list object, and then it is fully redrawn.
                sideAdapter.categories.clear()
                sideAdapter.categories.addAll(categories)
                sideAdapter.notifyDataSetChanged()
                // An empty list shows the empty state; any category hides it.
                if (categories.isNotEmpty()) {
                    fragment.hideEmptyState()
                } else {
                    fragment.showEmptyState()
                }
            }
            2 -> {
                val list = p1 as List<GameItem>
                // The adapter diffs a copy of the old rows against a copy of the new list.
                fragment.gameAdapter.updateData(list)
                // Empty-state visibility follows the list that was just passed in.
                fragment.updateEmptyState(list)
            }
            3 -> {
                val showLoading = p1 as Boolean
                // While loading, the empty view is hidden. Once loading ends, the empty state is
                // recomputed from items only if no error is set, so an error view shown by kind 4
                // is not overwritten.
                if (showLoading) {
                    fragment.binding.emptyState.visibility = View.GONE
                } else if (fragment.viewModel.error.value == null) {
                    val list = fragment.viewModel.items.value ?: emptyList()
                    fragment.updateEmptyState(list)
                }
            }
            4 -> {
                val errorMessage = p1 as String?
                if (errorMessage != null) {
                    fragment.showErrorState(errorMessage)
                }
            }
            5 -> {
                val sort = p1 as SortOption
                fragment.renderState(sort)
                // Only the date and name sort options bump RefreshTrigger; any other option just
                // re-renders.
                if (sort == SortByDateOption.INSTANCE || sort == SortByNameOption.INSTANCE) {
                    RefreshTrigger.increment()
                }
            }
            6 -> {
                val item = p1 as CategoryItem?
                if (item != null) {
                    fragment.binding.categoryEmptyTitle.text = item.name
                    val categories = fragment.viewModel.categories.value ?: emptyList()
                    // Matching on both itemId and type keeps equal ids of different types apart.
                    // No match gives -1, which is passed to setSelectedPosition as it is.
                    val newIndex = categories.indexOfFirst {
                        it.itemId == item.itemId && it.type == item.type
                    }
                    fragment.categorySideAdapter.setSelectedPosition(newIndex)
                }
            }
            7 -> {
                val item = p1 as CategoryItem
                LogUtils.logDebug("CategoryFragment", "Category clicked: ${item.name}")
                val current = fragment.viewModel
                val mutableSelected = current.mutableSelected
                // Tapping the already selected category while items are loaded only calls
                // refreshIfStale. Otherwise the id and type are stored in savedState with the page
                // reset to 1, and only then are the selection and setCategory applied.
                if (mutableSelected.value == item && current.mutableItems.value != null) {
                    current.refreshIfStale()
                } else {
                    current.savedState["categoryId"] = item.itemId
                    current.savedState["categoryType"] = item.type
                    current.savedState["categoryPage"] = 1
                    mutableSelected.value = item
                    fragment.viewModel.setCategory(item.itemId, item.type)
                }
                fragment.binding.categoryEmptyTitle.text = item.name
            }
            else -> {
                // Any kind outside 0 to 7 treats the value as a game and opens its detail screen,
                // passing the id as a string.
                val game = p1 as GameItem
                LogUtils.logDebug("CategoryFragment", "Game clicked: ${game.name}")
                GameDetailActivity.start(fragment.requireContext(), game.id.toString(), game.name)
            }
        }
    }
}
