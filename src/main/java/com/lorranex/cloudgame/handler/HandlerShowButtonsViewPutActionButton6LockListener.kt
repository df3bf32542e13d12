package com.lorranex.cloudgame.handler

import android.widget.RelativeLayout
import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.view.HandlerGameMouseView
import kotlin.jvm.internal.Ref

/**
 * Handles lock toggles on a mouse-button view: styles 6, 7 and 8 pick the left, middle or right
 * mouse drawables, in the check or the default variant. After setting the background, it always
 * replaces the lock indicator for this button id in view.gamePadContent via gamePadLockManager.
 */
class HandlerShowButtonsViewPutActionButton6LockListener(
    private val dataParamsHandler: HandlerButtonParams,
    private val buttonView: HandlerGameMouseView,
    private val view: HandlerShowButtonsView,
    private val layoutParams: Ref.ObjectRef<RelativeLayout.LayoutParams?>,
) : HandlerGameMouseView.OnLockListener {
    override fun onLock(check: Boolean) {
        // Any other style matches no branch, so the background stays unchanged while the indicator
        // update still runs.
        when (dataParamsHandler.style) {
            6 -> {
                if (check) {
                    buttonView.setBackgroundResource(R.drawable.handler_icon_default_mouse_left_button_check)
                } else {
                    buttonView.setBackgroundResource(R.drawable.handler_icon_default_mouse_left_button_default)
                }
            }

            7 -> {
                if (check) {
                    buttonView.setBackgroundResource(R.drawable.handler_icon_default_mouse_middle_button_check)
                } else {
                    buttonView.setBackgroundResource(R.drawable.handler_icon_default_mouse_middle_button_default)
                }
            }

            8 -> {
                if (check) {
                    buttonView.setBackgroundResource(R.drawable.handler_icon_default_mouse_right_button_check)
                } else {
                    buttonView.setBackgroundResource(R.drawable.handler_icon_default_mouse_right_button_default)
                }
            }
        }

        // Removal runs on both paths, before either show call, so each toggle first clears the
        // status view for this id.
        view.gamePadLockManager.rmGamePadStatusView(view.gamePadContent, dataParamsHandler.id.toString())

        if (check) {
            // layoutParams is a shared Ref, so element is read at toggle time and reflects any
            // later reassignment; it may be null.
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
