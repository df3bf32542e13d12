/*
 * Builds the pages of the in-game settings menu as standalone views: controls, picture and
 * definition, feedback, and voice. Each builder inflates its binding, loads the saved state from
 * ComSPHelper or GameNativeParamsUtils, and connects click handlers lower in the file. Handlers
 * either write the change back to preferences or report it through the optional
 * OnScreenChangeListener. The picture page keeps its current choices in Ref.ObjectRef holders that
 * its click listeners share. The feedback page sends the checked labels and text through
 * GameApikeyLoader and dismisses the dialog when the request succeeds.
 */
package com.lorranex.cloudgame.game.menu.setting

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.common.utils.ComToastUtils
import com.lorranex.cloudgame.game.adapter.GameFeedbackLabelItemAdapter
import com.lorranex.cloudgame.game.databinding.GameStatusMenuBarControlViewBinding
import com.lorranex.cloudgame.game.databinding.GameStatusMenuBarFeedbackViewBinding
import com.lorranex.cloudgame.game.databinding.GameStatusMenuBarFrameViewBinding
import com.lorranex.cloudgame.game.databinding.GameStatusMenuBarVoiceViewBinding
import com.lorranex.cloudgame.game.event.GameEventTag
import com.lorranex.cloudgame.game.menu.setting.GameMenuSettingDialogView.OnScreenChangeListener
import com.lorranex.cloudgame.game.menu.setting.SettingScreenButton.VideoGravity
import com.lorranex.cloudgame.game.menu.setting.SettingSwitchButton.Definition
import com.lorranex.cloudgame.game.model.GameFeedbackLabelModel
import com.lorranex.cloudgame.game.net.GameApiCallback
import com.lorranex.cloudgame.game.net.GameApikeyLoader
import com.lorranex.cloudgame.game.sp.GameNativeParamsUtils
import com.lorranex.cloudgame.game.utils.setOnClickListener2
import kotlin.jvm.internal.Ref
import java.util.regex.Pattern

/**
 * Shared by every field that installs it. Any inserted text that contains a character in one of
 * the pattern's ranges is rejected as a whole and the user is shown a toast.
 */
var inputFilter: InputFilter = object : InputFilter {

    var emoji: Pattern = Pattern.compile(
        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // The check runs over the whole source, so pasting "ok" followed by a matching character
        // drops both letters too, not just the match.
        val emojiMatcher = emoji.matcher(source)
        if (emojiMatcher.find()) {
            ComToastUtils.makeText(
                ComBaseUtils.getString(R.string.setting_emoji_not_supported)
            ).show()
            // An empty result tells the EditText to insert nothing for this edit. Returning source
            // on the next line keeps the text as typed.
            return ""
        }
        return source
    }
}

/**
 * Restores both switches before attaching their listeners. Setting isChecked from code fires no
 * click listener, so restoring state does not write anything back.
 */
internal fun dialogControlView(mContext: Context, dialogView: GameMenuSettingDialogView): View {
    val gameStatusMenuBarControlViewBinding = GameStatusMenuBarControlViewBinding.inflate(
        LayoutInflater.from(mContext)
    )
    gameStatusMenuBarControlViewBinding.gameButtonShack.isChecked = ComSPHelper.getComGameShack()
    gameStatusMenuBarControlViewBinding.gameButtonShack.setOnClickListener {
        onGameShackClick(gameStatusMenuBarControlViewBinding, it)
    }
    val gamaPadStatus = GameNativeParamsUtils.getGamaPadStatus()
    // The stored gamepad status counts as on for any value except "" and "0". For example, "1"
    // checks the hint switch and hides gamePadShowName.
    gameStatusMenuBarControlViewBinding.gameButtonHint.isChecked = gamaPadStatus != "" && gamaPadStatus != "0"
    // This visibility and background choice repeats the logic in onGameButtonHintClick, so the
    // page opens looking the same as it would right after a click.
    gameStatusMenuBarControlViewBinding.gamePadShowName.visibility =
        if (gameStatusMenuBarControlViewBinding.gameButtonHint.isChecked) View.GONE else View.VISIBLE
    if (gameStatusMenuBarControlViewBinding.gameButtonHint.isChecked) {
        gameStatusMenuBarControlViewBinding.rlGamePadShow
            .setBackgroundResource(R.drawable.game_setting_dialog_game_pad_control_item_bg_white)
        gameStatusMenuBarControlViewBinding.padControlView
            .setBackgroundResource(R.drawable.game_setting_dialog_game_pad_control_gray_view)
    } else {
        gameStatusMenuBarControlViewBinding.rlGamePadShow
            .setBackgroundResource(R.drawable.game_setting_dialog_game_pad_control_item_bg)
        gameStatusMenuBarControlViewBinding.padControlView
            .setBackgroundResource(R.drawable.game_setting_dialog_game_pad_control_view)
    }
    gameStatusMenuBarControlViewBinding.rlGamePadShow.setOnClickListener {
        onGamePadShowClick(gameStatusMenuBarControlViewBinding, it)
    }
    gameStatusMenuBarControlViewBinding.gameButtonHint.setOnClickListener {
        onGameButtonHintClick(gameStatusMenuBarControlViewBinding, it)
    }
    gameStatusMenuBarControlViewBinding.gamePadShowName.setOnClickListener {
        onGamePadTagClick(dialogView, it)
    }
    return gameStatusMenuBarControlViewBinding.root
}

/**
 * //画面显示
 * //清晰度显示
 */
internal fun dialogFrameView(mContext: Context, dialogView: GameMenuSettingDialogView, onScreenChangeListener: OnScreenChangeListener?): View {
    val gameStatusMenuBarFrameViewBinding = GameStatusMenuBarFrameViewBinding.inflate(
        LayoutInflater.from(mContext)
    )
    val screenLayouts: MutableList<Pair<TextView, VideoGravity>> =
        mutableListOf(
            Pair(gameStatusMenuBarFrameViewBinding.screenTypeResize, VideoGravity.Resize),
            Pair(gameStatusMenuBarFrameViewBinding.screenTypeResizeaspect, VideoGravity.ResizeAspect)
        )
    // A mutable holder shared by showScreenSelection and every tile's click listener, so all of
    // them read and update the same current mode.
    val videoGravityRef = Ref.ObjectRef<VideoGravity>()
    // The saved display mode is an index into this two-element array: 0 selects Resize and 1
    // selects ResizeAspect. It must stay within that range.
    videoGravityRef.element = arrayOf(VideoGravity.Resize, VideoGravity.ResizeAspect)[ComSPHelper.getDisPlayMode()]
    showScreenSelection(screenLayouts, videoGravityRef)
    screenLayouts.forEach {
        val videoGravity = it.second
        // The tile's own VideoGravity is copied into a local first, so each listener passes the
        // value for its own tile.
        it.first.setOnClickListener {
            onScreenModeClick(videoGravityRef, videoGravity, onScreenChangeListener, screenLayouts, it)
        }
    }

    val qualityLayouts: MutableList<Pair<TextView, Definition>> = mutableListOf(
        Pair(gameStatusMenuBarFrameViewBinding.fluent, Definition.Fluent),
        Pair(gameStatusMenuBarFrameViewBinding.supDefinition, Definition.SupDefinition)
    )
    val qualityRef = Ref.ObjectRef<Definition>()
    // The saved definition is used as an ordinal of Definition, so reordering the enum would
    // change what a stored value means.
    qualityRef.element = Definition.values()[ComSPHelper.getDefinition()]
    showQualitySelection(qualityLayouts, qualityRef)
    qualityLayouts.forEach {
        val definition = it.second
        it.first.setOnClickListener {
            onQualityModeClick(qualityRef, definition, onScreenChangeListener, qualityLayouts, it)
        }
    }
    return gameStatusMenuBarFrameViewBinding.root
}

private fun showQualitySelection(qualityLayouts: List<Pair<TextView, Definition>>, qualityRef: Ref.ObjectRef<Definition>) {
    for (pair in qualityLayouts) {
        val layout = pair.first
        val definition = pair.second
        // The page has no BluRay tile, so a stored BluRay definition highlights the SupDefinition
        // tile instead.
        layout.isSelected = definition == qualityRef.element || (qualityRef.element == Definition.BluRay && definition == Definition.SupDefinition)
    }
}

/**
 * Marks only the tile whose gravity equals the holder's value as selected, and clears every other
 * tile.
 */
private fun showScreenSelection(screenLayouts: List<Pair<TextView, VideoGravity>>, videoGravityRef: Ref.ObjectRef<VideoGravity>) {
    for (pair in screenLayouts) {
        val layout = pair.first
        val videoGravity = pair.second
        layout.isSelected = videoGravity == (videoGravityRef.element)
    }
}

/**
 * //反馈问题类型
 * //问题描述
 * //联系人方式
 */
internal fun feedbackFrameView(
    mContext: Context,
    dialogView: GameMenuSettingDialogView,
    onScreenChangeListener: OnScreenChangeListener?
): View {
    val gameStatusMenuBarFeedbackViewBinding = GameStatusMenuBarFeedbackViewBinding.inflate(
        LayoutInflater.from(mContext)
    )
    var list: MutableList<GameFeedbackLabelModel>
    // An empty stored label string falls back to one built-in "other" label with type "99",
    // checked by default. Otherwise the stored JSON is parsed into the label list.
    with(ComSPHelper.getFeedbackLabel()) {
        if (isEmpty()) {
            list = ArrayList()
            GameFeedbackLabelModel().apply {
                isChecked = true
                status = "1"
                type = "99"
                title = mContext.getString(R.string.setting_feedback_other)
            }.also { model ->
                list.add(model)
            }
        } else {
            list = ComGsonUtils.jsonToList(this, GameFeedbackLabelModel::class.java)
        }
    }
    // The first label always starts checked, so this step relies on the list having at least one
    // entry.
    list[0].isChecked = true
    val adapter = GameFeedbackLabelItemAdapter(mContext).apply {
        setOnItemClickListener(object : GameFeedbackLabelItemAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The adapter's list and this list are expected to be the same objects, so
                // flipping the flag here and then refreshing the row shows the new state.
                list[position].isChecked = !list[position].isChecked
                notifyItemChanged(position)
            }
        })
    }
    gameStatusMenuBarFeedbackViewBinding.rvLabel.adapter = adapter
    adapter.setData(list)
    // Filters run in array order: the emoji filter first, then a cap of 200 characters on the
    // description.
    gameStatusMenuBarFeedbackViewBinding.etDes.filters =
        arrayOf(
            inputFilter,
            InputFilter.LengthFilter(200)
        )
    gameStatusMenuBarFeedbackViewBinding.tvCommit.setOnClickListener2 {
        var titleStirng = ""
        // Joins the type of each checked label with commas in list order. For example, checked
        // labels with types "1" and "99" produce "1,99".
        list.forEach {
            if (it.isChecked) {
                if (titleStirng.isEmpty()) {
                    titleStirng = it.type
                } else {
                    titleStirng += "," + it.type
                }
            }
        }
        // With nothing checked, the request is not sent and a toast asks for at least one
        // selection.
        if (titleStirng.isEmpty()) {
            ComToastUtils.makeText(
                mContext.getString(R.string.setting_feedback_minimum_selection)
            ).show()
            return@setOnClickListener2
        }
        // The description and contact text are trimmed before sending.
        val problemDes = gameStatusMenuBarFeedbackViewBinding.etDes.text?.trim().toString()
        val contactWay = gameStatusMenuBarFeedbackViewBinding.etContact.text?.trim().toString()
        GameApikeyLoader.addGameFeedback(
            titleStirng,
            problemDes,
            contactWay,
            object : GameApiCallback {
                override fun onSuccess(requestType: String, result: Any) {
                    ComToastUtils.makeText(
                        mContext.getString(R.string.setting_feedback_success)
                    ).show()
                    // The dialog closes only on success. On failure it stays open and shows the
                    // message from the callback.
                    dialogView.dismiss()
                }

                override fun onFail(requestType: String, msg: String?) {
                    ComToastUtils.makeText(msg).show()
                }
            }
        )
    }
    return gameStatusMenuBarFeedbackViewBinding.root
}

/**
 * The game modifier page is built by the same code as the voice page.
 */
internal fun gameModifierFrameView(mContext: Context, dialogView: GameMenuSettingDialogView, onScreenChangeListener: OnScreenChangeListener?): View {
    return voiceFrameView(mContext, dialogView, onScreenChangeListener)
}

internal fun voiceFrameView(
    mContext: Context,
    dialogView: GameMenuSettingDialogView,
    onScreenChangeListener: OnScreenChangeListener?
): View {
    val gameStatusMenuBarVoiceViewBinding = GameStatusMenuBarVoiceViewBinding.inflate(
        LayoutInflater.from(mContext)
    )
    gameStatusMenuBarVoiceViewBinding.voiceBtn.isChecked = ComSPHelper.getVoiceStatus()
    // Attached after the initial isChecked is set, so restoring the saved state does not save
    // again or notify the listener.
    gameStatusMenuBarVoiceViewBinding.voiceBtn.setOnCheckedChangeListener { buttonView, isChecked ->
        onVoiceSwitchChanged(onScreenChangeListener, buttonView, isChecked)
    }
    // Tapping the sharpness area toggles the switch. The toggle then runs the checked-change
    // listener, which saves and reports the new state.
    gameStatusMenuBarVoiceViewBinding.sharpnessFluency.setOnClickListener {
        toggleVoiceButton(gameStatusMenuBarVoiceViewBinding, it)
    }
    return gameStatusMenuBarVoiceViewBinding.root
}

/**
 * 保存 Shack 开关状态
 */
fun onGameShackClick(gameStatusMenuBarControlViewBinding: GameStatusMenuBarControlViewBinding, view: View) {
    // A CompoundButton toggles itself before its click listener runs, so isChecked already holds
    // the new value here.
    ComSPHelper.putComGameShack(gameStatusMenuBarControlViewBinding.gameButtonShack.isChecked)
}

/**
 * 处理语音开关点击事件
 */
private fun toggleVoiceButton(gameStatusMenuBarVoiceViewBinding: GameStatusMenuBarVoiceViewBinding, view: View) {
    // Goes through toggle() rather than saving directly, so this path and a direct tap on the
    // switch share onVoiceSwitchChanged.
    gameStatusMenuBarVoiceViewBinding.voiceBtn.toggle()
}

/**
 * 处理手柄显示点击事件
 */
fun onGameButtonHintClick(gameStatusMenuBarControlViewBinding: GameStatusMenuBarControlViewBinding, view: View) {
    // Runs after the switch has toggled itself. When checked, it hides the name, uses the white
    // and gray backgrounds, and passes "1" to checkShowGamePad. When unchecked, it does the
    // reverse and passes "0".
    gameStatusMenuBarControlViewBinding.gamePadShowName.visibility =
        if (gameStatusMenuBarControlViewBinding.gameButtonHint.isChecked) View.GONE else View.VISIBLE
    if (gameStatusMenuBarControlViewBinding.gameButtonHint.isChecked) {
        gameStatusMenuBarControlViewBinding.rlGamePadShow
            .setBackgroundResource(R.drawable.game_setting_dialog_game_pad_control_item_bg_white)
        gameStatusMenuBarControlViewBinding.padControlView
            .setBackgroundResource(R.drawable.game_setting_dialog_game_pad_control_gray_view)
        checkShowGamePad("1")
    } else {
        gameStatusMenuBarControlViewBinding.rlGamePadShow
            .setBackgroundResource(R.drawable.game_setting_dialog_game_pad_control_item_bg)
        gameStatusMenuBarControlViewBinding.padControlView
            .setBackgroundResource(R.drawable.game_setting_dialog_game_pad_control_view)
        checkShowGamePad("0")
    }
}

/**
 * 关闭弹窗并发送自定义手柄事件
 */
private fun onGamePadTagClick(gameMenuSettingDialogView: GameMenuSettingDialogView, view: View) {
    // The dialog is dismissed before the event is posted, so whatever handles
    // GAME_DEFINE_GAME_PAD_TAG runs with the menu already closed.
    gameMenuSettingDialogView.dismiss()
    ComEventBusMessage<String>().apply {
        strEventIndex = "FROM_GAME_CONTROL_TYPE_TO_GAME_EVENT_INDEXS"
        strEventType = "GAME"
        strEventTag = GameEventTag.GAME_DEFINE_GAME_PAD_TAG
        msg = "1"
    }.also {
        ComEventBusUtils.newInstance().sendEvent(it)
    }
}

/**
 * 处理语音开关切换事件
 */
private fun onVoiceSwitchChanged(onScreenChangeListener: OnScreenChangeListener?, view: CompoundButton, checked: Boolean) {
    // Saves the state first and then notifies the listener, if one was given. With no listener,
    // only the saved preference changes.
    ComSPHelper.putVoiceStatus(checked)
    onScreenChangeListener?.onSwitchVoiceChanged(checked)
}

/**
 * 处理清晰度点击事件
 */
internal fun onQualityModeClick(
    qualityRef: Ref.ObjectRef<Definition>,
    definition: Definition,
    onScreenChangeListener: OnScreenChangeListener?,
    qualityLayouts: List<Pair<TextView, Definition>>,
    view: View,
) {
    // Clicking the tile that is already selected does nothing. If BluRay is stored, clicking
    // SupDefinition still counts as a change, because the values differ, and the listener receives
    // SupDefinition.
    if (qualityRef.element != definition) {
        qualityRef.element = definition
        showQualitySelection(qualityLayouts, qualityRef)
        onScreenChangeListener?.onDefinitionChanged(definition)
    }
}

/**
 * 处理画面显示点击事件
 */
internal fun onScreenModeClick(
    screenRef: Ref.ObjectRef<VideoGravity>,
    videoGravity: VideoGravity,
    onScreenChangeListener: OnScreenChangeListener?,
    screenLayouts: List<Pair<TextView, VideoGravity>>,
    view: View,
) {
    // Same rule as the definition handler: updates the shared holder, refreshes the highlight and
    // notifies only when the mode actually changes.
    if (screenRef.element != videoGravity) {
        screenRef.element = videoGravity
        showScreenSelection(screenLayouts, screenRef)
        onScreenChangeListener?.onScreenChanged(videoGravity)
    }
}

/**
 * 点击手柄显示区域时隐藏手柄
 */
fun onGamePadShowClick(gameStatusMenuBarControlViewBinding: GameStatusMenuBarControlViewBinding, view: View) {
    // Puts the page into the unchecked look whatever its state was before.
    gameStatusMenuBarControlViewBinding.rlGamePadShow
        .setBackgroundResource(R.drawable.game_setting_dialog_game_pad_control_item_bg)
    gameStatusMenuBarControlViewBinding.padControlView
        .setBackgroundResource(R.drawable.game_setting_dialog_game_pad_control_view)
    gameStatusMenuBarControlViewBinding.gamePadShowName.visibility = View.VISIBLE
    // Unchecking from code fires no click listener, so onGameButtonHintClick does not run. This
    // method therefore calls checkShowGamePad("0") itself.
    gameStatusMenuBarControlViewBinding.gameButtonHint.isChecked = false
    checkShowGamePad("0")
}
