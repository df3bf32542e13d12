package com.lorranex.cloudgame.handler

import android.widget.RelativeLayout
import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.view.HandlerGameButtonView
import kotlin.jvm.internal.Ref

/**
 * Handles lock toggles. Only style 1 buttons change background, to the check or plain default
 * drawable, and other styles keep theirs. Every toggle, whatever the style, then swaps the lock
 * indicator for this button id in view.gamePadContent through gamePadLockManager.
 */
class HandlerShowButtonsViewPutActionButton5ChildLockListener(
    private val dataParamsHandler: HandlerButtonParams,
    private val buttonView: HandlerGameButtonView,
    private val view: HandlerShowButtonsView,
    private val layoutParams: Ref.ObjectRef<RelativeLayout.LayoutParams?>,
) : HandlerGameButtonView.OnLockListener {
    override fun onLock(check: Boolean) {
        // A style of 2 or any other value skips straight to the indicator update.
        if (dataParamsHandler.style == 1) {
            if (check) {
                buttonView.setBackgroundResource(R.drawable.handler_icon_default_button_check)
            } else {
                buttonView.setBackgroundResource(R.drawable.handler_icon_default_button)
            }
        }

        view.gamePadLockManager.rmGamePadStatusView(view.gamePadContent, dataParamsHandler.id.toString())
        // The layoutParams element is read at call time, so it follows later assignments to the
        // Ref and may be null.
        if (check) {
            view.gamePadLockManager.showGamePadLockView(
                buttonView.context,
                dataParamsHandler.id.toString(),
                view.gamePadContent,
                layoutParams.element
            )
        } else {
            view.gamePadLockManager.showGamePadUnLockView(
                buttonView.context, dataParamsHandler.id.toString(), view.gamePadContent, layoutParams.element
            )
        }
    }

}
