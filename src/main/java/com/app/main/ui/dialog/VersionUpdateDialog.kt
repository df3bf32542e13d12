/*
 * Shows an update prompt that back presses and outside touches cannot dismiss. Its text, store
 * url, force flag and target version come from fragment arguments. onCreate reads these and
 * dismisses at once unless ThresholdChecker.isNumberGreaterThan accepts the current version code
 * against targetVersionCode. onResume repeats that check on every resume. The update button tries
 * to open the store, publishes an update action, and dismisses only when the dialog is not forced.
 * The cancel button is hidden when forced; otherwise it publishes cancel and dismisses.
 */
package com.app.main.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.jz.common.utils.LogUtils
import com.app.main.data.model.ThresholdChecker
import app.identity.AppConfig
import app.res2.LayoutIds
import app.res2.ViewIds

/**
 * 版本更新提示弹窗显示
 * 包含版本更新说明、立即更新按钮（跳转到应用市场）和可选的取消按钮
 *
 * 版本检查通过 targetVersionCode 参数传入。
 */
class VersionUpdateDialog : RestorableDialog() {
    private var description: String? = null
    private var url: String? = null
    /**
     * When true, the cancel button is hidden and update clicks leave the dialog open.
     */
    private var force: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false) // 不可点击外部关闭
        dialog.setCanceledOnTouchOutside(false)

        // 设置 Dialog 背景为透明，让布局文件控制背景样式
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        return dialog
    }

    override fun onStart() {
        super.onStart()

        // 设置宽度：屏幕宽度的 90%，最大宽度 480dp，高度自适应
        val display = resources.displayMetrics
        val width = (display.widthPixels * 0.9f).toInt()
        val maxWidth = (480 * display.density).toInt()
        // For example, 720px at density 2 gives min(648, 960) = 648px.
        val finalWidth = minOf(width, maxWidth)

        // Assigning the edited attributes back to the window is what applies the new size.
        dialog?.window?.let { window ->
            val params = window.attributes
            params.width = finalWidth
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT // 高度自适应
            window.attributes = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        description = arguments?.getString(ARG_DESCRIPTION)
        url = arguments?.getString(ARG_URL)
        // A missing key or null arguments both give false.
        force = arguments?.getBoolean(ARG_FORCE) ?: false

        // 不可点击外部或按返回键关闭
        isCancelable = false

        // 未满足目标版本条件时不显示
        if (!isTargetVersionReached()) {
            // The dismissal happens during creation. The same check runs again in onResume.
            dismissDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.dialog_version_update, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvContent = view.findViewById<TextView>(ViewIds.tv_content)
        val btnUpdate = view.findViewById<Button>(ViewIds.btn_update)
        val btnCancel = view.findViewById<Button>(ViewIds.btn_cancel)

        // 设置内容
        tvContent.text = description ?: ""

        // 根据 force 决定是否显示"取消"按钮
        if (force) {
            btnCancel.visibility = View.GONE
        } else {
            btnCancel.visibility = View.VISIBLE
        }

        // 立即更新按钮点击事件
        btnUpdate.setOnClickListener {
            // The Boolean from handleUpdateClick is ignored, so the update action is published
            // whether or not the store opened.
            val openMarket: (String) -> Boolean = ::handleUpdateClick
            openMarket(url.orEmpty())
            publishResultSimple(RESULT_SOURCE_VERSION_UPDATE, ACTION_UPDATE)
            // A forced dialog stays open after the click, so the only path onward is updating.
            if (!force) {
                dismissDialog()
            }
        }

        // 取消按钮点击事件（仅在非强制弹窗时存在）
        btnCancel.setOnClickListener {
            publishResultSimple(RESULT_SOURCE_VERSION_UPDATE, ACTION_CANCEL)
            dismissDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // 在 onResume 中再次检查，确保每次对话框恢复时都检查 targetVersionCode
        if (!isTargetVersionReached()) {
            dismissDialog()
        }
    }

    /**
     * 检查目标版本是否达到配置要求
     * 从参数 targetVersionCode 获取版本号并与当前版本号比较。
     */
    private fun isTargetVersionReached(): Boolean {
        // May be null if the argument was not supplied. It is read on every call, so onCreate and
        // onResume compare against the same value.
        val targetVersionCode = arguments?.getString(ARG_TARGET_VERSION_CODE)
        // Throws instead of returning false, so a missing AppConfig.init fails in onCreate or
        // onResume.
        if (!AppConfig.initialized) {
            throw IllegalStateException("AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()")
        }
        return ThresholdChecker.isNumberGreaterThan(
            AppConfig.versionCode,
            targetVersionCode
        )
    }

    /**
     * 处理立即更新按钮点击，打开 Google Play
     * @return 是否成功打开
     */
    private fun handleUpdateClick(url: String): Boolean {
        // Stays false when there is no activity or when any exception occurs. Exceptions,
        // including the AppConfig check below, are caught and logged rather than rethrown.
        var opened = false
        try {
            val activity = activity
            if (activity == null) {
                LogUtils.logError(TAG, "Activity 为空，无法打开 Google Play")
            } else {
                if (!AppConfig.initialized) {
                    throw IllegalStateException("AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()")
                }
                // The first handler checks that the store app can take the intent, the second starts it.
                opened = com.google.firebase.b.a(
                    url,
                    AppConfig.packageName,
                    IntentHandler(activity, 0),
                    IntentHandler(activity, 1)
                )
            }
        } catch (e: Exception) {
            LogUtils.logError(TAG, "打开 Google Play 失败: ${e.message}")
        }
        return opened
    }

    companion object {
        // 常量定义
        private const val TAG = "VersionUpdateDialog"

        // 返回值常量
        const val RESULT_SOURCE_VERSION_UPDATE = "hyfun.version.update"
        const val ACTION_UPDATE = "update"
        const val ACTION_CANCEL = "cancel"

        // 参数常量
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_URL = "url"
        private const val ARG_FORCE = "force"
        private const val ARG_TARGET_VERSION_CODE = "targetVersionCode"
    }
}
