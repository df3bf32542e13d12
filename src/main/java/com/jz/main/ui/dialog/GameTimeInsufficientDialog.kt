/*
 * Shows a cancelable dialog with a transparent background that tells the user their game time has
 * run out. onStart sets its width to the smaller of 90% of the screen width and 480 dp. Each of
 * its two buttons sends a choice under RESULT through sendResult and then dismisses, which also
 * runs RestorableDialog's dismissal signal.
 */
package com.jz.main.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import com.jz.main.R
import com.jz.main.ui.activity.MemberActivity

/**
 * 游戏时长不足弹窗。
 * 通过父 FragmentManager 的结果回传选择结果。
 */
class GameTimeInsufficientDialog : RestorableDialog() {

    companion object {
        const val RESULT = "hyfun.time.action"

        fun newInstance(): GameTimeInsufficientDialog {
            return GameTimeInsufficientDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_game_time_insufficient, container, false)
    }

    override fun onStart() {
        super.onStart()
        // When there is no dialog window yet, the window keeps its default size.
        val window = dialog?.window ?: return
        val metrics = resources.displayMetrics
        val params = window.attributes
        // For example, a 1080 px screen at density 3 gives min(972, 1440) = 972 px, and a 2560 px
        // tablet at density 2 gives min(2304, 960) = 960 px.
        params.width = minOf(
            (metrics.widthPixels * 0.90f).toInt(),
            (480 * metrics.density).toInt()
        )
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        // setLayout applies the same width and a wrapping height directly to the window.
        window.setLayout(params.width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnMembership = view.findViewById<Button?>(R.id.btn_go_to_vip)
        val btnCancel = view.findViewById<ImageButton?>(R.id.btn_close)

        btnMembership?.setOnClickListener {
            // Disabling the button stops a second tap from starting MemberActivity again before
            // the dismiss takes effect.
            it.isEnabled = false
            startActivity(MemberActivity.premiumIntent(requireContext()))
            // The result is sent after the activity is started and before dismiss, so the listener
            // gets "membership" ahead of any close signal.
            sendResult(RESULT, "membership")
            dismiss()
        }
        btnCancel?.setOnClickListener {
            sendResult(RESULT, "cancel")
            dismiss()
        }
    }
}
