package com.app.main.ui.dialog

/**
 * Base of the com.app dialogs: the com.jz RestorableDialog (closed signal, sendResult) with the result call
 * these dialogs make. publishResultSimple hands the result to the host and leaves the dialog showing.
 */
abstract class RestorableDialog : com.jz.main.ui.dialog.RestorableDialog() {
    fun publishResultSimple(key: String, action: String) = sendResult(key, action)

    /** Closes the dialog, also while the host's state is saved; nothing once it is detached. */
    fun dismissDialog() {
        if (isAdded) dismissAllowingStateLoss()
    }

    /** The dismiss the click listeners call; the flags are kept for their call form. */
    fun j(allowStateLoss: Boolean, fromOnDismiss: Boolean) = dismissDialog()

    companion object {
        @JvmStatic
        fun publishResultSimple(dialog: RestorableDialog, key: String, action: String) = dialog.sendResult(key, action)
    }
}
