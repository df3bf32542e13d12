package com.jz.main.ui.fragment

import android.os.Parcelable
import com.jz.main.data.model.GameDetailData
import com.jz.main.data.model.PlayerReview
import com.jz.main.data.model.ReviewStatistics
import com.jz.main.data.repository.GameImageAssets
import com.jz.main.databinding.FragmentGameDetailBinding
import com.jz.main.ui.activity.BackPressedCallback
import com.jz.main.ui.activity.FunctionObserver
import com.jz.main.ui.adapter.CommunityReviewAdapter
import com.jz.main.ui.adapter.CommunitySavesAdapter
import com.jz.main.ui.view.CommunityViews
import com.jz.main.viewmodel.CommunityUiState
import com.jz.main.viewmodel.DetailSection
import com.jz.main.viewmodel.GameCommunityViewModel

/**
 * 游戏详情 UI 控制器，集中管理详情页与社区面板交互
 */
class GameCommunityController(
    val fragment: GameDetailFragment,
    val binding: FragmentGameDetailBinding,
    @JvmField val model: GameCommunityViewModel,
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
    internal val reviewsAdapter = CommunityReviewAdapter(GameDetailControllerOpenReviewEditor(model), DeferredStateAction(this, 0), GameDetailControllerSetReviewOrder(model), DeferredStateAction(this, 1), GameDetailControllerOpenThread(model), { review: PlayerReview, vote: Int -> GameDetailControllerVoteReview(model)(review, vote == 1) }, GameDetailControllerReviewAction(this))
    internal val savesAdapter = CommunitySavesAdapter(GameDetailControllerLoginPrompt(this), GameDetailControllerLoadSaves(model), { group -> GameDetailControllerSaveKeyDialog(model)(group.key) }, GameDetailStateHandler(this, 0), GameDetailStateHandler(this, 1))

    init {
        // This uses requireActivity and viewLifecycleOwner, so the controller must be built after
        // the fragment view exists. The callback is then removed with that view.
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, backCallback)
        binding.detailTabs.onSection = GameDetailControllerSelectSection1(model)
        binding.communityPanel.tabs.onSection = GameDetailControllerSelectSection1(model)
        binding.detailHeadlineRating.setOnClickListener(DetailSectionClickListener(this, 0))
        binding.detailReviewEntry.setOnClickListener(DetailSectionClickListener(this, 1))
        binding.detailSaveEntry.setOnClickListener(DetailSectionClickListener(this, 2))
        // Handler kinds 2 and 3 handle UI state and one-shot events.
        model.uiState.observe(fragment.viewLifecycleOwner, FunctionObserver(GameDetailStateHandler(this, 2), 7))
        model.messages.observe(fragment.viewLifecycleOwner, FunctionObserver(GameDetailStateHandler(this, 3), 7))
    }

    /**
     * The shown game: the panel's header takes its name and icon (its first type-2 picture with an
     * address); another game starts the community afresh on the overview; the same game only takes
     * the detail's review counts until the review list has loaded its own.
     */
    fun bind(data: GameDetailData) {
        val game = data.games ?: return
        val gameId = game.id
        val icon = game.pics?.firstOrNull { it.position_type == 2 && !it.url.isNullOrBlank() }
        binding.communityPanel.nameText.text = game.name
        CommunityViews.loadImage(fragment.requireContext(), binding.communityPanel.iconView, icon?.url, GameImageAssets.id(gameId, icon?.id))
        val statistics = ReviewStatistics.from(data.game_comments)
        if (model.gameState.gameId != gameId) {
            model.cancelAllJobs()
            model.reviewText = ""
            model.replyText = ""
            model.noteText = ""
            dialogShown = false
            model.updateState { CommunityUiState(gameId = gameId, statistics = statistics) }
        } else if (!model.gameState.reviewsLoaded) {
            model.updateState { it.copy(statistics = statistics) }
        }
    }

    /** Back on the page: the sign-in state may have changed meanwhile (restore cooldown, account). */
    fun resumed() {
        model.refreshAuthState()
    }

    /** Nothing of the panel runs in the background: its loads end with the view model. */
    fun paused() = Unit

    fun dispose() {
        backCallback.remove()
        binding.communityPanel.list.adapter = null
    }
}
