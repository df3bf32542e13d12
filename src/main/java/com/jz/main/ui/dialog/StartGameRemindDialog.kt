/*
 * Shows a reminder dialog before a game starts, with one toggleable row and a confirm button. The
 * toggle state lives in isChecked: onCreate restores it from saved state, onSaveInstanceState
 * stores it, and each row click flips it and refreshes the icon and label through
 * updateCheckboxState. An accessibility delegate reports the row as a checkable CheckBox whose
 * checked state is read from isChecked. Confirm sends "confirm" with a bundle holding gameId, the
 * checked flag and the session generation and userId captured in newInstance. Cancelling by back
 * press or outside touch sends "cancel" with no bundle.
 */
package com.jz.main.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.jz.common.sp.UserManager
import com.jz.main.R

import kotlin.math.min

/**
 * 进入游戏前的提醒弹窗
 *
 */
class StartGameRemindDialog : RestorableDialog() {

    /**
     * The row click toggles this, the accessibility delegate reads it, and the confirm result
     * copies it under CHECKED.
     */
    internal var isChecked = false
    private var descriptionText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 获取传递的描述内容
        descriptionText = arguments?.getString(ARG_DESCRIPTION)
        // A fresh instance has no saved state, so it starts unchecked; only a recreated dialog
        // takes the stored value.
        if (savedInstanceState != null) {
            isChecked = savedInstanceState.getBoolean(CHECKED, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_start_game_remind, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // 设置透明背景
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    /**
     * Both back press and touching outside land here, because onCreateDialog enables both.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendResult(RESULT, "cancel")
    }

    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        // Width is 90% of the screen, capped at 480dp; at density 2.0 a 1080px screen gives
        // min(972, 960) = 960px, and a 720px screen gives min(648, 960) = 648px.
        val maxWidth = (dm.density * 480).toInt()
        val width = min((dm.widthPixels * 0.9f).toInt(), maxWidth)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleView = view.findViewById<TextView>(R.id.dialog_title)
        val descView = view.findViewById<TextView>(R.id.dialog_desc)
        // 勾选行
        val alertChooseBack = view.findViewById<View>(R.id.alert_choose_back)
        val alertChooseBtn = view.findViewById<ImageView>(R.id.alert_choose_btn)
        val archivesTime = view.findViewById<TextView>(R.id.archives_time)
        val confirmBtn = view.findViewById<TextView>(R.id.dialog_confirm)

        // The row takes the label's text as its description so it is announced as one element; the
        // icon and label are then hidden from accessibility below.
        alertChooseBack.contentDescription = archivesTime.text
        // 确保 CheckBox 有正确的角色信息
        ViewCompat.setAccessibilityDelegate(alertChooseBack, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = "android.widget.CheckBox"
                info.isCheckable = true
                // isChecked is read each time node info is built, so the reported state follows
                // the latest toggle.
                info.isChecked = isChecked
            }
        })
        alertChooseBtn.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        archivesTime.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        // 描述不为空时替换布局中的默认描述
        if (!descriptionText.isNullOrEmpty()) {
            descView.text = descriptionText
        }

        // 勾选行
        alertChooseBack.setOnClickListener {
            isChecked = !isChecked
            updateCheckboxState(alertChooseBtn, archivesTime)
            // 发送无障碍事件通知状态变化
            alertChooseBack.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        }

        // 初始化 CheckBox 状态
        updateCheckboxState(alertChooseBtn, archivesTime)

        confirmBtn.setOnClickListener {
            // 防止重复点击
            confirmBtn.isEnabled = false
            val result = Bundle().apply {
                putString("gameId", arguments?.getString("gameId"))
                putBoolean(CHECKED, isChecked)
                // These are the values captured in newInstance, not read at confirm time; a
                // missing argument or key yields -1.
                putLong("generation", arguments?.getLong("generation", -1) ?: -1)
                putLong("userId", arguments?.getLong("userId", -1) ?: -1)
            }
            sendResult(RESULT, "confirm", result)
            dismiss()
        }
    }

    /**
     * 更新勾选图标和文字颜色
     */
    internal fun updateCheckboxState(checkImage: ImageView, checkText: TextView) {
        if (isChecked) {
            checkImage.setImageResource(R.drawable.ui_account_check_selected)
            checkText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.jz.common.R.color.color_text_secondary
                )
            )
        } else {
            checkImage.setImageResource(R.drawable.ui_account_check_empty)
            checkText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.jz.common.R.color.color_text_secondary
                )
            )
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same CHECKED key that onCreate reads back.
        outState.putBoolean(CHECKED, isChecked)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val RESULT = "hyfun.remind.action"
        const val GAME_ID = "gameId"
        const val CHECKED = "checked"
        private const val ARG_DESCRIPTION = "description"

        /**
         * 创建弹窗实例
         * @param description 描述内容（可选，不传则显示布局中的默认描述）
         * @param gameId 游戏 ID
         */
        fun newInstance(description: String? = null,gameId: String): StartGameRemindDialog {
            return StartGameRemindDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_DESCRIPTION, description)
                    putString("gameId", gameId)
                    putLong("generation", UserManager.sessionSnapshot()?.generation ?: -1)
                    putLong("userId", UserManager.sessionSnapshot()?.userId ?: -1)
                }
            }
        }
    }
}
