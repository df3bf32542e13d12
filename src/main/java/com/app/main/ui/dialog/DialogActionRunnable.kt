/*
 * Runs one of two deferred dialog actions picked by kind: 0 closes a still-showing, attached gift
 * dialog once and fires its giftState callback; any other kind resizes a home popup if it is still
 * added.
 */
package com.app.main.ui.dialog

class DialogActionRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val dialog = target as DailyGiftDialog
                if (dialog.isShowing() && dialog.binding.root.isAttachedToWindow() && !dialog.dismissed) {
                    // The flag is set before the callback, so a repeated run finds dismissed true
                    // and does nothing.
                    dialog.dismissed = true
                    val e = dialog.giftState
                    e?.invoke()
                }
            }

            else -> {
                val dialog = target as HomePopupDialog
                if (dialog.isAdded()) {
                    dialog.adjustSize()
                }
            }
        }
    }
}
