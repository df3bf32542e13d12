package com.app.main.ui.dialog

/**
 * Base of the com.app dialogs: the com.jz RestorableDialog (closed signal, sendResult) with the result call
 * these dialogs make. publishResultSimple hands the result to the host and leaves the dialog showing.
 */
abstract class RestorableDialog : com.jz.main.ui.dialog.RestorableDialog() {
    fun publishResultSimple(key: String, action: String) = sendResult(key, action)

    companion object {
        @JvmStatic
        fun publishResultSimple(dialog: RestorableDialog, key: String, action: String) = dialog.sendResult(key, action)
    }
}
