/*
 * Builds and drives the control section of the in-game settings dialog: initMenuControlView
 * inflates the layout, binds the fields, wires the listeners and returns the root view, and
 * actFreshenMenuControlParams then loads a GameControlModel from the JSON kept by
 * GameNativeParamsUtils and replays it into the widgets. Every handler reads and writes that one
 * model. The switch methods first reset a group of widgets through the act*DefaultParams helpers,
 * then select one option, and save or send events only when asked. Mouse choices are MouseOption
 * holders rather than views, and refreshMouseDropdowns turns them into three spinners, so it has
 * to run after their flags change. initMenuControlView must run before any other method, because
 * it assigns the lateinit fields.
 */
package com.lorranex.cloudgame.game.menu.setting.control

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.game.databinding.GameMenuSettingControlViewBinding
import com.lorranex.cloudgame.game.menu.setting.GameMenuSettingDialogView
import com.lorranex.cloudgame.game.menu.setting.GameSettingGuideUtil
import com.lorranex.cloudgame.game.menu.setting.actSendEditGameHandEvent
import com.lorranex.cloudgame.game.menu.setting.actSendRefreshGameHandPadEvent
import com.lorranex.cloudgame.game.menu.setting.actSendStickSensitivityEvent
import com.lorranex.cloudgame.game.menu.setting.actSendSwitchGameControlPatternEvent
import com.lorranex.cloudgame.game.menu.setting.actSendSwitchMouseModelEvent
import com.lorranex.cloudgame.game.menu.setting.actSendSwitchSensoryStatusEvent
import com.lorranex.cloudgame.game.menu.setting.actSendSwitchStickEvent
import com.lorranex.cloudgame.game.sp.GameNativeParamsUtils
import com.lorranex.cloudgame.game.utils.GameMouseUtils
import com.lorranex.cloudgame.handler.sp.HandlerNativeParamsUtils

/**
 * mContext is used only to get a LayoutInflater when inflating. settingDialog is dismissed when
 * the edit-keys entry opens key editing.
 */
class GameHandSettingControlManager(private var mContext: Context?, settingDialog: GameMenuSettingDialogView?) {
    
    /**
     * Nullable; the edit-keys handler calls dismiss through a safe call, so with a null dialog the
     * dismiss is skipped.
     */
    private var mSettingDialog: GameMenuSettingDialogView? = settingDialog

    /**
     * Assigned only in initMenuControlView; as a lateinit property it throws
     * UninitializedPropertyAccessException if read before that.
     */
    private lateinit var binding: GameMenuSettingControlViewBinding
    
    private lateinit var tvMenuControlHideKeys: TextView
    /**
     * These MouseOption fields are not views. Their isEnabled, isSelected and visibility are plain
     * flags that showMouseOptions reads to build spinner entries.
     */
    private lateinit var tvMenuControlDrag: MouseOption
    private lateinit var tvMenuControlTouch: MouseOption
    private lateinit var tvMenuControlUnableMouse: MouseOption
    private lateinit var tvMenuControlTouchScreen: MouseOption
    /**
     * Holds the single-click spinner. Its isEnabled flag, set by actGameMouseClickParams, gates
     * the left and right single-click handlers.
     */
    private lateinit var rlMenuControlMouseClick: View
    private lateinit var tvMouseClickLeftTag: MouseOption
    private lateinit var tvMouseClickRightTag: MouseOption
    private lateinit var tvMouseNoneDoubleClickTag: MouseOption
    private lateinit var tvMouseLeftDoubleClickTag: MouseOption
    private lateinit var tvMouseRightDoubleClickTag: MouseOption
    private lateinit var tvMenuControlFixed: TextView
    private lateinit var tvMenuControlHalfSize: TextView
    private lateinit var tvMenuControlStickScreen: TextView
    private lateinit var tvMenuControlStickDrag: TextView
    /**
     * Holds the double-click spinner; actGameMouseClickParams enables it together with the
     * double-click options.
     */
    private lateinit var rlMenuControlMouseDoubleClick: View
    private lateinit var rlMenuControlVirHandler: RelativeLayout
    private lateinit var rlMenuControlVirKeymouse: RelativeLayout
    private lateinit var sbMouseLmdProgress: SeekBar
    private lateinit var sbStickDragLmdProgress: SeekBar
    private lateinit var swKeyVib: Switch
    private lateinit var swKeyDes: Switch
    private lateinit var swSensory: Switch
    private lateinit var rlStickDrag: View
    /**
     * rootMouse and rootStick are the mouse and stick panels, which switchGameControl shows or
     * hides.
     */
    private lateinit var rootMouse: View
    private lateinit var rootStick: View
    
    // ------------------------------------游戏控制配置参数------------------------------------
    private var gameControlModel: GameControlModel = GameControlModel()
    /**
     * True only while actFreshenMenuControlParams writes stored values into the three switches, so
     * their change listeners return early instead of storing the same values again or sending
     * events.
     */
    private var refreshingControlParams = false


    /**
     * Disables and deselects the three top-level mode entries, then re-enables the ones named in
     * the comma-separated game_control_option. For example, "1,2" enables the hide-keys and
     * handler entries through "1" and the key-mouse entry through "2". Hide-keys is enabled by
     * either "-1" or "1". Tokens are not trimmed, so " 2" matches nothing, and unknown tokens are
     * ignored. Selecting an entry is left to switchGameControl.
     */
    private fun actGameControlDefaultParams() {

        tvMenuControlHideKeys.isEnabled = false
        tvMenuControlHideKeys.isSelected = false
        rlMenuControlVirKeymouse.isEnabled = false
        rlMenuControlVirKeymouse.isSelected = false
        rlMenuControlVirHandler.isEnabled = false
        rlMenuControlVirHandler.isSelected = false
        // A blank option string leaves all three entries disabled, so no mode entry can be
        // selected or tapped into effect.
        if (gameControlModel.game_control_option.isBlank()) {
            return
        }
        // 可用的按钮
        val optionEnable = gameControlModel.game_control_option.split(",")
        for (option in optionEnable) {
            when (option) {
                "-1" -> {
                    tvMenuControlHideKeys.isEnabled = true
                    tvMenuControlHideKeys.isSelected = false
                }

                "1" -> {
                    tvMenuControlHideKeys.isEnabled = true
                    rlMenuControlVirHandler.isEnabled = true
                    rlMenuControlVirHandler.isSelected = false
                }

                "2" -> {
                    rlMenuControlVirKeymouse.isEnabled = true
                    rlMenuControlVirKeymouse.isSelected = false
                }
            }
        }
    }


    /**
     * Rebuilds the click options from the model. Every option starts disabled and unselected. The
     * single-click value selects its tag and hides the double-click tag for the same button, and
     * then the double-click value selects its tag. The options become enabled only when editAble
     * is true; otherwise they still show their selection but cannot be changed.
     */
    private fun actGameMouseClickParams(editAble: Boolean = false) {
        rlMenuControlMouseClick.isEnabled = false
        tvMouseClickLeftTag.isEnabled = false
        tvMouseClickLeftTag.isSelected = false
        tvMouseClickRightTag.isEnabled = false
        tvMouseClickRightTag.isSelected = false
        rlMenuControlMouseDoubleClick.isEnabled = false
        tvMouseNoneDoubleClickTag.isEnabled = false
        tvMouseNoneDoubleClickTag.isSelected = false
        tvMouseLeftDoubleClickTag.isEnabled = false
        tvMouseLeftDoubleClickTag.isSelected = false
        tvMouseRightDoubleClickTag.isEnabled = false
        tvMouseRightDoubleClickTag.isSelected = false
        // A value other than 0, 1 or 2 selects neither single-click tag and leaves both
        // double-click tags with their previous visibility.
        when (gameControlModel.game_mouse_click) {
            1 -> {
                tvMouseClickLeftTag.isSelected = true
                tvMouseRightDoubleClickTag.visibility = View.VISIBLE
                tvMouseLeftDoubleClickTag.visibility = View.GONE
            }

            2 -> {
                tvMouseClickRightTag.isSelected = true
                tvMouseLeftDoubleClickTag.visibility = View.VISIBLE
                tvMouseRightDoubleClickTag.visibility = View.GONE
            }

            // With 0, neither single-click tag is selected, but the left double-click tag is still
            // hidden and the right one shown.
            0 -> {
                tvMouseLeftDoubleClickTag.visibility = View.GONE
                tvMouseRightDoubleClickTag.visibility = View.VISIBLE
            }
        }

        var doubleClick = gameControlModel.game_mouse_double_click
        // One button cannot be both the single click and the double click. With click 2 and double
        // click 2, the model's double click becomes -1 and the None tag is selected. The model is
        // changed here but not saved.
        if (gameControlModel.game_mouse_click == gameControlModel.game_mouse_double_click && gameControlModel.game_mouse_click > 0) {
            gameControlModel.game_mouse_double_click = -1
            doubleClick = -1
        }

        // Any other value, such as 0, leaves all three double-click tags unselected, so
        // showMouseOptions puts the not-set entry first.
        when (doubleClick) {
            1 -> {
                tvMouseLeftDoubleClickTag.isSelected = true
            }

            2 -> {
                tvMouseRightDoubleClickTag.isSelected = true
            }

            -1 -> {
                tvMouseNoneDoubleClickTag.isSelected = true
            }
        }

        if (!editAble) return

        rlMenuControlMouseClick.isEnabled = true
        tvMouseClickLeftTag.isEnabled = true
        tvMouseClickRightTag.isEnabled = true
        rlMenuControlMouseDoubleClick.isEnabled = true
        tvMouseNoneDoubleClickTag.isEnabled = true
        tvMouseLeftDoubleClickTag.isEnabled = true
        tvMouseRightDoubleClickTag.isEnabled = true
    }

    /**
     * Deselects and disables the four mouse-mode options and sets whether the sensitivity bar is
     * enabled. With editAble false it stops there, so every mode stays locked. With editAble true,
     * each mode named in game_mouse_model is enabled, and the disable-mouse option is added on top
     * of those.
     */
    private fun actGameMouseDefaultParams(editAble: Boolean = false) {
        tvMenuControlUnableMouse.isEnabled = false
        tvMenuControlUnableMouse.isSelected = false
        tvMenuControlTouch.isEnabled = false
        tvMenuControlTouch.isSelected = false
        tvMenuControlDrag.isEnabled = false
        tvMenuControlDrag.isSelected = false
        tvMenuControlTouchScreen.isEnabled = false
        tvMenuControlTouchScreen.isSelected = false
        sbMouseLmdProgress.isEnabled = editAble
        if (!editAble) return
        // 鼠标模式
        if (gameControlModel.game_mouse_model.isBlank()) {
            return
        }
        // 可用的鼠标模式
        val mouseModelEnable = gameControlModel.game_mouse_model.split(",").toMutableList()
        // "-1" is appended so the disable-mouse option is offered whatever modes the list names.
        // If the list already contains "-1", that option is simply enabled twice.
        mouseModelEnable.add("-1")
        for (mouseModel in mouseModelEnable) {
            when (mouseModel) {
                "1" -> {
                    tvMenuControlTouch.isEnabled = true
                }

                "2" -> {
                    tvMenuControlDrag.isEnabled = true
                }

                "3" -> {
                    tvMenuControlTouchScreen.isEnabled = true
                }

                "-1" -> {
                    tvMenuControlUnableMouse.isEnabled = true
                }
            }
        }

    }

    /**
     * Unlike the mouse modes, the four stick options are enabled or disabled together from
     * editAble alone, with no per-game list. All of them are deselected so that
     * switchGameJoyStickModel can select one.
     */
    private fun actGameStickDefaultParams(editAble: Boolean = false) {
        tvMenuControlFixed.isEnabled = editAble
        tvMenuControlFixed.isSelected = false
        tvMenuControlHalfSize.isEnabled = editAble
        tvMenuControlHalfSize.isSelected = false
        tvMenuControlStickScreen.isEnabled = editAble
        tvMenuControlStickScreen.isSelected = false
        tvMenuControlStickDrag.isEnabled = editAble
        tvMenuControlStickDrag.isSelected = false
        sbStickDragLmdProgress.isEnabled = editAble
    }

    /**
     * Brings the remaining widgets and the three spinners in line with the current flags. It is
     * also called from each spinner's selection callback after the chosen option's click runs, so
     * the spinners re-render from the new state.
     */
    internal fun refreshMouseDropdowns() {
        // Edit-keys is enabled only when the key-mouse or handler entry is both enabled and
        // selected.
        binding.viewOneSub.tvMenuControlEditKeys.isEnabled =
            rlMenuControlVirKeymouse.run { isEnabled && isSelected } ||
                    rlMenuControlVirHandler.run { isEnabled && isSelected }
        // The hidden-controls message shows for every mode value except "1" and "2", including
        // unknown ones.
        binding.controlHiddenMessage.visibility =
            if (gameControlModel.game_default_control == "1" || gameControlModel.game_default_control == "2") View.GONE else View.VISIBLE
        showMouseOptions(
            binding.viewTwoSub.spMouseMode,
            listOf(
                tvMenuControlUnableMouse,
                tvMenuControlTouch,
                tvMenuControlDrag,
                tvMenuControlTouchScreen
            )
        )
        showMouseOptions(
            binding.viewTwoSub.spMouseSingleClick,
            listOf(tvMouseClickLeftTag, tvMouseClickRightTag)
        )
        showMouseOptions(
            binding.viewTwoSub.spMouseDoubleClick,
            listOf(tvMouseNoneDoubleClickTag, tvMouseLeftDoubleClickTag, tvMouseRightDoubleClickTag)
        )
    }

    /**
     * Lists only the options that are both enabled and visible. If the selected option is among
     * them, the list is just those options; otherwise a null entry labelled with the not-set
     * string comes first. Example: left and right single click enabled and neither selected gives
     * [not set, Left, Right] at position 0; once Left is selected it becomes [Left, Right] at
     * position 0.
     */
    private fun showMouseOptions(spinner: Spinner, buttons: List<MouseOption>) {
        val enabled = buttons.filter { it.isEnabled && it.visibility == View.VISIBLE }
        val selected = buttons.firstOrNull { it.isSelected }
        val itemValues =
            if (selected != null && selected in enabled) enabled else listOf(null) + enabled
        val labels = itemValues.map { spinner.context.getString(it?.label ?: R.string.game_control_not_set) }
        // The listener is removed before the adapter and selection change, so those programmatic
        // changes cannot run an option's click.
        spinner.onItemSelectedListener = null
        // The adapter is replaced only when the item count differs or any label text differs at
        // some position. An unchanged list keeps its adapter and its current state.
        if (spinner.adapter?.count != labels.size || labels.indices.any { spinner.adapter?.getItem(it) != labels[it] }) {
            spinner.adapter = ArrayAdapter(
                spinner.context,
                R.layout.game_settings_control_spinner_item,
                labels
            ).apply { setDropDownViewResource(R.layout.game_settings_control_spinner_choice) }
        }
        // With no selectable option, the spinner is disabled and dimmed to 45% alpha. It can still
        // show the not-set entry.
        spinner.isEnabled = enabled.isNotEmpty()
        spinner.alpha = if (spinner.isEnabled) 1f else 0.45f
        // If the selection is null, indexOf finds the null entry at 0. If the selected option is
        // hidden or disabled, indexOf returns -1, which is coerced to 0, the not-set entry.
        val targetPosition = itemValues.indexOf(selected).coerceAtLeast(0)
        spinner.setSelection(targetPosition, false)
        // Tracks the position the spinner currently shows. The callback ignores any report of that
        // same position, such as one delivered for the initial selection.
        var userPosition = targetPosition
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (position == userPosition) return
                val restorePosition = userPosition
                userPosition = position
                // Posting defers the option's click and the rebuild of all spinners until after
                // this callback returns, so adapters are not swapped from inside the spinner's own
                // selection callback.
                spinner.post {
                    // The not-set entry (null), or an option with no click set, has nothing to
                    // run, so the spinner is put back at the previous position. Otherwise the
                    // option's click updates the model and flags. In both cases
                    // refreshMouseDropdowns then rebuilds, which drops the not-set entry once a
                    // real option is selected.
                    itemValues[position]?.click?.invoke() ?: spinner.setSelection(restorePosition, false)
                    refreshMouseDropdowns()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }


    /**
     * 切换游戏控制模式：键鼠模式、手柄模式、隐藏按钮模式
     */
    private fun switchGameControl(type: String, refreshData: Boolean) {
        // The mode entries are reset first, so afterwards at most the entry for type is selected,
        // and only if the option list enabled it.
        actGameControlDefaultParams()
        // The model takes type even when its entry is disabled. An unknown type is stored, selects
        // nothing and leaves both panels' visibility as it was.
        gameControlModel.game_default_control = type
        when (type) {
            "1" -> {
                //手柄模式
                rlMenuControlVirHandler.isSelected = rlMenuControlVirHandler.isEnabled
                rootMouse.visibility = View.GONE
                rootStick.visibility = View.VISIBLE
            }

            "2" -> {
                //键鼠模式
                rlMenuControlVirKeymouse.isSelected = rlMenuControlVirKeymouse.isEnabled
                rootMouse.visibility = View.VISIBLE
                rootStick.visibility = View.GONE
            }

            "-1" -> {
                //隐藏模式
                tvMenuControlHideKeys.isSelected = tvMenuControlHideKeys.isEnabled
                rootMouse.visibility = View.GONE
                rootStick.visibility = View.GONE
            }

            else -> {}
        }
        // refreshData is false when stored values are being replayed, so nothing is saved or sent
        // again. User taps pass true, which saves the whole model as JSON before sending the
        // pattern event.
        if (refreshData) {
            actSaveGameMenuControlParams()
            actSendSwitchGameControlPatternEvent(type)
        }
    }

    /**
     * 切换摇杆模式
     */
    private fun switchGameJoyStickModel(type: Int, editAble: Boolean, refreshData: Boolean = true) {
        // Resetting with editAble means that, when editAble is false, the chosen option cannot end
        // up selected, because its selection is copied from isEnabled.
        actGameStickDefaultParams(editAble)
        // Only the model field is updated here; the model JSON reaches storage on the next
        // actSaveGameMenuControlParams call.
        gameControlModel.game_default_stick = type
        if (refreshData) {
            HandlerNativeParamsUtils.putHandGameJoyStickModel(type)
        }
        when (type) {
            // Only 4 shows the drag row with its sensitivity bar, and 1 to 3 hide it. Any other
            // value selects nothing and leaves the row's visibility unchanged.
            4 -> {
                //拖拽模式
                tvMenuControlStickDrag.isSelected = tvMenuControlStickDrag.isEnabled
                rlStickDrag.visibility = View.VISIBLE
            }

            3 -> {
                tvMenuControlStickScreen.isSelected = tvMenuControlStickScreen.isEnabled
                rlStickDrag.visibility = View.GONE
            }

            1 -> {
                tvMenuControlFixed.isSelected = tvMenuControlFixed.isEnabled
                rlStickDrag.visibility = View.GONE
            }

            2 -> {
                tvMenuControlHalfSize.isSelected = tvMenuControlHalfSize.isEnabled
                rlStickDrag.visibility = View.GONE
            }
        }
        if (refreshData) {
            // The stick event is sent after the mode has been written through
            // HandlerNativeParamsUtils.
            actSendSwitchStickEvent()
        }
    }

    /**
     *  切换鼠标模式
     */
    private fun switchGameMouse(type: Int, editAble: Boolean, refreshData: Boolean = true) {
        // As with the stick, editAble false leaves every mode disabled, so the option for type is
        // not selected. The model JSON itself is not saved here.
        actGameMouseDefaultParams(editAble)
        gameControlModel.game_default_mouse = type
        if (refreshData) {
            // The mode is persisted through HandlerNativeParamsUtils before the selection changes
            // and before the event is sent.
            HandlerNativeParamsUtils.putHandGameMoseModel(type)
        }
        when (type) {
            -1 -> {
                tvMenuControlUnableMouse.isSelected = tvMenuControlUnableMouse.isEnabled
            }

            1 -> {
                tvMenuControlTouch.isSelected = tvMenuControlTouch.isEnabled
            }

            2 -> {
                tvMenuControlDrag.isSelected = tvMenuControlDrag.isEnabled
            }

            3 -> {
                tvMenuControlTouchScreen.isSelected = tvMenuControlTouchScreen.isEnabled
            }

            else -> {}
        }
        if (refreshData) {
            actSendSwitchMouseModelEvent()
        }
    }


    /**
     * isClick true sets the single-click button and false sets the double-click button. Nothing is
     * saved or sent here; the spinners are updated by the refreshMouseDropdowns call that follows
     * in the spinner callback.
     */
    private fun switchGameMouseClick(isClick: Boolean, mouseClickType: Int) {
        if (isClick) {
            gameControlModel.game_mouse_click = mouseClickType
            tvMouseClickLeftTag.isSelected = false
            tvMouseClickRightTag.isSelected = false
            // Choosing a single-click button that is currently the double-click button moves the
            // double click to None. The same rule holds on load in actGameMouseClickParams.
            if (mouseClickType == 1) {
                tvMouseClickLeftTag.isSelected = true
                // This checks the tag flag rather than the model, so the two must agree before
                // this runs.
                if (tvMouseLeftDoubleClickTag.isSelected) {
                    tvMouseNoneDoubleClickTag.isSelected = true
                    gameControlModel.game_mouse_double_click = -1
                    tvMouseLeftDoubleClickTag.isSelected = false
                }
                //双击禁成按键
                tvMouseLeftDoubleClickTag.visibility = View.GONE
                tvMouseRightDoubleClickTag.visibility = View.VISIBLE
            } else if (mouseClickType == 2) {
                tvMouseClickRightTag.isSelected = true
                if (tvMouseRightDoubleClickTag.isSelected) {
                    tvMouseNoneDoubleClickTag.isSelected = true
                    gameControlModel.game_mouse_double_click = -1
                    tvMouseRightDoubleClickTag.isSelected = false
                }
                //双击禁成按键
                tvMouseRightDoubleClickTag.visibility = View.GONE
                tvMouseLeftDoubleClickTag.visibility = View.VISIBLE
            }
        } else {
            gameControlModel.game_mouse_double_click = mouseClickType
            tvMouseNoneDoubleClickTag.isSelected = false
            tvMouseLeftDoubleClickTag.isSelected = false
            tvMouseRightDoubleClickTag.isSelected = false
            // An unknown double-click value is stored with all three tags cleared, so the spinner
            // falls back to the not-set entry.
            when (mouseClickType) {
                -1 -> {
                    tvMouseNoneDoubleClickTag.isSelected = true
                }

                1 -> {
                    tvMouseLeftDoubleClickTag.isSelected = true
                }

                2 -> {
                    tvMouseRightDoubleClickTag.isSelected = true
                }

                else -> {}
            }
        }
    }




    /**
     * Replaces the model with one parsed from the stored JSON, then replays it into the widgets
     * with refreshData false. Only the active mode's panel is left editable: "2" unlocks the mouse
     * modes and click tags and locks the stick options, "1" does the reverse, and any other value
     * locks everything.
     */
    fun actFreshenMenuControlParams() {
        gameControlModel =
            ComGsonUtils.GsonToBean(GameNativeParamsUtils.getGameControlConfigParams(),
                GameControlModel::class.java)

        switchGameControl(gameControlModel.game_default_control, false)

        if (gameControlModel.game_default_control == "2") {
            // 键鼠模式
            switchGameMouse(gameControlModel.game_default_mouse, true, false)
            actGameMouseClickParams(true)
            actGameStickDefaultParams(false)

        } else if (gameControlModel.game_default_control == "1") {
            // 手柄模式
            switchGameJoyStickModel(gameControlModel.game_default_stick, true, false)
            actGameMouseDefaultParams(false)
            actGameMouseClickParams(false)

        } else {
            actGameStickDefaultParams(false)
            actGameMouseDefaultParams(false)
            actGameMouseClickParams(false)

        }

        // Setting progress calls the seek bar listeners only when the value changes. Those
        // listeners clamp low values and refresh the percent labels.
        sbMouseLmdProgress.progress = gameControlModel.game_mouse_sensitivity
        sbStickDragLmdProgress.progress = gameControlModel.game_move_stick_sensitivity
        // 赋完默认参数，释放一下控制
        refreshingControlParams = true
        try {
            val shackStatus = ComSPHelper.getComGameShack()
            swKeyVib.isChecked = shackStatus
            val keyDesStatus = ComSPHelper.getGameKeysDes()
            swKeyDes.isChecked = keyDesStatus
            val sensoryStatus = ComSPHelper.getGameSensorStatus()
            swSensory.isChecked = sensoryStatus
        } finally {
            refreshingControlParams = false
        }
        // Runs last so the spinners reflect the flags set by every call above.
        refreshMouseDropdowns()
    }


    /**
     * Writes the whole model as JSON, including sensitivity and click choices changed since the
     * last save, because the seek bars and click handlers update only the in-memory model.
     */
    fun actSaveGameMenuControlParams(){
        GameNativeParamsUtils.putGameControlConfigParams(
            ComGsonUtils.GsonString(
                gameControlModel
            )
        )
        
    }



    
    /**
     * Anchors the guide step on the key-mouse mode entry, so this needs initMenuControlView to
     * have run first.
     */
    fun guide(context:Context,callBack: GameSettingGuideUtil.TipDismissCallBack){
        GameSettingGuideUtil.instance.guideStep(rlMenuControlVirKeymouse, context, callBack)
    }

    /**
     * The widgets start from the model's default values and show stored settings only after
     * actFreshenMenuControlParams runs.
     */
    fun initMenuControlView(): View {
        binding = GameMenuSettingControlViewBinding.inflate(LayoutInflater.from(mContext))
        rootMouse = binding.viewTwoSub.root
        rootStick = binding.viewThreeSub.root
        tvMenuControlHideKeys = binding.viewOneSub.tvMenuControlHideKeys
        binding.viewOneSub.tvMenuControlHideKeys.setOnClickListener { 
            // Tapping the mode that is already active returns early, so nothing is saved and the
            // pattern event is not sent again.
            if (gameControlModel.game_default_control == "-1"){
                return@setOnClickListener
            }
            // After switching, the mouse modes and stick options are deselected and locked, while
            // the click tags keep their selection but are disabled.
            switchGameControl("-1", true)
            actGameMouseDefaultParams(false)
            actGameMouseClickParams(false)
            actGameStickDefaultParams(false)
            refreshMouseDropdowns()
        }
        rlMenuControlVirKeymouse = binding.viewOneSub.rlMenuControlVirKeymouse
        binding.viewOneSub.rlMenuControlVirKeymouse.setOnClickListener { 
            if (gameControlModel.game_default_control == "2"){
                return@setOnClickListener
            }
            // 键鼠模式
            switchGameControl("2", true)
            // Re-applies the stored mouse mode with persistence and an event, and makes the mouse
            // and click options editable again.
            switchGameMouse(gameControlModel.game_default_mouse, true)
            actGameMouseClickParams(true)
            actGameStickDefaultParams(false)
            refreshMouseDropdowns()
        }
        rlMenuControlVirHandler = binding.viewOneSub.rlMenuControlVirHandler
        binding.viewOneSub.rlMenuControlVirHandler.setOnClickListener { 
            if (gameControlModel.game_default_control == "1"){
                return@setOnClickListener
            }
            // 手柄模式
            switchGameControl("1", true)
            actGameMouseDefaultParams(false)
            actGameMouseClickParams(false)
            // The stick mode is re-applied after the mouse panel is locked; it is also persisted
            // and its event sent.
            switchGameJoyStickModel(gameControlModel.game_default_stick, true)
            refreshMouseDropdowns()
        }
        binding.viewOneSub.tvMenuControlEditKeys.setOnClickListener {
            // Editing is allowed only when the key-mouse or handler entry is selected, which
            // switchGameControl allows only for an enabled entry.
            if (!(rlMenuControlVirKeymouse.isSelected || rlMenuControlVirHandler.isSelected)){
                return@setOnClickListener
            }
            actSendEditGameHandEvent()
            mSettingDialog?.dismiss()
        }
        // Choosing the disable-mouse option locks the click options, which keep their selection.
        tvMenuControlUnableMouse = MouseOption(R.string.game_control_mouse_disabled).apply {
            setOnClickListener { 
                switchGameMouse(-1, true)
                actGameMouseClickParams(false)
            }
        }
        // The touch, drag and touch-screen modes re-enable the click options after storing the
        // mode.
        tvMenuControlTouch = MouseOption(R.string.game_control_touch).apply {
            setOnClickListener {
                switchGameMouse(1, true)
                actGameMouseClickParams(true)
            }
        }
        tvMenuControlDrag = MouseOption(R.string.game_control_drag).apply {
            setOnClickListener {
                switchGameMouse(2, true)
                actGameMouseClickParams(true)
            }
        }
        tvMenuControlTouchScreen = MouseOption(R.string.game_control_touch_screen).apply {
            setOnClickListener {
                switchGameMouse(3, true)
                actGameMouseClickParams(true)
            }
        }
        rlMenuControlMouseClick = binding.viewTwoSub.spMouseSingleClick
        tvMouseClickLeftTag = MouseOption(R.string.game_control_left).apply {
            setOnClickListener {
                // The spinner's enabled flag comes from actGameMouseClickParams, so taps have no
                // effect while clicks are locked.
                if (rlMenuControlMouseClick.isEnabled){
                    switchGameMouseClick(true, 1)
                }
            }
        }
        tvMouseClickRightTag = MouseOption(R.string.game_control_right).apply {
            setOnClickListener {
                if (rlMenuControlMouseClick.isEnabled){
                    switchGameMouseClick(true, 2)
                }
            }
        }
        rlMenuControlMouseDoubleClick = binding.viewTwoSub.spMouseDoubleClick
        tvMouseNoneDoubleClickTag = MouseOption(R.string.game_control_none).apply {
            setOnClickListener {
                switchGameMouseClick(false, -1)
            }
        }
        tvMouseLeftDoubleClickTag = MouseOption(R.string.game_control_left).apply {
            setOnClickListener {
                switchGameMouseClick(false, 1)
            }
        }
        tvMouseRightDoubleClickTag = MouseOption(R.string.game_control_right).apply {
            setOnClickListener {
                switchGameMouseClick(false, 2)
            }
        }

        sbMouseLmdProgress = binding.viewTwoSub.sbMouseLmdProgress
        sbMouseLmdProgress.isEnabled = false
        // This shows the model's default value, because stored values are loaded later by
        // actFreshenMenuControlParams.
        sbMouseLmdProgress.progress = gameControlModel.game_mouse_sensitivity
        binding.viewTwoSub.ivMouseLmdValue.text = "${gameControlModel.game_mouse_sensitivity}%"
        binding.viewTwoSub.sbMouseLmdProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                var value = progress
                // Values under 50 snap back to 50. Dragging to 30 sets progress to 50 and stores
                // 50; that re-enters this callback with 50, which passes unchanged.
                if (value < 50) {
                    seekBar?.progress = 50
                    value = 50
                }
                gameControlModel.game_mouse_sensitivity = value
                binding.viewTwoSub.ivMouseLmdValue.text = "$value%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // The converted value is persisted once dragging ends rather than on each step. The
            // model JSON is not saved here.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                HandlerNativeParamsUtils.putHandlerMouseSensitivity(
                    GameMouseUtils.getMouseSensitivityParams(
                        gameControlModel.game_mouse_sensitivity
                    )
                )
            }

        })

        swKeyVib = binding.swKeyVibValue
        // Each switch stores its own flag through ComSPHelper. Changes made while
        // refreshingControlParams is true are skipped.
        binding.swKeyVibValue.setOnCheckedChangeListener { _, isChecked ->
            if (refreshingControlParams) return@setOnCheckedChangeListener
            ComSPHelper.putComGameShack(isChecked)
        }

        swKeyDes = binding.swKeyDesValue
        binding.swKeyDesValue.setOnCheckedChangeListener { _, isChecked ->
            if (refreshingControlParams) return@setOnCheckedChangeListener
            // This switch saves the model JSON first, then stores its flag, then sends the pad
            // refresh event.
            actSaveGameMenuControlParams()
            ComSPHelper.putGameKeysDes(isChecked)
            actSendRefreshGameHandPadEvent()
        }

        swSensory = binding.swSensoryValue
        binding.swSensoryValue.setOnCheckedChangeListener { _, isChecked ->
            if (refreshingControlParams) return@setOnCheckedChangeListener
            ComSPHelper.putGameSensorStatus(isChecked)
            // The sensor flag is stored before the event carrying the new state is sent.
            actSendSwitchSensoryStatusEvent(isChecked)
        }

        tvMenuControlFixed = binding.viewThreeSub.tvMenuControlFixed
        binding.viewThreeSub.tvMenuControlFixed.setOnClickListener {
            // Re-tapping the active stick mode does nothing. Each of the four stick handlers
            // follows this pattern with its own mode number.
            if (gameControlModel.game_default_stick == 1) {
                return@setOnClickListener
            }
            switchGameJoyStickModel(1, true)
        }

        tvMenuControlHalfSize = binding.viewThreeSub.tvMenuControlHalfSize
        binding.viewThreeSub.tvMenuControlHalfSize.setOnClickListener {
            if (gameControlModel.game_default_stick == 2) {
                return@setOnClickListener
            }
            switchGameJoyStickModel(2, true)
        }

        tvMenuControlStickScreen = binding.viewThreeSub.tvMenuControlStickScreen
        binding.viewThreeSub.tvMenuControlStickScreen.setOnClickListener {
            if (gameControlModel.game_default_stick == 3) {
                return@setOnClickListener
            }
            switchGameJoyStickModel(3, true)
        }

        tvMenuControlStickDrag = binding.viewThreeSub.tvMenuControlStickDrag
        binding.viewThreeSub.tvMenuControlStickDrag.setOnClickListener {
            if (gameControlModel.game_default_stick == 4) {
                return@setOnClickListener
            }
            switchGameJoyStickModel(4, true)
        }
        rlStickDrag = binding.viewThreeSub.rlStickDrag
        sbStickDragLmdProgress = binding.viewThreeSub.sbStickDragLmdProgress
        sbStickDragLmdProgress.isEnabled = false
        sbStickDragLmdProgress.progress = gameControlModel.game_move_stick_sensitivity
        binding.viewThreeSub.ivStickDragLmdValue.text = "${gameControlModel.game_move_stick_sensitivity}%"
        binding.viewThreeSub.sbStickDragLmdProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                var value = progress
                // The stick bar's floor is 10; lower values snap to 10 in the same way as the
                // mouse bar's floor of 50.
                if (value < 10) {
                    seekBar?.progress = 10
                    value = 10
                }
                gameControlModel.game_move_stick_sensitivity = value
                binding.viewThreeSub.ivStickDragLmdValue.text = "$value%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                HandlerNativeParamsUtils.putHandleStickDragSensitivity(
                    GameMouseUtils.getStickSensitivityParams(
                        gameControlModel.game_move_stick_sensitivity
                    )
                )
                // The event is sent after the converted sensitivity has been persisted.
                actSendStickSensitivityEvent()
            }

        })
        
        // Whether the sensory row is shown is decided once, when the view is inflated; later
        // changes to that setting are not picked up here.
        if (!ComSPHelper.getGameSensorShowStatus()){
            binding.rowSensory.visibility = View.GONE
        }else{
            binding.rowSensory.visibility = View.VISIBLE
        }
        return binding.root
    }

    /**
     * Holds an option's label resource, its flags and its click action. Changing these changes
     * nothing on screen until refreshMouseDropdowns runs.
     */
    class MouseOption(val label: Int) {
        var isEnabled: Boolean = false
        var isSelected: Boolean = false
        /**
         * Uses View visibility constants, and showMouseOptions lists only options set to
         * View.VISIBLE.
         */
        var visibility: Int = View.VISIBLE
        var click: (() -> Unit)? = null

        fun setOnClickListener(listener: () -> Unit) {
            click = listener
        }
    }
}
