package com.lorranex.cloudgame.handler.view.lockview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.lorranex.cloudgame.handler.databinding.HandlerGamePadLockViewBinding
import com.lorranex.cloudgame.handler.databinding.HandlerGamePadUnlockViewBinding

/**
 * The lock-state badge of a lockable pad button (operation 3), laid over the button with the
 * button's layout params and tagged with the button id, one per button.
 */
class HandlerGamePadLockManager {

    fun showGamePadLockView(context: Context, id: String, content: RelativeLayout?, params: RelativeLayout.LayoutParams?) {
        showStatusView(HandlerGamePadLockViewBinding.inflate(LayoutInflater.from(context)).root, id, content, params)
    }

    fun showGamePadUnLockView(context: Context, id: String, content: RelativeLayout?, params: RelativeLayout.LayoutParams?) {
        showStatusView(HandlerGamePadUnlockViewBinding.inflate(LayoutInflater.from(context)).root, id, content, params)
    }

    fun rmGamePadStatusView(content: RelativeLayout?, id: String) {
        content?.findViewWithTag<View>(tagOf(id))?.let { content.removeView(it) }
    }

    private fun showStatusView(view: View, id: String, content: RelativeLayout?, params: RelativeLayout.LayoutParams?) {
        if (content == null || params == null) return
        rmGamePadStatusView(content, id)
        view.tag = tagOf(id)
        // The badge only shows the state; touches go through to the button below.
        view.isClickable = false
        content.addView(view, RelativeLayout.LayoutParams(params))
    }

    private fun tagOf(id: String) = "game_pad_status_$id"
}
