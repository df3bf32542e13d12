/*
 * Shows a two-button confirmation dialog tied to an AppCompatActivity's lifecycle. The constructor
 * registers it as an observer so the activity's destruction dismisses it, and dismiss unregisters
 * it and clears the shared current reference when that points here. onCreate builds the views and
 * wires both buttons to run their callback and then dismiss, and onStart sizes the window once it
 * is shown.
 */
package com.jz.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jz.common.R
import java.lang.ref.WeakReference

class ConfirmDialog(
    context: Context,
    private val title: String,
    private val content: String,
    private val confirmText: String,
    private val cancelText: String,
    @JvmField val onConfirm: () -> Unit,
    @JvmField val onCancel: () -> Unit
) : Dialog(context), DefaultLifecycleObserver {

    private val showCancel = true

    /**
     * The context must be an AppCompatActivity; any other context throws ClassCastException at
     * construction.
     */
    private val activity = context as AppCompatActivity

    init {
        // 绑定 Activity 生命周期
        activity.lifecycle.addObserver(this)
    }

    companion object {
        /**
         * Shared weak handle to one dialog, so it never keeps a dismissed dialog or its activity
         * alive.
         */
        var current: WeakReference<ConfirmDialog?> = WeakReference(null)
    }

    override fun dismiss() {
        // The finally block unregisters the observer even if the dismissal throws. It clears
        // current only while that still holds this instance, so a newer dialog stored there stays.
        try {
            super.dismiss()
        } finally {
            activity.lifecycle.removeObserver(this)
            if (current.get() === this) {
                current.clear()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<Dialog>.onCreate(savedInstanceState)
        // Must precede setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setType(WindowManager.LayoutParams.TYPE_APPLICATION)
        }
        setContentView(R.layout.dialog_common)

        val tvTitle = findViewById<TextView>(R.id.tv_dialog_title)
        val tvContent = findViewById<TextView>(R.id.tv_dialog_content)
        val btnConfirm = findViewById<Button>(R.id.btn_dialog_confirm)
        val btnCancel = findViewById<Button>(R.id.btn_dialog_cancel)

        tvTitle.text = title
        tvContent.text = content
        btnConfirm.text = confirmText
        btnCancel.text = cancelText
        btnCancel.isVisible = showCancel

        btnConfirm.setOnClickListener {
            onConfirm()
            dismiss()
        }
        btnCancel.setOnClickListener {
            onCancel()
            dismiss()
        }

        // Back presses and outside taps close the dialog without calling onCancel.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
    }

    override fun onStart() {
        super<Dialog>.onStart()

        val density = context.resources.displayMetrics.density
        val screenWidth = context.resources.displayMetrics.widthPixels
        val padding = context.resources.getDimensionPixelSize(R.dimen.ui_page_gutter) * 2
        val maxWidth = (480 * density).toInt()
        // The width is the screen minus a gutter on each side, capped at 480 dp, and replaces the
        // wrap-content width from onCreate. For example, 1080 px at density 3 with a 48 px gutter
        // gives min(984, 1440) = 984 px.
        val targetWidth = minOf(screenWidth - padding, maxWidth)

        window?.setLayout(targetWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
