/*
 * Full-screen settings dialog with a tab list on the left and a content container on the right. A
 * tap on a tab clears the container and adds that tab's page. Pages are built lazily once and
 * reused. The hand-control page is shown first. Its parameters are saved when the user leaves it
 * and when the dialog is dismissed, and reloaded when it is shown again. On the first window focus
 * a guide runs, and when it closes a second tip points at the fourth tab.
 */
package com.lorranex.cloudgame.game.menu.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.game.GameActivity
import com.lorranex.cloudgame.game.adapter.GameStatusBarDialogItemAdapter
import com.lorranex.cloudgame.game.databinding.GameStatusMenuBarSettingViewBinding
import com.lorranex.cloudgame.game.menu.setting.control.GameHandSettingControlManager
import com.lorranex.cloudgame.game.sp.GameNativeParamsUtils

@SuppressLint("InflateParams")
class GameMenuSettingDialogView : AppCompatDialog {

    /**
     * Passed to the lazily built pages, which report screen gravity, definition and voice changes
     * through it.
     */
    interface OnScreenChangeListener {
        fun onScreenChanged(isLandscape: SettingScreenButton.VideoGravity)
        fun onDefinitionChanged(definition: SettingSwitchButton.Definition)
        fun onSwitchVoiceChanged(isVoice: Boolean)
    }

    /**
     * Set while the content view is built; showTip3 reads it to find the tab at position 3.
     */
    lateinit var layoutManager: LinearLayoutManager


    /**
     * Each page captures onScreenChangeListener when it is first shown. setScreenChangedListener
     * must therefore be called before that, or the page keeps the earlier value, possibly null.
     */
    private val dialogFrameView: View by lazy {
        dialogFrameView(mContext, this, onScreenChangeListener)
    }
    private val voiceFrameView: View by lazy {
        voiceFrameView(
            mContext,
            this,
            onScreenChangeListener
        )
    }

    private val feedbackFrameView: View by lazy {
        feedbackFrameView(mContext, this, onScreenChangeListener)
    }

    private lateinit var mContext: Context
    lateinit var dialogView: GameMenuSettingDialogView
    /**
     * Built on first access from initView. At that point mContext and mGameHandControlManager must
     * already be set, because settingDialogView uses both.
     */
    val dialogLayoutView: ViewGroup by lazy { settingDialogView() as ViewGroup }
    private var onScreenChangeListener: OnScreenChangeListener? = null
    var gameId = ""

    var rightContentView: RelativeLayout? = null
    var currentShowType = ""


    /**
     * 左侧菜单列表
     */
    private val settingMenuAdapter: GameStatusBarDialogItemAdapter by lazy { GameStatusBarDialogItemAdapter(context) }
    /**
     * Holds the last tapped tab position. Nothing in this class reads it back.
     */
    private var mAdapterPosition = -1
    constructor(context: Context) : super(context, R.style.ComDialogStyle) {
        initView(context)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        initView(context)
    }

     private lateinit var mGameHandControlManager : GameHandSettingControlManager

    private fun addSettingsPage(view: View) {
        rightContentView?.addView(view, RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * The order matters: the manager must exist before setContentView triggers settingDialogView,
     * which builds gameHandControlView from it.
     */
    private fun initView(mContext: Context) {
        this.mContext = mContext
        dialogView = this
        mGameHandControlManager =  GameHandSettingControlManager(mContext,dialogView)
        setContentView(dialogLayoutView)
        currentShowType = GameActivity.mGameDialog
        // Any dismiss, including the resume button, saves the hand-control parameters.
        dialogView.setOnDismissListener { dialog ->
                mGameHandControlManager.actSaveGameMenuControlParams()
        }
    }

    private fun settingDialogView(): View {
        val binding = GameStatusMenuBarSettingViewBinding.inflate(LayoutInflater.from(mContext))
        // In portrait the span count equals the number of items, so all tabs fit in one row. In
        // landscape they stack vertically.
        if (mContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutManager = GridLayoutManager(mContext, settingMenuAdapter.itemCount)
        } else {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        }
        binding.rvLeftMenu.layoutManager = layoutManager

        binding.rvLeftMenu.adapter = settingMenuAdapter
        rightContentView = binding.rlRightContent
        addSettingsPage(gameHandControlView)
        mGameHandControlManager.actFreshenMenuControlParams()
        // Every tap rebuilds the right side. Leaving tab 0 saves the hand-control parameters, and
        // returning to it reloads them into the reused view.
        settingMenuAdapter.setOnItemClickListener { position: Int ->
            mAdapterPosition = position
            settingMenuAdapter.notifyDataSetChanged()
            rightContentView?.removeAllViews()
            // Both branches handle positions 0 to 2 the same way. Position 3 is only handled when
            // the flag is true, and then it only saves, leaving the right side empty. Any other
            // position leaves it empty too.
            if(GameNativeParamsUtils.getGameMenuModifierParams()) {
                when (position) {
                    0 -> {
                        addSettingsPage(gameHandControlView)
                        mGameHandControlManager.actFreshenMenuControlParams()
                    }
                    1 -> {
                        mGameHandControlManager.actSaveGameMenuControlParams()
                        addSettingsPage(dialogFrameView)
                    }

                    2 -> {
                        mGameHandControlManager.actSaveGameMenuControlParams()
                        addSettingsPage(voiceFrameView)
                    }
                    3 -> {
                        mGameHandControlManager.actSaveGameMenuControlParams()
                    }
                }
            } else {

                when (position) {
                    0 -> {
                        addSettingsPage(gameHandControlView)
                        mGameHandControlManager.actFreshenMenuControlParams()
                    }
                    1 -> {
                        mGameHandControlManager.actSaveGameMenuControlParams()
                        addSettingsPage(dialogFrameView)
                    }

                    2 -> {
                        mGameHandControlManager.actSaveGameMenuControlParams()
                        addSettingsPage(voiceFrameView)
                    }
                }
            }
        }

        binding.settingResumeGame.setOnClickListener {
            dismiss()
        }


        return binding.root
    }



    /**
     * Created once by the manager and re-added on each return to tab 0.
     */
    private val gameHandControlView: View by lazy { mGameHandControlManager.initMenuControlView() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
    }

    /**
     * Fills the screen with a transparent background and no dim, so the game stays visible behind
     * the dialog.
     */
    override fun onStart() {
        super.onStart()
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /**
     * Limits the guide to the first time the window gains focus. Later focus changes skip it.
     */
    private var isFirst = true

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && isFirst) {
            // The guide's dismiss callback chains into showTip3, so the two tips appear in
            // sequence.
            mGameHandControlManager.guide(context,object :GameSettingGuideUtil.TipDismissCallBack{
                override fun dismiss() {
                    showTip3()
                }
            })
            isFirst = false
        }
    }


    fun refreshControlParams(){
        mGameHandControlManager.actFreshenMenuControlParams()
    }

    fun setScreenChangedListener(onScreenChangeListener: OnScreenChangeListener) {
        this.onScreenChangeListener = onScreenChangeListener
    }


    fun showGameEditor() {
        settingMenuAdapter.select(3)
    }

    /**
     * The feedback page has no tab, so no tab stays highlighted and a tap on any tab leaves it.
     */
    fun showFeedback() {
        settingMenuAdapter.selectPosition = -1
        settingMenuAdapter.notifyDataSetChanged()
        rightContentView?.removeAllViews()
        addSettingsPage(feedbackFrameView)
    }

    @SuppressLint("SuspiciousIndentation")
    fun showTip3() {

            // findViewByPosition returns null if tab 3 is not laid out, for example with fewer
            // than four items; then no tip is shown.
            val view = layoutManager.findViewByPosition(3)
            view?.let {


                GameSettingGuideUtil.instance.guideStep(
                        view,
                    context,
                        null,
                )
            }

    }
}
