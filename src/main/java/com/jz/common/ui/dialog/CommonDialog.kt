/*
 * Shows a title, content and confirm/cancel dialog on an AppCompatActivity, and tracks at most one
 * instance through a weak reference in the companion. show rejects finishing or destroyed hosts
 * and ignores the request while the tracked dialog is showing on the same activity. Otherwise it
 * dismisses the old dialog and shows a new one. Each dialog observes its host's lifecycle and
 * dismisses itself on destroy. dismiss removes that observer and clears the tracked reference only
 * when it still points to this dialog. onStart sizes the window to the screen width minus gutters,
 * capped at 480dp.
 */
package com.jz.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.jz.common.R
import java.lang.ref.WeakReference

/**
 * 通用弹窗。
 * 
 * 特性：
 * - 支持 lifecycle 感知，Activity destroy 时自动销毁自身。
 * - 单例模式管理，防止重复弹窗。
 * - 支持隐藏取消按钮，仅显示确认按钮。
 *
 * 使用方式：
 * ```kotlin
 * CommonDialog.show(context, title = "提示", content = "内容", confirmText = "确定")
 * CommonDialog.hide()
 * ```
 */
class CommonDialog private constructor(
    context: Context,
    private val title: String,
    private val content: String,
    private val confirmText: String = "确认",
    private val cancelText: String = "取消",
    private val onConfirm: (() -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null,
    private val showCancelButton: Boolean = true
) : Dialog(context), DefaultLifecycleObserver {
    
    companion object {
        /**
         * 显示弹窗（单例防重）。
         * 
         * @param context 必须是 AppCompatActivity，否则不显示
         * @param title 弹窗标题
         * @param content 弹窗内容
         * @param confirmText 确认按钮文本
         * @param cancelText 取消按钮文本
         * @param onConfirm 确认按钮回调
         * @param onCancel 取消按钮回调
         * @param showCancelButton 是否显示取消按钮，false 时仅显示确认按钮
         */
        fun show(
            context: Context,
            title: String,
            content: String,
            confirmText: String = "确认",
            cancelText: String = "取消",
            onConfirm: (() -> Unit)? = null,
            onCancel: (() -> Unit)? = null,
            showCancelButton: Boolean = true
        ) {
            // Other contexts are ignored, so the cast to the host activity below never fails for
            // dialogs built here.
            if (context !is AppCompatActivity) return
            if (context.isFinishing || context.isDestroyed || context.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return
            }
            
            // 如果已有实例持有同一个 Activity 且正在显示，则忽略新弹窗
            val existingDialog = instance.get()
            if (existingDialog != null) {
                // A tracked dialog on another activity, or one no longer showing, does not block
                // the request and is dismissed instead.
                if (existingDialog.host === context && existingDialog.isShowing) {
                    return
                }
                // 否则立即 dismiss 旧弹窗
                existingDialog.dismiss()
            }
            
            val dialog = CommonDialog(
                context = context,
                title = title,
                content = content,
                confirmText = confirmText,
                cancelText = cancelText,
                onConfirm = onConfirm,
                onCancel = onCancel,
                showCancelButton = showCancelButton
            )
            // Only a weak reference is kept, so hide and isShowing see null once the dialog has
            // been collected.
            instance = WeakReference(dialog)
            dialog.show()
        }
        
        /**
         * 隐藏当前显示的弹窗。
         */
        fun hide() {
            instance.get()?.dismiss()
            instance.clear()
        }
        
        /**
         * 检查弹窗是否正在显示。
         */
        fun isShowing(): Boolean = instance.get()?.isShowing == true
        
        private var instance: WeakReference<CommonDialog?> = WeakReference(null)
    }
    
    /**
     * Throws ClassCastException for other contexts; the private constructor is reached only
     * through show, which checks the type first.
     */
    private val host = context as AppCompatActivity
    
    init {
        // The observer is registered at construction and removed in dismiss, so an activity
        // destroyed while the dialog is open dismisses it.
        host.lifecycle.addObserver(this)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super<Dialog>.onCreate(savedInstanceState)
        // Must come before setContentView, which Dialog requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // onStart later resets the width, so only the height setting here lasts.
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setType(WindowManager.LayoutParams.TYPE_APPLICATION)
        }
        
        setContentView(R.layout.dialog_common)
        initViews()
        
        setCancelable(true)
        // Back-press or outside-touch cancellation closes the dialog without calling the onCancel
        // callback.
        setCanceledOnTouchOutside(true)
    }
    
    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
    }
    
    private fun initViews() {
        val tvTitle = findViewById<TextView>(R.id.tv_dialog_title)
        val tvContent = findViewById<TextView>(R.id.tv_dialog_content)
        val btnConfirm = findViewById<Button>(R.id.btn_dialog_confirm)
        val btnCancel = findViewById<Button>(R.id.btn_dialog_cancel)
        
        tvTitle.text = title
        tvContent.text = content
        btnConfirm.text = confirmText
        btnCancel.text = cancelText
        
        // 控制是否显示取消按钮
        btnCancel.isVisible = showCancelButton
        
        btnConfirm.setOnClickListener { onConfirmClick(it) }
        btnCancel.setOnClickListener { onCancelClick(it) }
    }
    
    private fun onConfirmClick(view: View) {
        // The callback runs while this dialog is still showing, so calling show for the same
        // activity from inside it is ignored.
        onConfirm?.invoke()
        dismiss()
    }
    
    private fun onCancelClick(view: View) {
        onCancel?.invoke()
        dismiss()
    }
    
    override fun onStart() {
        super<Dialog>.onStart()
        // Example: width 1080px, density 3, gutter 48px gives surface 984 against comfortable
        // 1440, so the width is 984. Width 2560px, density 2, gutter 64px gives 2432 against 960,
        // so the width is 960.
        val density = context.resources.displayMetrics.density
        val surfaceWidth = context.resources.displayMetrics.widthPixels -
            context.resources.getDimensionPixelSize(R.dimen.ui_page_gutter) * 2
        val comfortableWidth = (480 * density).toInt()
        window?.setLayout(minOf(surfaceWidth, comfortableWidth), WindowManager.LayoutParams.WRAP_CONTENT)
    }
    
    override fun dismiss() {
        try {
            super.dismiss()
        } finally {
            // Inside finally so the observer is removed and the reference cleared even if
            // super.dismiss throws.
            host.lifecycle.removeObserver(this)
            // 只从单例中清理当前实例
            if (instance.get() === this) {
                instance.clear()
            }
        }
    }
}
