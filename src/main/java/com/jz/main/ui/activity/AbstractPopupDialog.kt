package com.jz.main.ui.activity

import com.app.main.ui.dialog.RestorableDialog

/**
 * Base of the home popups that MainActivity queues: the result keys and actions it reads back from
 * the fragment results "hyfun.popup.action", "hyfun.popup.dismissed" and "hyfun.membership.announcement".
 */
abstract class AbstractPopupDialog : RestorableDialog() {
    companion object {
        const val RESULT_ACTION = "action"
        const val RESULT_POPUP_JSON = "popup"
        const val RESULT_DISMISSED_POPUP_ID = "dismissed_popup_id"
        const val RESULT_POPUP_ID = "popup_id"
        const val RESULT_ANNOUNCEMENT_DAY = "announcement_day"
        const val RESULT_IS_ELIGIBLE = "is_eligible"
        const val ACTION_LOGIN = "login"
        const val ACTION_CLOSE = "close"
    }
}
