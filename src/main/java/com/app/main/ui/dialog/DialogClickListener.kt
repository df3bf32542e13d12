/*
 * Routes clicks for three dialog buttons through one listener, chosen by kind. Kind 0 is the
 * update button of a VersionUpdateDialog and kind 1 is its cancel button. Any other kind is the
 * cancel button of a GameTimeInsufficientDialog. Each branch casts the stored dialog to the type
 * its kind expects, publishes an action result under its own key, and then calls j(false, false)
 * when the branch allows it.
 */
package com.app.main.ui.dialog

import android.view.View
import android.widget.Toast

import app.res2.StringResources

class DialogClickListener(
    private val dialog: RestorableDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // 更新按钮
                val b = dialog as VersionUpdateDialog
                val opened = b.openGooglePlay(b.url)
                if (opened) {
                    RestorableDialog.publishResultSimple(b, "hyfun.version.action", "update")
                } else {
                    Toast.makeText(
                        b.requireContext(),
                        StringResources.update_open_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // A forced update keeps the dialog open even after the store opened. A failed open
                // also leaves it showing after the toast.
                if (opened && !b.force) {
                    b.j(false, false)
                }
            }
            1 -> {
                // 取消按钮
                val b = dialog as VersionUpdateDialog
                RestorableDialog.publishResultSimple(b, "hyfun.version.action", "cancel")
                b.j(false, false)
            }
            else -> {
                // 取消按钮
                val b = dialog as GameTimeInsufficientDialog
                RestorableDialog.publishResultSimple(b, "hyfun.time.action", "cancel")
                b.j(false, false)
            }
        }
    }
}
