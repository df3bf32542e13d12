/*
 * Implements one no-argument callback for the bridge web view activity, chosen by kind: kind 0
 * reports whether the activity can still be used, and the other kinds end the loading state by
 * hiding the progress bar.
 */
package com.jz.main.ui.activity

import android.view.View

class BridgeWebViewAction(
    val activity: JZBridgeWebViewActivity,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val token = JZBridgeWebViewActivity.sessionId
                // Short-circuits, so ensureOwnerValid runs only while the activity is neither
                // finishing nor destroyed.
                !activity.isFinishing &&
                    !activity.isDestroyed &&
                    activity.ensureOwnerValid()
            }
            1 -> {
                val wv = activity.binding
                wv.progressBar.setVisibility(View.GONE)
                // Kind 1 keeps the button visible, while every other kind hides it as well.
                wv.button.setVisibility(View.VISIBLE)
            }
            else -> {
                val wv = activity.binding
                wv.progressBar.setVisibility(View.GONE)
                wv.button.setVisibility(View.GONE)
            }
        }
    }
}
