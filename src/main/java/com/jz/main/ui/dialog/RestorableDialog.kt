/*
 * Gives dialog fragments a CLOSED signal, with tag and class name, sent to the parent
 * FragmentManager on dismissal. sendResult lets subclasses publish keyed results that carry an
 * action string.
 */
package com.jz.main.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle

/**
 * 通过父 FragmentManager 发出关闭结果信号。
 */
abstract class RestorableDialog : DialogFragment() {
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissals during a configuration change, or after detaching, are not reported as
        // closes.
        if (!isAdded || activity?.isChangingConfigurations == true) return
        val hostLifecycle = activity?.lifecycle?.currentState
        // A null host state also counts as not started and sends nothing.
        if (hostLifecycle?.isAtLeast(Lifecycle.State.STARTED) != true) return

        parentFragmentManager.setFragmentResult(
            CLOSED,
            Bundle().apply {
                putString("tag", tag)
                // This is the concrete subclass name, for example
                // com.jz.main.ui.dialog.HomePopupDialog.
                putString("class", this@RestorableDialog.javaClass.name)
            },
        )
    }

    fun sendResult(key: String, action: String, extra: Bundle = Bundle()) {
        // extra is changed in place, and any existing ACTION value is overwritten.
        extra.putString(ACTION, action)
        // FragmentManager keeps only the latest result per key until a listener receives it.
        parentFragmentManager.setFragmentResult(key, extra)
    }

    companion object {
        const val ACTION = "action"
        const val CLOSED = "hyfun.dialog.closed"
    }
}
