/*
 * Shows a cancelable reminder dialog with an optional description and a toggleable checkbox row,
 * and reports the user's choice through the result helpers. onCreate reads the description
 * argument and restores the checked flag from saved state. onViewCreated binds the views, applies
 * the description, draws the checkbox and wires the clicks. onSaveInstanceState writes the flag
 * back so it survives recreation. Confirm publishes the checked value and then dismisses. A back
 * press or an outside touch publishes only a cancel action.
 */
package com.app.main.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.W_2
import com.google.android.material.button.e_2
import app.resources.ColorRes
import app.res2.LayoutIds
import app.res2.UiDrawables
import app.res2.ViewIds

/**
 * 进入游戏提醒弹窗
 * 带复选框
 */
class StartGameRemindDialog : RestorableDialog() {
    /**
     * A null or empty value keeps the layout's default description text.
     */
    private var description: String? = null
    /**
     * Toggled by the checkbox row, restored in onCreate and saved under KEY_CHECKED.
     */
    private var checked: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val metrics = resources.displayMetrics
        // The width is 90% of the screen, capped at 480dp. For example, 1080px at density 3 gives
        // min(972, 1440) = 972px.
        val width = minOf((metrics.widthPixels * 0.9f).toInt(), (480 * metrics.density).toInt())
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutIds.dialog_start_game_remind, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleView = view.findViewById<TextView>(ViewIds.dialog_title)
        val descView = view.findViewById<TextView>(ViewIds.dialog_desc)
        val checkBox = view.findViewById<View>(ViewIds.alert_choose_back)
        val checkBoxImage = view.findViewById<ImageView>(ViewIds.alert_choose_btn)
        val checkBoxText = view.findViewById<TextView>(ViewIds.archives_time)
        val confirmButton = view.findViewById<TextView>(ViewIds.dialog_confirm)

        // 配置复选框的无障碍功能（描述复选框控件本身，而不是文本）
        checkBox.contentDescription = checkBoxText.text
        W_2.l(checkBox, e_2(this, 4))
        // The icon and label are excluded from accessibility, so the row is announced once using
        // the label text copied above.
        checkBoxImage.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        checkBoxText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        // 仅在有描述时覆盖默认内容
        if (!description.isNullOrEmpty()) {
            descView.text = description
        }

        // 初始化复选框状态
        updateCheckBox(checkBoxImage, checkBoxText)

        // 复选框点击事件
        checkBox.setOnClickListener {
            // Flips the flag first and then redraws, so the icon matches the new state.
            checked = !checked
            updateCheckBox(
                checkBoxImage,
                checkBoxText
            )
        }

        // 确定按钮点击事件
        confirmButton.setOnClickListener {
            // The result is published before dismissing, and the map carries the checked flag as
            // it is at the time of the click.
            publishResult(
                RESULT_SOURCE_START_GAME,
                ACTION_CONFIRM,
                mapOf(KEY_CHECKED to checked)
            )
            dismissDialog()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Reached on a back press or an outside touch, since both are enabled in onCreateDialog.
        // No checked value is sent.
        publishResultSimple(RESULT_SOURCE_START_GAME, ACTION_CANCEL)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_CHECKED, checked)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        description = arguments?.getString(ARG_DESCRIPTION)
        // A null bundle on first creation, or a missing key, both give false.
        checked = savedInstanceState?.getBoolean(KEY_CHECKED) ?: false
    }

    /**
     * Redraws the checkbox icon from the checked flag. It is called once at setup and again after
     * each toggle.
     */
    private fun updateCheckBox(image: ImageView, text: TextView) {
        if (checked) {
            image.setImageResource(UiDrawables.ui_account_check_selected)
            text.setTextColor(requireContext().getColor(ColorRes.color_text_secondary))
        } else {
            image.setImageResource(UiDrawables.ui_account_check_empty)
            text.setTextColor(requireContext().getColor(ColorRes.color_text_secondary))
        }
    }

    companion object {
        // 常量定义
        const val ARG_DESCRIPTION = "description"

        // 返回值常量
        const val RESULT_SOURCE_START_GAME = "hyfun.remind.action"
        const val ACTION_CONFIRM = "ok"
        const val ACTION_CANCEL = "cancel"
        const val KEY_CHECKED = "checked"
    }
}
