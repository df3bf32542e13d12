/*
 * Holds a fragment's class name, loader, arguments and tag with its queue priority and timing.
 */
package com.jz.common.ui.dialog

import android.os.Bundle

data class PendingFragment(
    val className: String,
    val loader: ClassLoader,
    val arguments: Bundle?,
    val tag: String?,
    val priority: Int,
    val delay: Long,
    val resumeDueAt: Long?
)
