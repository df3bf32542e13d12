/*
 * Shows one cloud game's detail page and runs the start-game flow for it, reading all page data
 * from a GameDetailViewModel shared with the host activity. LiveData observers feed
 * displayGameDetail, which fills the hero art, screenshot banner, description, facts and
 * similar-game list, and records currentGameId. The start button goes through login, queue,
 * client-config, reminder-dialog and membership checks. Non-members then wait for a time-balance
 * result from the view model before startGameQueueNow passes the id to JZCloudGame. The button
 * label is recomputed from the SDK queue state on resume, on every detail or user update, and
 * whenever CloudGameCallbackManager.queueActive changes.
 */
package com.jz.main.ui.fragment

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.jz.common.base.dialog.LoadingDialog
import com.jz.common.base.fragment.DataBindingFragment
import app.account.UserSession
import com.jz.common.utils.ComLoggerUtils
import com.jz.common.utils.ComToast
import com.jz.common.utils.DateUtils
import com.jz.common.utils.NavigationUtils
import com.jz.common.viewmodel.DefaultViewModel
import com.jz.main.R
import com.jz.main.data.model.GameDetailData
import com.jz.main.data.model.GamePic
import com.jz.main.data.model.SimilarGame
import com.jz.main.data.model.UserTimeBalance
import com.jz.main.data.repository.GameDetailArtwork
import com.jz.main.data.repository.GameImageAssets
import com.jz.main.databinding.FragmentGameDetailBinding
import com.jz.main.game.CloudGameCallbackManager
import com.jz.main.game.JZCloudGameSessionManager
import com.jz.main.ui.activity.GameDetailActivity
import com.jz.main.ui.activity.MemberActivity
import com.jz.main.ui.adapter.SimilarGameAdapter
import com.app.main.ui.dialog.GameScreenshotDialog
import com.jz.main.ui.dialog.GameTimeInsufficientDialog
import com.jz.main.ui.dialog.StartGameRemindDialog
import com.jz.main.ui.view.BrowseArtwork
import com.jz.main.utils.ClientConfigManager
import com.jz.main.utils.CornerMarkUtils
import com.jz.main.utils.GameRemindManager
import com.jz.main.viewmodel.GameCommunityViewModel
import com.jz.main.viewmodel.GameDetailViewModel
import com.jz.main.viewmodel.GameDetailViewModelFactory
import com.jz.platform.main.PlatformLoginManager
import com.lorranex.cloudgame.JZCloudGame
import kotlinx.coroutines.Job

/**
 * DefaultViewModel is supplied only to satisfy the base class; all page content comes from the
 * activity-scoped models below.
 */
class GameDetailFragment : DataBindingFragment<FragmentGameDetailBinding, DefaultViewModel>() {
    
    /**
     * Activity-scoped, so the community section's state survives view recreation and is shared
     * with anything else in the same activity.
     */
    private val communityViewModel: GameCommunityViewModel by activityViewModels {
        GameCommunityViewModel.Factory(requireContext())
    }
    /**
     * Created per view in setupUI and released in onDestroyView; it is null outside that span, so
     * every use goes through a safe call.
     */
    private var communityController: GameCommunityController? = null

    
    /**
     * Bound to the layout as its viewModel variable and read by the observers, the click handlers
     * and the reminder result listener alike.
     */
    internal val activityViewModel: GameDetailViewModel by activityViewModels {
         GameDetailViewModelFactory(requireContext())
    }
    
    private var similarGameAdapter: SimilarGameAdapter? = null
    /**
     * Starts collapsed, is restored in onCreate and is saved in onSaveInstanceState, so rotation
     * keeps the user's choice.
     */
    private var descriptionExpanded = false
    /**
     * Stays null until the first detail is displayed, and while it is null both queue checks
     * return false.
     */
    private var currentGameId: String? = null
    
    // Banner 相关
    private var currentBannerPosition = 0
    private var bannerAutoScrollJob: Job? = null

    override fun getViewModelClass(): Class<DefaultViewModel> = DefaultViewModel::class.java

    // 按钮状态枚举
    enum class ButtonState {
        IDLE,      // 开始游戏/切换游戏
        QUEUING    // 排队中
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGameDetailBinding {
        return FragmentGameDetailBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        descriptionExpanded = savedInstanceState?.getBoolean("descriptionExpanded") ?: false
    }

    override fun initDataBinding() {
        super.initDataBinding()
        
        binding.viewModel = activityViewModel
        
        setupUI()
        observeData()
        observeUserInfo()

        // Receives the outcome of StartGameRemindDialog, which showGameRemindDialog opens on this
        // same parentFragmentManager; tying it to viewLifecycleOwner drops the listener together
        // with the view.
        parentFragmentManager.setFragmentResultListener(
            "hyfun.remind.action",
            viewLifecycleOwner,
        ) { _, result ->
            if (result.getString("action") == "confirm") {
                val data = activityViewModel.gameDetail.value ?: return@setFragmentResultListener
                val game = data.games ?: return@setFragmentResultListener
                val gameId = game.id.toString()
                // A result whose gameId differs from the game now shown, for example after moving
                // to a similar game, is ignored rather than starting the wrong game.
                if (gameId != result.getString("gameId")) return@setFragmentResultListener

                if (result.getBoolean("checked")) {
                    GameRemindManager.setRemindDismissed(gameId, true)
                }
                // Resumes the start flow at the time-balance step; the login, queue and free-start
                // checks in startGame are not repeated on this path.
                checkUserGameTime(data)
            }
        }
        // The emitted value is ignored: currentGameIsQueueing re-reads the SDK, so only a queue
        // for this page's game shows QUEUING.
        CloudGameCallbackManager.queueActive.observe(viewLifecycleOwner) {
            updateButtonState(if (currentGameIsQueueing()) ButtonState.QUEUING else ButtonState.IDLE)
        }
        
        // 初始化按钮状态
        updateButtonState(ButtonState.IDLE)
    }
    
    /**
     * Returning from login or a membership purchase lands here, so premium gating and the queue
     * label are recomputed; this also redoes the button updates that isFragmentActive drops before
     * the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        communityController?.resumed()
        // 重新检查用户等级
        activityViewModel.gameDetail.value?.let { checkGameGrade(it) }
        // 每次回到页面检查排队状态
        updateButtonState(if (currentGameIsQueueing()) ButtonState.QUEUING else ButtonState.IDLE)
    }

    override fun onPause() {
        communityController?.paused()
        super.onPause()
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("descriptionExpanded", descriptionExpanded)
        super.onSaveInstanceState(outState)
    }
    
    /**
     * The fragment outlives its view, so the adapter and controller tied to the old binding are
     * released before super.
     */
    override fun onDestroyView() {
        communityController?.dispose()
        communityController = null
        bannerAutoScrollJob?.cancel()
        binding.rvSimilarGames.adapter = null
        similarGameAdapter = null
        super.onDestroyView()
    }
    
    /**
     * Wires listeners once per view; content arrives later through observeData, which is why the
     * similar-games adapter starts with an empty list.
     */
    private fun setupUI() {
        disableStatusBarSpacing()
        
        setupBanner()
        
        // 初始化相似游戏列表
        similarGameAdapter = SimilarGameAdapter(emptyList()) { similarGame ->
            GameDetailActivity.start(
                requireContext(),
                similarGame.id.toString(),
                similarGame.name
            )
        }
        binding.rvSimilarGames.apply {
            layoutManager = LinearLayoutManager(requireContext())
            isNestedScrollingEnabled = false
            adapter = similarGameAdapter
        }
        
        // 设置展开/收起按钮
        setupDescriptionExpandButton()
        
        // 设置开始游戏按钮
        setupStartGameButton()
        
        // 解锁会员按钮
        setupUnlockPremiumButton()

        // Start and retry are passed as callbacks, so the community section runs the same
        // startGame checks and the same detail reload as the rest of the page.
        communityController = GameCommunityController(
            this,
            binding,
            communityViewModel,
            { startGame() },
            { activityViewModel.retryDetail() },
        )
    }
    
    private fun setupUnlockPremiumButton() {
        binding.rlUnlockPremium.setOnClickListener {
            // Logged-out users are sent to login instead of the membership screen.
            if (!UserSession.isLoggedIn()) {
                PlatformLoginManager.getInstance().actionLogin(requireContext(), "")
                return@setOnClickListener
            }
            NavigationUtils.start(requireContext(), MemberActivity.premiumIntent(requireContext()))
        }
    }

    /**
     * isVisible and isResumed are false during creation and after onPause, so updates requested
     * then are dropped and depend on onResume to be redone.
     */
    private fun isFragmentActive(operation: String): Boolean {
        val active = isAdded && isVisible && isResumed
        if (!active) {
            ComLoggerUtils.d(
                "GameDetailFragment",
                "页面非活动状态，跳过$operation",
            )
        }
        return active
    }
    
    /**
     * The underlined all-pictures link and a tap on any banner image both open the same screenshot
     * dialog.
     */
    private fun setupBanner() {
        binding.detailPicturesAll.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener { showScreenshots() }
        }
        binding.gameDetailBanner.adapter.setOnImageClicked {
            showScreenshots()
        }

        // 添加页面滑动监听，更新自定义指示器
        binding.gameDetailBanner.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps the custom indicator in step with swipes; the pager index is mapped to a real
            // image index by the banner adapter.
            override fun onPageSelected(position: Int) {
                currentBannerPosition = position
                updateBannerIndicator(position)
            }
        })
    }
    
    /**
     * Runs on each toggle and after each description change, because whether the button is needed
     * depends on the laid-out line count of the current text.
     */
    private fun setupDescriptionExpandButton() {
        binding.tvExpandCollapse.setOnClickListener {
            toggleDescriptionExpansion()
        }
        
        val descriptionView = binding.tvGameDescription
        val expandCollapseButton = binding.tvExpandCollapse
        
        // Collapsed shows at most four lines with an end ellipsis; expanded lifts the limit.
        descriptionView.maxLines = if (descriptionExpanded) Int.MAX_VALUE else 4
        descriptionView.ellipsize = if (descriptionExpanded) null else TextUtils.TruncateAt.END
        expandCollapseButton.text = getString(if (descriptionExpanded) R.string.collapse_text else R.string.expand_text)
        
        // Before layout, descriptionView.layout is null or stale, so measuring waits for the next
        // layout pass through a one-shot listener that removes itself.
        if (!descriptionView.isLaidOut || descriptionView.isLayoutRequested) {
            descriptionView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, 
                                          oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    if (view?.let { binding.tvGameDescription == descriptionView } == true) {
                        view?.let {
                            val layout = descriptionView.layout
                            if (layout != null) {
                                val hasEllipsis = (0 until layout.lineCount).any { 
                                    layout.getEllipsisCount(it) > 0 
                                }
                                // Example: collapsed text needing six lines shows four with an
                                // ellipsis, so the button appears; expanded, lineCount is six,
                                // over four, so it stays for collapsing; three lines fit without
                                // an ellipsis, so it is hidden.
                                expandCollapseButton.visibility = 
                                    if (layout.lineCount > 4 || hasEllipsis) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }
            })
        } else if (view != null && binding.tvGameDescription == descriptionView) {
            // The layout is already current, so the same line and ellipsis check runs at once.
            val layout = descriptionView.layout
            if (layout != null) {
                val hasEllipsis = (0 until layout.lineCount).any { 
                    layout.getEllipsisCount(it) > 0 
                }
                expandCollapseButton.visibility = 
                    if (layout.lineCount > 4 || hasEllipsis) View.VISIBLE else View.GONE
            }
        }
    }
    
    /**
     * Flips the flag, then reapplies line limit, ellipsis, label and button visibility in one
     * place.
     */
    private fun toggleDescriptionExpansion() {
        descriptionExpanded = !descriptionExpanded
        setupDescriptionExpandButton()
    }
    
    private fun setupStartGameButton() {
        binding.btnStartGame.setOnClickListener {
            startGame()
        }
    }

    private fun setupSimilarGames(similarGames: List<SimilarGame>) {
        similarGameAdapter = SimilarGameAdapter(similarGames) { similarGame ->
            GameDetailActivity.start(
                requireContext(),
                similarGame.id.toString(),
                similarGame.name
            )
        }
        binding.rvSimilarGames.apply {
            layoutManager = LinearLayoutManager(requireContext())
            isNestedScrollingEnabled = false
            adapter = similarGameAdapter
        }
    }

    /**
     * 将操作方式编号（逗号分隔）转换为可读文本
     */
    private fun formatControlOptions(raw: String?): String? {
        if (raw.isNullOrBlank()) return null
        val labels = raw.split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .mapNotNull { option ->
                when (option) {
                    "1" -> getString(R.string.controls_controller)
                    "2" -> getString(R.string.controls_keyboard_mouse_single)
                    "3" -> getString(R.string.controls_touch)
                    else -> null
                }
            }
            .distinct()
        return if (labels.isEmpty()) null else labels.joinToString(" & ")
    }
    
    private fun observeData() {
        activityViewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading == true) {
                LoadingDialog.show(requireContext(), viewLifecycleOwner)
            } else {
                LoadingDialog.hide(viewLifecycleOwner)
            }
        }

        // 观察游戏详情
        activityViewModel.gameDetail.observe(viewLifecycleOwner) { gameDetailData ->
            gameDetailData?.let { displayGameDetail(it) }
            // 每次数据刷新检查排队状态
            updateButtonState(if (currentGameIsQueueing()) ButtonState.QUEUING else ButtonState.IDLE)
        }

        activityViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let { ComToast.showShort(requireContext(), it) }
        }

        // A non-null error shows a status overlay whose retry reloads the detail; null hides the
        // overlay.
        activityViewModel.detailError.observe(viewLifecycleOwner) { error ->
            if (error == null) {
                binding.detailStatus.hide()
            } else {
                binding.detailStatus.show(error) {
                    activityViewModel.retryDetail()
                }
            }
        }

        // Only true shows the empty state; false leaves the overlay as it is.
        activityViewModel.detailEmpty.observe(viewLifecycleOwner) { empty ->
            if (empty == true) {
                binding.detailStatus.show(getString(com.jz.common.R.string.status_empty))
            }
        }
        
        // 观察用户游戏时长结果
        activityViewModel.userTimeBalance.observe(viewLifecycleOwner) { result ->
            result?.let {
                // The view model is activity-scoped and LiveData redelivers its last value to each
                // new observer, so the result is cleared before handling to keep a recreated view
                // from queueing the game a second time.
                activityViewModel.clearUserTimeBalanceResult()
                handleUserTimeBalanceResult(it)
            }
        }
    }
    
    /**
     * A user change can switch premium on or off, so gating and the button label are refreshed; a
     * non-null user is also passed to JZCloudGameSessionManager.login2.
     */
    private fun observeUserInfo() {
        // 观察用户信息变化：刷新会员按钮与按钮状态，并确保云游戏已登录
        UserSession.userInfoState.observe(viewLifecycleOwner) { user ->
            activityViewModel.gameDetail.value?.let { checkGameGrade(it) }
            updateButtonState(if (currentGameIsQueueing()) ButtonState.QUEUING else ButtonState.IDLE)
            if (user != null) {
                JZCloudGameSessionManager.login2(user)
            }
        }
    }
    
    /**
     * Order matters here: currentGameId is assigned before the banner and button updates that read
     * it.
     */
    internal fun displayGameDetail(data: GameDetailData) {
        val game = data.games ?: return
        communityController?.bind(data)
        
        // The pictures are registered before the GameImageAssets.id lookups that follow.
        GameImageAssets.register(requireContext(), game.id, game.pics)
        val heroSources = GameDetailArtwork.heroCandidates(game.pics)
        val hero = heroSources.firstOrNull()
        // The first hero candidate is loaded as the main image, and the URLs of the remaining
        // candidates are passed after it.
        BrowseArtwork.load(
            requireContext(),
            binding.uiBrowseDetailHero,
            hero?.url,
            GameImageAssets.id(game.id, hero?.id),
            heroSources.drop(1).map { it.url },
            true,
        )
        CornerMarkUtils.setVipCornerMark(binding.ivVipCornerMark, game.corner_mark)
        // A status of 2 selects the ui_browse_coming text here and in tvControls below; any other
        // value gets the regular text.
        binding.uiBrowseDetailKicker.setText(
            if (game.status == 2) R.string.ui_browse_coming else R.string.ui_browse_game_kicker,
        )
        
        // 保存当前游戏ID，用于后续检查
        currentGameId = game.id.toString()
        ComLoggerUtils.d("GameDetailFragment", "设置当前游戏ID: $currentGameId")
        
        game.pics?.forEach { image ->
        }
        
        // 显示游戏图标（position_type==2）
        game.pics?.firstOrNull { it.position_type == 2 }?.let { gamePic ->
            BrowseArtwork.load(
                requireContext(),
                binding.imgGameIcon,
                gamePic.url,
                GameImageAssets.id(game.id, gamePic.id),
            )
        }
        
        // 更新Banner：仅展示游戏截图
        val screenshots = GameDetailArtwork.screenshots(game.pics)
        // With no screenshots the section is hidden and updateBannerImages leaves the banner
        // untouched.
        binding.detailPicturesSection.visibility = if (screenshots.isEmpty()) View.GONE else View.VISIBLE
        updateBannerImages(screenshots)
        
        // 显示游戏信息
        binding.apply {
            tvExpandCollapse.paintFlags = tvExpandCollapse.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tvGameName.text = game.name
            tvGameTitle.text = game.title
            
            // 记录评分数据
            val gradeValue = game.grade
            ComLoggerUtils.d("GameDetail", "游戏评分数据 - grade: $gradeValue")
            
            // 显示描述，支持展开/收起
            val description = if (game.desc.isNullOrEmpty()) getString(R.string.default_game_description) else game.desc!!
            tvGameDescription.text = description
            // Re-runs the line check because the new text may span a different number of lines.
            setupDescriptionExpandButton()
            
            // orEmpty followed by ifEmpty turns both null and an empty string into the default
            // text.
            val languageStr = game.language.orEmpty().ifEmpty { getString(R.string.default_language) }
            tvLanguage.text = languageStr
            val developerStr = game.company.orEmpty().ifEmpty { getString(R.string.default_developer) }
            tvDeveloper.text = developerStr
            tvControls.setText(if (game.status == 2) R.string.ui_browse_coming else R.string.community_in_catalog)
            
            val releaseDateStr = game.publish_date.let { dateStr ->
                if (dateStr.isNullOrEmpty()) {
                    getString(R.string.default_release_date)
                } else {
                    // 使用DateUtils解析并格式化日期字符串
                    val formattedDate = DateUtils.formatPublishDate(dateStr, getString(R.string.date_format))
                    // An empty formatted result also falls back to the default release-date text.
                    formattedDate.ifEmpty { getString(R.string.default_release_date) }
                }
            }
            tvReleaseDate.text = releaseDateStr
        }
        
        // 显示相似游戏
        binding.detailRelatedSection.visibility =
            if (data.same_games.isNullOrEmpty()) View.GONE else View.VISIBLE
        data.same_games?.let { sameGames ->
            ComLoggerUtils.d("GameDetail", "相似游戏数据: ${sameGames.size}个游戏")
            if (sameGames.isNotEmpty()) {
                sameGames.forEachIndexed { index, game ->
                    val gameName = game.name
                    val gameId = game.id
                    ComLoggerUtils.d("GameDetail", "相似游戏[$index]: name='$gameName', id=$gameId")
                }
                
                // 重新创建适配器
                similarGameAdapter = SimilarGameAdapter(sameGames) { similarGame ->
                    GameDetailActivity.start(
                        requireContext(),
                        similarGame.id.toString(),
                        similarGame.name
                    )
                }
                // A new adapter is built on each detail update, while the layout manager set in
                // setupUI is kept.
                binding.rvSimilarGames.adapter = similarGameAdapter
                
                ComLoggerUtils.d("GameDetail", "相似游戏适配器已设置")
            } else {
                ComLoggerUtils.d("GameDetail", "相似游戏列表为空")
            }
        } ?: run {
            ComLoggerUtils.d("GameDetail", "相似游戏数据为null")
        }
        
        // 更新按钮状态
        updateButtonState(ButtonState.IDLE)
        
        // 检查用户等级来控制开始游戏按钮的显示
        checkGameGrade(data)
    }
    
    /**
     * Only start_game_remind decides the gating: when it is non-null and the user lacks premium,
     * the unlock button replaces the start button; otherwise the start button is shown.
     */
    private fun checkGameGrade(data: GameDetailData) {
        val startGameRemind = data.start_game_remind
        val isSvip = UserSession.isPremiumActive()
        if (startGameRemind != null && !isSvip) {
            // 需要SVIP但用户不是SVIP，显示购买会员按钮
            ComLoggerUtils.d("GameDetailFragment", "需要SVIP，显示购买会员按钮")
            binding.btnStartGame.visibility = View.GONE
            binding.rlUnlockPremium.visibility = View.VISIBLE
        } else {
            // 显示开始游戏按钮
            ComLoggerUtils.d("GameDetailFragment", "显示开始游戏按钮")
            binding.btnStartGame.visibility = View.VISIBLE
            binding.rlUnlockPremium.visibility = View.GONE
        }
    }
    

    
    /**
     * 更新按钮状态 - 根据当前游戏状态和排队状态显示对应按钮
     * @param state 按钮状态
     */
    private fun updateButtonState(state: ButtonState, position: Int = 0) {
        // While the fragment is not resumed and visible, the call does nothing and the previous
        // label stays.
        if (!isFragmentActive("按钮状态更新")) return
        when (state) {
            ButtonState.IDLE -> {
                // 检查是否需要显示切换游戏按钮（仅在确实有排队状态时）
                if (shouldShowSwitchGame()) {
                    // A queue running for a different game changes only the label; a click still
                    // goes through startGame.
                    binding.btnStartGame.text = getString(R.string.switch_game)
                    ComLoggerUtils.d("GameDetailFragment", "按钮状态: 切换游戏")
                } else {
                    binding.btnStartGame.text = getString(R.string.start_game)
                    ComLoggerUtils.d("GameDetailFragment", "按钮状态: 开始游戏")
                }
                // IDLE always re-enables the button at full opacity, undoing QUEUING.
                binding.btnStartGame.isEnabled = true
                binding.btnStartGame.alpha = 1.0f
            }
            ButtonState.QUEUING -> {
                binding.btnStartGame.text = getString(R.string.queuing)
                binding.btnStartGame.isEnabled = false
                // Disabled and dimmed so no second start can be requested while this game waits.
                binding.btnStartGame.alpha = 0.6f
            }
        }
    }
    
    /**
     * 检查当前游戏是否正在排队中
     */
    private fun currentGameIsQueueing(): Boolean {
        // Any exception from the SDK is logged and counted as not queueing, so the button falls
        // back to IDLE.
        return try {
            if (!JZCloudGame.getInstance().getIsQueueing()) return false
            val playingId = JZCloudGame.getInstance().getCurrentGameId()
            val gameId = currentGameId
            // Example: SDK queueing with id "42" and currentGameId "42" gives true; SDK id "17"
            // gives false here and true in shouldShowSwitchGame; an empty SDK id gives false in
            // both.
            !playingId.isNullOrEmpty() && gameId != null && playingId == gameId
        } catch (e: Exception) {
            ComLoggerUtils.d("GameDetailFragment", "获取云游戏当前ID失败: ${e.message}")
            false
        }
    }

    /**
     * 检查是否应该显示切换游戏按钮
     * @return true 如果正在排队且不是当前游戏
     */
    private fun shouldShowSwitchGame(): Boolean {
        return try {
            if (!JZCloudGame.getInstance().getIsQueueing()) return false
            val playingId = JZCloudGame.getInstance().getCurrentGameId()
            val gameId = currentGameId
            !playingId.isNullOrEmpty() && gameId != null && playingId != gameId
        } catch (e: Exception) {
            ComLoggerUtils.d("GameDetailFragment", "获取云游戏当前ID失败: ${e.message}")
            false
        }
    }

    /**
     * Checks run in order and each can end the flow: login, this game already queued, no detail
     * loaded, free-start switch, reminder dialog, then membership or time balance.
     */
    private fun startGame() {
        if (!UserSession.isLoggedIn()) {
            ComLoggerUtils.d("GameDetailFragment", "用户未登录，跳转到登录页面")
            PlatformLoginManager.getInstance().actionLogin(requireContext(), "")
            return
        }

        // 当前游戏已在排队中
        if (currentGameIsQueueing()) {
            ComToast.showShort(requireContext(), getString(R.string.current_game_queueing))
            return
        }

        // 获取游戏详情
        val data = activityViewModel.gameDetail.value
        val gameData = data?.games ?: return
        
        // 检查客户端开关，判断是否跳过时长检查直接排队
        val enableFreeStartGame = ClientConfigManager.getFreeStartGame()
        // When the client config value is "1", queueing starts at once, skipping the reminder,
        // membership and balance checks.
        if (enableFreeStartGame == "1") {
            startGameQueue(gameData.id.toString(), 8)
            return
        }

        // False means the reminder dialog now owns the flow; its confirm result resumes at
        // checkUserGameTime through the listener in initDataBinding.
        if (!showGameRemindDialog(data)) return

        // VIP or premium users skip the time-balance request.
        if (UserSession.isVipActive() || UserSession.isPremiumActive()) {
            startGameQueue(gameData.id.toString(), 8)
        } else {
            checkUserGameTime(data)
        }
    }
    
    /**
     * 显示游戏提醒弹窗
     * @return true 表示继续流程，false 表示需等待 Dialog 结果
     */
    private fun showGameRemindDialog(data: GameDetailData): Boolean {
        // A missing game, empty remind text or a dismissed reminder all let the flow continue.
        val game = data.games ?: return true
        val gameId = game.id.toString()

        val remind = game.remind
        if (remind.isNullOrEmpty()) return true

        if (GameRemindManager.isRemindDismissed(gameId)) {
            ComLoggerUtils.d("GameDetailFragment", "用户已选择不再提示该游戏的提醒，跳过弹窗")
            return true
        }

        // Nothing is shown after state is saved, where the dialog transaction cannot be committed,
        // or when a dialog with this tag is already open, so repeated taps open only one.
        if (!parentFragmentManager.isStateSaved &&
            parentFragmentManager.findFragmentByTag("StartGameRemindDialog") == null
        ) {
            StartGameRemindDialog.newInstance(remind, gameId)
                .show(parentFragmentManager, "StartGameRemindDialog")
        }
        return false
    }

    /**
     * 检查用户游戏时长
     */
    private fun checkUserGameTime(data: GameDetailData) {
        val gameId = data.games?.id?.toString()
        if (gameId == null) {
            ComToast.showShort(requireContext(), getString(R.string.game_id_empty))
            return
        }
        
        // Membership is checked here as well because the reminder listener calls this method
        // directly; members queue at once, others ask the view model, whose answer comes back
        // through userTimeBalance to handleUserTimeBalanceResult.
        if (!UserSession.isVipActive() && !UserSession.isPremiumActive()) {
            // 使用ViewModel检查用户游戏时长
            activityViewModel.checkUserGameTime(gameId)
            return
        }
        startGameQueue(gameId, 8)
    }
    
    /**
     * 处理用户游戏时长结果
     */
    private fun handleUserTimeBalanceResult(userTimeBalance: UserTimeBalance) {
        val gameId = activityViewModel.gameDetail.value?.games?.id?.toString()
        if (gameId == null) {
            ComLoggerUtils.e("GameDetailFragment", "处理游戏时长结果时，游戏ID为空")
            ComToast.showShort(requireContext(), getString(R.string.game_id_empty))
            return
        }
        
        // balance is parsed from a string, and an unparsable value becomes 0.0 and counts as
        // insufficient: "0.5" queues with fastType -1, while "0" or "abc" opens the dialog.
        val balance = userTimeBalance.balance.toDoubleOrNull() ?: 0.0
        
        if (balance > 0) {
            // balance>0：成功，直接排队
            ComLoggerUtils.d("GameDetailFragment", "用户游戏时长充足，balance=$balance，开始排队")
            startGameQueue(gameId, -1)
        } else {
            // balance<=0：显示游戏时长不足弹窗
            ComLoggerUtils.d("GameDetailFragment", "用户游戏时长不足，balance=$balance，显示时长不足弹窗")

            // 检查 FragmentManager 是否处于安全状态，避免在 onSaveInstanceState 之后执行事务
            if (!parentFragmentManager.isStateSaved) {
                // The tag lookup keeps repeated results from stacking dialogs.
                val existingDialog = parentFragmentManager.findFragmentByTag("GameTimeInsufficientDialog")
                if (existingDialog == null) {
                    GameTimeInsufficientDialog.newInstance()
                        .show(parentFragmentManager, "GameTimeInsufficientDialog")
                }
            }
        }
    }
    
    
    /**
     * 开始游戏排队
     * @param gameId 游戏ID
     * @param fastType 排队类型参数
     */
    private fun startGameQueue(gameId: String, fastType: Int) {
        // Every start path in this class goes through this wrapper.
        startGameQueueNow(gameId, fastType)
    }

    /**
     * Members and the free-start switch pass fastType 8 and a positive time balance passes -1; the
     * value reaches JZCloudGame.startQueue unchanged.
     */
    private fun startGameQueueNow(gameId: String, fastType: Int) {
        ComLoggerUtils.d("GameDetailFragment", "开始游戏: gameId=$gameId, fastType=$fastType")
        CloudGameCallbackManager.setCurrentGameId(gameId)
        JZCloudGame.getInstance().startQueue(gameId, fastType)
    }

    private fun updateBannerImages(gamePictures: List<GamePic>) {
        // 更新Banner图片
        if (gamePictures.isNotEmpty()) {
            // A null or non-numeric currentGameId falls back to 0.
            val gameId = currentGameId?.toIntOrNull() ?: 0
            binding.gameDetailBanner.updateImages(gamePictures, gameId)
            
            // 设置到中间位置，为无限循环做准备
            binding.gameDetailBanner.setToMiddlePosition()
            
            // 更新自定义指示器
            val adapter = binding.gameDetailBanner.adapter
            val realImageCount = adapter.realImageCount
            if (realImageCount > 0) {
                // The indicator is seeded by mapping index Int.MAX_VALUE / 2 (1073741823) through
                // getRealPosition, the same mapping onPageSelected uses, so a position shows
                // before any swipe; the zero-count guard skips this when there are no real images.
                val realPosition = adapter.getRealPosition(Int.MAX_VALUE / 2)
                binding.gameDetailBanner.updateIndicator(realPosition, realImageCount)
            }
        }
    }
    
    /**
     * 更新 Banner 指示器
     */
    private fun updateBannerIndicator(position: Int) {
        val adapter = binding.gameDetailBanner.adapter
        val realPosition = adapter.getRealPosition(position)
        val realImageCount = adapter.realImageCount
        binding.gameDetailBanner.updateIndicator(realPosition, realImageCount)
    }

    /**
     * The dialog opens on childFragmentManager under the tag detailGallery, and the method returns
     * early when no game is loaded, there are no screenshots, state is saved or the gallery is
     * already open.
     */
    private fun showScreenshots() {
        val game = activityViewModel.gameDetail.value?.games ?: return
        val shots = GameDetailArtwork.screenshots(game.pics)
        if (shots.isEmpty()) return
        if (childFragmentManager.isStateSaved) return
        if (childFragmentManager.findFragmentByTag("detailGallery") != null) return
        GameScreenshotDialog.create(game.id, game.name, shots)
            .show(childFragmentManager, "detailGallery")
    }
}
