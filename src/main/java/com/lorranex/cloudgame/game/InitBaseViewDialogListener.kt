package com.lorranex.cloudgame.game

import com.lorranex.cloudgame.common.base.ComAppAFManager
import com.lorranex.cloudgame.common.utils.ComNavigationBarUtil
import com.lorranex.cloudgame.game.view.GameDialogView
import com.lorranex.cloudgame.handler.view.modify.HandlerModifyButtonsDialog

/**
 * Carries GameDialogView actions back to the owning GameActivity: changes of screen mode, leaving
 * the game, and opening the button-editing dialog.
 */
class InitBaseViewDialogListener(private val activity : GameActivity) : GameDialogView.OnClickListener {
    /**
     * 2 switches to full screen and 1 to the aspect-fitted size (as GameDialogView sends them). Any
     * other value is ignored.
     */
    override fun onChange(type: Int) {
        when(type) {
            2 -> {
                activity.setFullScreen()
            }
            1 -> {
                activity.setFixedScreen()
            }
        }
    }

    override fun onDismiss() {
        // The game is exited before the activity is removed from ComAppAFManager and finished.
        activity.exitGame()
        ComAppAFManager.getInstance().finishActivity(activity)
        activity.finish()
    }

    override fun onOpenShank() {
        // The gamepad's current views are cleared before the edit dialog opens, and
        // OpenShankDismissListener is given the activity for when the dialog closes.
        activity.binding.handlerView?.gamePadContent?.removeAllViews()
        var dialog = HandlerModifyButtonsDialog(activity.mActContext)
        dialog.setDismissListener(OpenShankDismissListener(activity))
        // focusNotAle is applied to the dialog window before show() and cleared with
        // clearFocusNotAle right after, so these three calls must stay in this order.
        ComNavigationBarUtil.focusNotAle(dialog.window)
        dialog.show()
        ComNavigationBarUtil.clearFocusNotAle(dialog.window)
    }

}
