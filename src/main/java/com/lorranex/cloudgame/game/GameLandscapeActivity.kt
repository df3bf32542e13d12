/*
 * Landscape game screen that, when the app config is "1", "2" or "3", hides the settings button
 * and lays a status menu bar over the content view. The bar's buttons toggle the on-screen gamepad
 * (its state kept through GameNativeParamsUtils), open keyboard input, open the settings dialog
 * (optionally straight at feedback or the game editor) and exit the game. Bus messages from game
 * control and from the SDK rebuild the gamepad, change bitrate and update remaining play time,
 * whose display is inserted into the bar on first use. The settings dialog lives in the shared
 * menuSettingDialogView, recreated by showMenuSettings and dismissed in onPause when finishing or
 * in onDestroy.
 */
package com.lorranex.cloudgame.game

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.common.utils.ComDeviceUtils
import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import com.lorranex.cloudgame.common.utils.ComToastUtils
import com.lorranex.cloudgame.common.view.toast.ComToast
import com.lorranex.cloudgame.game.event.GameEventTag
import com.lorranex.cloudgame.game.event.GameEvents
import com.lorranex.cloudgame.game.menu.setting.GameMenuSettingDialogView
import com.lorranex.cloudgame.game.menu.setting.GameSettingGuideUtil
import com.lorranex.cloudgame.game.menu.setting.SettingScreenButton
import com.lorranex.cloudgame.game.menu.setting.SettingSwitchButton
import com.lorranex.cloudgame.game.report.GameReportManager
import com.lorranex.cloudgame.game.report.model.GameReportDataModel
import com.lorranex.cloudgame.game.sp.GameNativeParamsUtils
import com.lorranex.cloudgame.game.view.GameCustomeToast
import com.lorranex.cloudgame.game.view.GameHorizontalStatusMenuView
import com.lorranex.cloudgame.handler.view.modify.HandlerModifyButtonsDialog

class GameLandscapeActivity : GameActivity() {

    /**
     * Stays null until updateGameMenuTime first inserts the time layout; once set, later updates
     * only change its text instead of adding another view.
     */
    private var timeTextView: TextView? = null

    override fun initBaseView() {
        // Assigned before super.initBaseView() so it is already set if the base setup reads it;
        // the same value is later passed to putGamePadView.
        mGameScreenAttr = "GameLandscape"
        super.initBaseView()
        // For any other config value the bar is never attached, so its parent stays null and the
        // guide in onWindowFocusChanged never runs.
        if (ComSPHelper.getComAPPConfig() == "1" || ComSPHelper.getComAPPConfig() == "2" ||
            ComSPHelper.getComAPPConfig() == "3") {
            // 隐藏设置按钮
            binding.gameSetting?.visibility = View.GONE
            // 展示其它按钮集合
            val parent: ViewGroup = this.window.decorView
                .findViewById<View>(android.R.id.content) as ViewGroup
            // Reading the lazy property here inflates the bar and wires all its listeners on first
            // access.
            parent.addView(gameStatusMenuBarView)
        }
    }

    /**
     * Built once on first access; onWindowFocusChanged and updateGameMenuTime also read it, so
     * they inflate it even when initBaseView never attached it.
     */
    private val gameStatusMenuBarView: View by lazy {
        // Inflated without a parent, so the layout root's own layout attributes are dropped and it
        // takes the default parameters of the group it is added to.
        val viewGroup = LayoutInflater.from(mActContext).inflate(R.layout.game_status_menu_bar_view, null)

        val layout_exit_game = viewGroup.findViewById<LinearLayout>(R.id.exit_game)
        val tvExitGame = viewGroup.findViewById<TextView>(R.id.tv_exit_game)
        // 调整exit_game按钮
        if (ComSPHelper.getAppReviewStatus()) {
            tvExitGame.text = this.mActContext.resources.getString(R.string.game_exit_computer)
        } else {
            tvExitGame.text = this.mActContext.resources.getString(R.string.game_exit_game)
        }
        val llHint = viewGroup.findViewById<LinearLayout>(R.id.hint_buttons)
        val llKeyboard = viewGroup.findViewById<LinearLayout>(R.id.input_keyboard)
        val llShare = viewGroup.findViewById<LinearLayout>(R.id.share)
        val llFeedback = viewGroup.findViewById<LinearLayout>(R.id.feedback)
        val infoCenterSettings = viewGroup.findViewById<LinearLayout>(R.id.menu_settings)
        val gameHorizontalStatusMenuView =
            viewGroup.findViewById<GameHorizontalStatusMenuView>(R.id.status_menu_view)
        val showStatusView = viewGroup.findViewById<ImageView>(R.id.show_status_view)
        // 标签更新
        val gamePadView = viewGroup.findViewById<View>(R.id.game_pad_state_icon)
        val gamePadValue = viewGroup.findViewById<TextView>(R.id.game_pad_state_value)
        // 快捷栏start
        val lytShrinkScreen = viewGroup.findViewById<LinearLayout>(R.id.shrink_all_view)
        // "" or "0" means the pad buttons are showing, so the label offers to hide them; any other
        // value means hidden and the label offers to show them.
        val gamePadStatus = GameNativeParamsUtils.getGamaPadStatus()
        if (gamePadStatus == "" || gamePadStatus == "0") {
            gamePadView.setBackgroundResource(R.drawable.game_icon_hint_menu_view)
            gamePadValue.text = ComBaseUtils.getString(R.string.game_hide_buttons)
        } else {
            gamePadView.setBackgroundResource(R.drawable.game_icon_show_menu_view)
            gamePadValue.text = ComBaseUtils.getString(R.string.game_show_buttons)
        }
        val gameEditor = viewGroup.findViewById<LinearLayout>(R.id.ll_game_editor)
        // 缩屏快捷栏操作
        lytShrinkScreen.setOnClickListener {
            // The bar's collapse and expand is driven by GameHorizontalStatusMenuView; the
            // callback below only swaps the arrow icon to match.
            gameHorizontalStatusMenuView.actStatusAnimator()
        }
        gameHorizontalStatusMenuView.onExplainChanged(object :
            GameHorizontalStatusMenuView.OnExplainChanged {
            override fun onChange(isShow: Boolean) {
                if (isShow) {
                    showStatusView.setImageResource(R.drawable.game_icon_shrink_fold)
                } else {
                    showStatusView.setImageResource(R.drawable.game_icon_shrink_expand)
                }
            }
        })
        layout_exit_game.setOnClickListener {
            handleUIRequest("exit_game", 6)
        }
        // Toggle: from showing ("" or "0") to hidden is refused with a toast while the lock status
        // is non-zero; going back to showing is never blocked. Each branch stores the new status,
        // then updates the icon, label and handler_view together.
        llHint.setOnClickListener {
            val status = GameNativeParamsUtils.getGamaPadStatus()
            if (status == "" || status == "0") {
                if (GameNativeParamsUtils.getGamePadButtonLockStatus() != 0) {
                    ComToastUtils.makeText(ComBaseUtils.getString(R.string.game_buttons_locked)).show()
                    return@setOnClickListener
                }
                gamePadView.setBackgroundResource(R.drawable.game_icon_show_menu_view)
                gamePadValue.text = ComBaseUtils.getString(R.string.game_show_buttons)
                GameNativeParamsUtils.putGamaPadStatus("1")
                // The ?. skips the visibility change if no view with that id is found.
                findViewById<View>(R.id.handler_view)?.visibility = View.GONE
            } else {
                GameNativeParamsUtils.putGamaPadStatus("0")
                gamePadView.setBackgroundResource(R.drawable.game_icon_hint_menu_view)
                gamePadValue.text = ComBaseUtils.getString(R.string.game_hide_buttons)
                findViewById<View>(R.id.handler_view)?.visibility = View.VISIBLE
            }
        }
        llKeyboard.setOnClickListener {
            // Opens input on keycodeInput first, then makes it focusable.
            showInput(binding.keycodeInput)
            binding.keycodeInput?.isFocusable = true
        }
        llShare.setOnClickListener { }
        llFeedback.setOnClickListener {
            // Each settings entry collapses the bar first, then opens a fresh dialog; showFeedback
            // and showGameEditor act on the instance just created by showMenuSettings.
            gameHorizontalStatusMenuView.slideMenuBarView()
            showMenuSettings()
            menuSettingDialogView?.showFeedback()
        }
        //直接跳转设置页
        infoCenterSettings.setOnClickListener {
            gameHorizontalStatusMenuView.slideMenuBarView()
            showMenuSettings()
        }
        gameEditor.setOnClickListener {
            // The editor can't open until the game start status is true; before that only a toast
            // is shown.
            if (!GameNativeParamsUtils.getGameStartStatus()) {
                ComToastUtils.makeText(ComBaseUtils.getString(R.string.game_wait_for_start)).show()
                return@setOnClickListener
            }
            gameHorizontalStatusMenuView.slideMenuBarView()
            showMenuSettings()
            menuSettingDialogView?.showGameEditor()
        }
        ComLoggerUtils.getInstance().EShort("tag_game_editor",
                "-------gameStatusMenuBarView----------:" + GameNativeParamsUtils.getGameMenuModifierParams())
        // Checked once, when the bar is inflated, so later changes to this flag don't show or hide
        // the editor entry.
        if (GameNativeParamsUtils.getGameMenuModifierParams()) {
            gameEditor.visibility = View.VISIBLE
        } else {
            gameEditor.visibility = View.GONE
        }
        // The lambda's last expression is the lazy value: the fully wired bar view.
        viewGroup
    }

    /**
     * Runs the base handling first, then dispatches on the index and type pair and then on the
     * tag; messages matching no branch are ignored.
     */
    override fun gameEventMessage(message: ComEventBusMessage<Any>?) {
        super.gameEventMessage(message)
        if (message != null) {
            when {
                (message.strEventIndex == "FROM_GAME_CONTROL_TYPE_TO_GAME_EVENT_INDEXS") &&
                    (message.strEventType == "GAME") -> {
                    when (message.strEventTag) {
                        GameEventTag.GAME_SHOW_GAME_PAD_TAG -> {
                            // The pad is cleared and rebuilt from the stored custom pad on the
                            // thread that delivered the message; only the bar label update is
                            // posted to the UI thread.
                            binding.handlerView?.gamePadContent?.removeAllViews()
                            binding.handlerView?.putGamePadView(mGameScreenAttr, ComSPHelper.getCustomGamaPad())
                            runOnUiThread {
                                // msg "0" marks buttons as showing and makes handler_view visible;
                                // any other text hides it.
                                setStatusMenuBarView(message.msg.toString())
                            }
                        }
                        GameEventTag.GAME_DEFINE_GAME_PAD_TAG -> {
                            // The pad stays empty while the modify dialog is open and is rebuilt
                            // from the stored custom pad only when the dialog is dismissed.
                            binding.handlerView.gamePadContent?.removeAllViews()
                            val buttonsDialog = HandlerModifyButtonsDialog(mActContext)
                            buttonsDialog.setDismissListener(object :
                                HandlerModifyButtonsDialog.OnDismissListener {
                                    override fun onDismiss() {
                                        binding.handlerView?.putGamePadView(mGameScreenAttr, ComSPHelper.getCustomGamaPad())
                                    }
                                })
                            buttonsDialog.show()
                        }
                        GameEventTag.GAME_DEFINE_GAME_DEFINE_CANVAS -> {
                            // toInt throws NumberFormatException if msg is not integer text,
                            // including a null msg, which becomes "null".
                            val bitrate = message.msg.toString().toInt()
                            mJNIGameUtils.resetVideoBitratePrior(bitrate)
                        }
                    }
                }
                (message.strEventIndex == "FROM_SDK_TO_GAME_EVENT_INDEXS") &&
                    (message.strEventType == "GAME_STATUS_EVENT_TYPE") -> {
                    when (message.strEventTag) {
                        GameEventTag.GAME_TIME_TAG -> {
                            runOnUiThread {
                                // Integer division: 90 seconds gives 1 minute, "1min"; 59 seconds
                                // gives 0, which ends the game in updateGameMenuTime.
                                val seconds = message.msg.toString().toInt()
                                ComLoggerUtils.getInstance().IShort("GameLandscapeActivity", "可用游戏时长 $seconds 秒")
                                updateGameMenuTime(seconds / 60)
                            }
                        }
                        GameEventTag.GAME_TIME_OUT_TAG -> {
                            runOnUiThread {
                                // The parsed number is passed as the type argument to
                                // gameTimeRunOut.
                                showGameTimeRunOutToast(message.msg.toString().toInt())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates a new dialog on every call and stores it in menuSettingDialogView, which the bar
     * buttons and lifecycle methods then use.
     */
    fun showMenuSettings() {
        menuSettingDialogView = GameMenuSettingDialogView(mActContext)
        menuSettingDialogView?.gameId = GameActivity.gameId

        menuSettingDialogView?.setScreenChangedListener(object : GameMenuSettingDialogView.OnScreenChangeListener {
                override fun onScreenChanged(mode: SettingScreenButton.VideoGravity) {
                    // The ordinal is what gets stored, so reordering VideoGravity values would
                    // change what saved numbers mean.
                    ComSPHelper.putDisPlayMode(mode.ordinal)
                    // Resize goes full screen and ResizeAspect goes fixed; any other mode is saved
                    // but changes nothing on screen.
                    when (mode) {
                        SettingScreenButton.VideoGravity.Resize -> {
                            setFullScreen()
                        }
                        SettingScreenButton.VideoGravity.ResizeAspect -> {
                            setFixedScreen()
                        }
                        else -> {
                        }
                    }
                }

                override fun onDefinitionChanged(definition: SettingSwitchButton.Definition) {
                    // The definition ordinal is saved before the bitrate is reset from it.
                    ComSPHelper.putDefinition(definition.ordinal)
                    resetVideoBitrate(definition)
                }

                override fun onSwitchVoiceChanged(isOpenVoice: Boolean) {
                    setVoiceStatus(isOpenVoice)
                }
            })

        menuSettingDialogView?.show()
    }

    // activity结束时先关闭设置弹窗
    override fun onDestroy() {
        // Dismissed before super.onDestroy() while the activity window still exists.
        if (menuSettingDialogView != null && menuSettingDialogView?.isShowing == true) {
            menuSettingDialogView?.dismiss()
            menuSettingDialogView = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Only a finishing pause dismisses the dialog; an ordinary pause leaves it open for when
        // the screen returns.
        if (isFinishing &&
            menuSettingDialogView != null &&
            menuSettingDialogView?.isShowing == true) {
            menuSettingDialogView?.dismiss()
            menuSettingDialogView = null
        }
    }

    /**
     * Limits the settings guide to the first focus gain of this activity instance.
     */
    private var isFirst = true
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // parent != null means initBaseView attached the bar; without it the guide would target a
        // view that is not on screen.
        if (hasFocus && isFirst && gameStatusMenuBarView.parent != null) {
            val ll_MenuSettings = gameStatusMenuBarView.findViewById<LinearLayout>(R.id.menu_settings)
            GameSettingGuideUtil.instance.guideStep(ll_MenuSettings, this,
                null)
            isFirst = false
        }
    }

    /**
     * Same icon and label rules as the bar's toggle, but only "0" counts as showing (an empty
     * string hides), and the status is not stored.
     */
    private fun setStatusMenuBarView(buttonsStatus: String) {
        val gamePadValue = gameStatusMenuBarView.findViewById<TextView>(R.id.game_pad_state_value)
        val gamePadView = gameStatusMenuBarView.findViewById<View>(R.id.game_pad_state_icon)
        if (buttonsStatus == "0") {
            gamePadView.setBackgroundResource(R.drawable.game_icon_hint_menu_view)
            gamePadValue.text = ComBaseUtils.getString(R.string.game_hide_buttons)
            binding.handlerView?.visibility = View.VISIBLE
        } else {
            gamePadView.setBackgroundResource(R.drawable.game_icon_show_menu_view)
            gamePadValue.text = ComBaseUtils.getString(R.string.game_show_buttons)
            binding.handlerView?.visibility = View.GONE
        }
    }

    private fun showGameTimeRunOutToast(type: Int) {
        GameReportManager.getInstance().gameTimeRunOut(this, type, object : GameCustomeToast.GameToastListener {
            override fun doNext(toast: ComToast<*>?, type: GameCustomeToast.ToastType?) {
                // Only ADDTIME leads anywhere, to the shop; the other callbacks do nothing.
                if (type == GameCustomeToast.ToastType.ADDTIME) {
                    GameEvents.sendShowShopEventMsg()
                }
            }

            override fun onDismiss(toast: ComToast<*>?, type: GameCustomeToast.ToastType?) {

            }

            override fun onShow(toast: ComToast<*>?, type: GameCustomeToast.ToastType?) {

            }

            override fun timeEnd(toast: ComToast<*>?, type: GameCustomeToast.ToastType?) {

            }

        })
    }

    private fun updateGameMenuTime(minutes: Int) {
        ComLoggerUtils.getInstance().IShort("GameLandscapeActivity", "剩余: ${minutes}分钟")
        // First call builds the time row and inserts it into the bar; this also inflates the bar
        // if it wasn't yet.
        if (timeTextView == null) {

            val viewGroup = LayoutInflater.from(mActContext).inflate(R.layout.game_status_menu_gametime, null)
            val lltime = viewGroup.findViewById<LinearLayout>(R.id.ll_gametime)
            val lltimeRoot = gameStatusMenuBarView.findViewById<LinearLayout>(R.id.layout)
            val infohb = gameStatusMenuBarView.findViewById<GameHorizontalStatusMenuView>(R.id.status_menu_view)
            // The cast requires status_menu_view's parent to be a RelativeLayout, otherwise it
            // throws ClassCastException; the params are set back unchanged.
            val paramshb = infohb.layoutParams as RelativeLayout.LayoutParams
            infohb.layoutParams = paramshb

            // Index 0 places the time row before the bar's other children.
            lltimeRoot.addView(lltime, 0)
            val lltParam = lltime.layoutParams as LinearLayout.LayoutParams
            // 11dp converted to pixels for the current screen density.
            lltParam.rightMargin = ComDeviceUtils.dip2px(this, 11f)
            lltime.layoutParams = lltParam
            timeTextView = lltime.findViewById(R.id.tv_gametime_content)
            lltime.setOnClickListener {
                GameEvents.sendShowShopEventMsg()
            }
        }
        // -1 shows "VIP" and never ends the game. Other values: 1200 shows the 999+ string, 45
        // shows "45min", and anything below 1 (0 or a negative other than -1) calls gameOver, then
        // exits with code 22.
        if (minutes == -1) {
            timeTextView?.text = "VIP"
        } else {
            if (minutes > 999) {
                timeTextView?.text = ComBaseUtils.getString(R.string.game_time_999_plus)
            } else {
                val timeShow = "${minutes}min"
                timeTextView?.text = timeShow
            }
            if (minutes < 1) {
                gameOver(1, false)
                handleUIRequest("exit_game", 22)
            }
        }
    }

    // 显示游戏剩余时长
    override fun showGameTimeInfoByMenu(dataModel: GameReportDataModel) {
        // Only non-VIP users see this. balance is passed straight in as minutes, without the /60
        // applied to GAME_TIME_TAG seconds.
        if (!ComSPHelper.getUserVipType()) {
            ComLoggerUtils.getInstance().IShort("GameLandscapeActivity", "非vip 展示游戏剩余时长")
            updateGameMenuTime(dataModel.balance)
        }
    }

}
