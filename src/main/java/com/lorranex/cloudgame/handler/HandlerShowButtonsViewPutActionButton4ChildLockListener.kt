package com.lorranex.cloudgame.handler

import android.widget.RelativeLayout
import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.view.HandlerGameButtonView
import kotlin.jvm.internal.Ref

/**
 * Handles lock toggles for a button that always uses the style-1 drawables: the check variant when
 * checked and the plain one otherwise. It then clears the status view for this button id in
 * view.gamePadContent and asks gamePadLockManager for a lock or unlock view at the current
 * layoutParams.element, which may be null.
 */
class HandlerShowButtonsViewPutActionButton4ChildLockListener(
    private val buttonView: HandlerGameButtonView,
    private val view: HandlerShowButtonsView,
    private val dataParamsHandler: HandlerButtonParams,
    private val layoutParams: Ref.ObjectRef<RelativeLayout.LayoutParams?>,
) : HandlerGameButtonView.OnLockListener {
    override fun onLock(check: Boolean) {
        if (check) {
            buttonView.setBackgroundResource(R.drawable.handler_icon_default_button_check_style_1)
        } else {
            buttonView.setBackgroundResource(R.drawable.handler_icon_default_button_style_1)
        }

        // Clearing comes first on both paths, so a new status view is requested only after the old
        // one for this id is removed.
        view.gamePadLockManager.rmGamePadStatusView(view.gamePadContent, dataParamsHandler.id.toString())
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
