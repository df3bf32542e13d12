/*
 * Turns the community view model's output into views for the controller passed in. Kinds 0 and 1
 * open a dialog for one cloud save, and any other kind acts on a one-off event. The state branch
 * re-renders on each CommunityUiState: it updates the toolbar, back handling and rating views,
 * then swaps the shared list's adapter by section while keeping each section's scroll position. It
 * then rebuilds the review or save rows and posts a pending dialog at most once. Events may open
 * login, show toasts and report a changed review.
 */
package com.jz.main.ui.fragment

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.datastore.preferences.protobuf.m0_2
import com.jz.main.ui.adapter.Group
import com.jz.main.ui.adapter.Save
import com.jz.main.ui.adapter.ViewTypeMarker
import com.jz.main.ui.view.CommunityViews
import com.jz.main.viewmodel.CommunityDialogMode
import com.jz.main.viewmodel.CommunityEvent
import com.jz.main.viewmodel.CommunityUiState
import com.jz.main.viewmodel.DetailSection
import com.jz.platform.main.PlatformLoginManager
import com.jz.main.R
import com.jz.main.data.model.CloudSave

/**
 * 备注、恢复弹窗、页面状态和事件消息的 Handler，按 kind 分派
 */
class GameDetailStateHandler(
    private val controller: GameCommunityController,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * kind selects the payload type: 0 and 1 take the save row's CloudSave, 2 takes a CommunityUiState, and any
     * other value takes a nullable CommunityEvent. A wrong type fails at the cast.
     */
    override fun invoke(p1: Any?) {
        with(controller) {
            when (kind) {
                0 -> model.openDialog(CommunityDialogMode.NOTE, (p1 as CloudSave).id)
                1 -> model.openDialog(CommunityDialogMode.RESTORE, (p1 as CloudSave).id)
                2 -> {
                    val state = p1 as CommunityUiState
                    // The back callback is enabled only while a community section shows, so on the
                    // overview the back press goes to the activity as usual.
                    backCallback.isEnabled = state.section != DetailSection.OVERVIEW
                    fragment.requireActivity().findViewById<TextView>(R.id.detail_toolbar_title)?.setText(
                        when (state.section) {
                            DetailSection.OVERVIEW -> R.string.ui_browse_detail_title
                            DetailSection.REVIEWS -> R.string.community_player_reviews
                            DetailSection.SAVES -> R.string.community_cloud_saves
                        }
                    )
                    fragment.requireActivity().findViewById<View>(R.id.btn_like)?.visibility = if (state.section == DetailSection.OVERVIEW) View.VISIBLE else View.GONE
                    binding.detailHeadlineRating.bindStatistics(state.statistics)
                    binding.detailReviewSummary.removeAllViews()
                    // The summary builder takes the ReviewStatistics type from another package, so
                    // the four counts are copied across.
                    val statistics = state.statistics.let { com.app.main.data.model.ReviewStatistics(it.count, it.percent, it.positive, it.negative) }
                    CommunityViews.addWithMargins(binding.detailReviewSummary, CommunityViews.buildRatingSummary(binding.detailReviewSummary.context, statistics, true))
                    binding.detailHeadlineRating.isVisible = state.statistics.count > 0
                    val section = state.section
                    val previousSection = currentSection
                    val list = binding.communityPanel.list
                    // The adapter is swapped only when the section changes, so repeated states in
                    // one section keep the list's scroll. The position of the section being left
                    // is saved before the swap, and the new section's position is restored after
                    // it. OVERVIEW has no adapter.
                    if (previousSection != section) {
                        scrollStates[previousSection] = list.layoutManager?.onSaveInstanceState()
                        list.adapter = when (section) {
                            DetailSection.OVERVIEW -> null
                            DetailSection.REVIEWS -> reviewsAdapter
                            DetailSection.SAVES -> savesAdapter
                        }
                        scrollStates[section]?.let { list.layoutManager?.onRestoreInstanceState(it) }
                        // currentSection is updated last because the save above must key on the
                        // section being left.
                        currentSection = section
                    }
                    binding.root.findViewById<View>(R.id.detail_overview_content).isVisible = section == DetailSection.OVERVIEW
                    binding.communityPanel.isVisible = section != DetailSection.OVERVIEW
                    binding.detailTabs.select(section)
                    binding.communityPanel.tabs.select(section)
                    if (section == DetailSection.REVIEWS) {
                        reviewsAdapter.state = state
                        // The user's own review is appended, and distinctBy keeps the first item
                        // per id, so a copy already in reviews wins over myReview. A selection
                        // whose review is no longer listed is cleared.
                        reviewsAdapter.items = (state.reviews + listOfNotNull(state.myReview)).distinctBy { it.id }
                            .also { items ->
                                val selectedId = reviewsAdapter.selectedReviewId
                                if (selectedId == null || items.none { it.id == selectedId }) {
                                    reviewsAdapter.selectedReviewId = null
                                }
                            }
                        reviewsAdapter.notifyDataSetChanged()
                    }
                    if (section == DetailSection.SAVES) {
                        savesAdapter.viewModel = state
                        // Rows run as follows: a header marker first, then for each month key (the
                        // first 7 characters of created_at) a month group with its count. An
                        // expanded month lists its day groups (first 10 characters), and each
                        // expanded day lists its saves with the last one flagged. A footer marker
                        // comes last. For example, three saves on two days of one expanded month
                        // give a month group of 3 and day groups of 2 and 1.
                        savesAdapter.items = buildList {
                            add(ViewTypeMarker.SECOND)
                            state.saves.groupBy { it.created_at.orEmpty().take(7) }.forEach { (month, saves) ->
                                add(Group(month, saves.size, month = true))
                                if (month in state.expandedDates) {
                                    saves.groupBy { it.created_at.orEmpty().take(10) }.forEach { (date, daySaves) ->
                                        if (date != month) add(Group(date, daySaves.size, month = false))
                                        // When created_at is null or at most 7 characters long,
                                        // the day key equals the month key. Those saves then sit
                                        // straight under the month, with no day group.
                                        if (date == month || date in state.expandedDates) daySaves.forEachIndexed { index, save -> add(Save(save, index == daySaves.lastIndex)) }
                                    }
                                }
                            }
                            add(ViewTypeMarker.FIRST)
                        }
                        savesAdapter.notifyDataSetChanged()
                    }
                    // dialogShown lets a dialog be posted only once until it is reset, and nothing
                    // is posted once the child fragment manager has saved its state. Posting runs
                    // the show later on the UI thread, outside this observer call.
                    state.dialog?.takeIf { !dialogShown && !fragment.childFragmentManager.isStateSaved }?.let { mode ->
                        dialogShown = true
                        binding.root.post(
                            DeferredFragmentTask(
                                this,
                                1,
                                mode
                            )
                        )
                    }
                }
                else -> (p1 as CommunityEvent?)?.also { event ->
                    model.messages.value = null
                    // messages was set back to null just above, so each event is handled once.
                    // That reset calls this observer again with null, which the safe call skips.
                    if (event.login) {
                        PlatformLoginManager.getInstance().actionLogin(fragment.requireContext(), "")
                    }
                    // A message of 0 means there is no string resource. If text is also set, its
                    // toast cancels the message toast shown just before it.
                    if (event.message != 0) fragment.requireContext().toast(fragment.requireContext().getString(event.message))
                    event.text?.let { fragment.requireContext().toast(it) }
                    if (event.reviewChanged) reviewChanged()
                }
            }
        }
    }
}

// 取消上一条提示后再显示新的短提示
private fun Context.toast(message: String) {
    // Only one toast is kept: the one stored on the previous call is cancelled before the new one
    // is stored and shown. The toast uses the application context.
    m0_2.b_2?.cancel()
    val toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
    m0_2.b_2 = toast
    toast.show()
}
