/*
 * Describes one queued dialog holding either a Dialog or a DialogFragment, never both or neither;
 * the init checks throw IllegalArgumentException otherwise. Ordering puts higher priority first.
 */
package com.jz.common.ui.dialog

import android.app.Dialog
import androidx.fragment.app.DialogFragment
import java.util.concurrent.atomic.AtomicLong

data class DialogItem(
    val priority: Int, val delay: Long = 0,
    val dialog: Dialog? = null, val dialogFragment: DialogFragment? = null,
    val showAction: () -> Unit, val onDismiss: (() -> Unit)? = null, val tag: String?
) : Comparable<DialogItem> {
    var lastResumeAt: Long? = null
    val sequence = idCounter.getAndIncrement()

    init {
        require(dialog != null || dialogFragment != null) {
            "DialogItem must have either dialog or dialogFragment"
        }
        require(!(dialog != null && dialogFragment != null)) {
            "DialogItem cannot have both dialog and dialogFragment"
        }
    }

    companion object {
        private val idCounter = AtomicLong(0)
    }

    /**
     * Equal priorities fall back to creation order: with priority 2, sequences 7 and 9 sort 7
     * first.
     */
    override operator fun compareTo(other: DialogItem): Int =
        other.priority.compareTo(this.priority).takeIf { it != 0 }
            ?: this.sequence.compareTo(other.sequence)
}
