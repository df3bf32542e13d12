package com.lorranex.cloudgame.game

import com.lorranex.cloudgame.game.menu.setting.actSendRefreshGameHandPadEvent
import com.lorranex.cloudgame.handler.view.modify.HandlerModifyButtonsDialog

/**
 * When the pad editor opened from the quick menu closes, the pad it cleared is shown again.
 */
class OpenShankDismissListener(private val activity: GameActivity) : HandlerModifyButtonsDialog.OnDismissListener {
    override fun onDismiss() {
        actSendRefreshGameHandPadEvent()
    }
}
