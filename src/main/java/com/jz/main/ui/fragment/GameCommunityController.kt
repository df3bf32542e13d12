package com.jz.main.ui.fragment

import android.os.Parcelable
import com.app.main.data.model.PlayerReview
import com.jz.main.ui.activity.BackPressedCallback
import com.jz.main.ui.activity.FunctionObserver
import com.jz.main.ui.adapter.CommunityReviewAdapter
import com.jz.main.ui.adapter.CommunitySavesAdapter
import com.jz.main.viewmodel.DetailSection
import com.jz.main.viewmodel.GameCommunityViewModel
import app.binding.GameDetailBinding

/**
 * 游戏详情 UI 控制器，集中管理详情页与社区面板交互
 */
class GameCommunityController(
    val fragment: GameDetailFragment,
    val binding: GameDetailBinding,
    val model: GameCommunityViewModel,
    val startGame: () -> Unit,
    val reviewChanged: () -> Any,
) {
    /**
     * Stops every later state emission from reopening the same dialog.
     */
    var dialogShown = false
    var currentSection: DetailSection = DetailSection.OVERVIEW
    /**
     * Starts disabled. The state handler enables it outside the overview.
     */
    val backCallback = BackPressedCallback(this, 3, false)
    val scrollStates = linkedMapOf<DetailSection, Parcelable?>()
    val reviewsAdapter = CommunityReviewAdapter(model::writeReview, DeferredStateAction(this, 0), model::sort, DeferredStateAction(this, 1), model::openThread, model::vote, ::options)
    val savesAdapter = CommunitySavesAdapter(::login, model::loadSaves, model::toggleDate, GameDetailStateHandler(this, 0), GameDetailStateHandler(this, 1))

    init {
        // This uses requireActivity and viewLifecycleOwner, so the controller must be built after
        // the fragment view exists. The callback is then removed with that view.
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, backCallback)
        binding.sectionTabs.setOnSection(model::select)
        binding.communityPanel.tabs.setOnSection(model::select)
        binding.ratingView.setOnClickListener(DetailSectionClickListener(this, 0))
        binding.reviewButton.setOnClickListener(DetailSectionClickListener(this, 1))
        binding.savesButton.setOnClickListener(DetailSectionClickListener(this, 2))
        // Handler kinds 2 and 3 handle UI state and one-shot events.
        model.uiState.observe(fragment.viewLifecycleOwner, FunctionObserver(GameDetailStateHandler(this, 2), 7))
        model.messages.observe(fragment.viewLifecycleOwner, FunctionObserver(GameDetailStateHandler(this, 3), 7))
    }

    /**
     * login and options do nothing.
     */
    fun login() = Unit

    fun options(review: PlayerReview, text: String) = Unit
}
