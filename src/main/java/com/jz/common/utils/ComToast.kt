/*
 * Shows a short toast on the application context. A null or empty message shows nothing.
 */
package com.jz.common.utils

import android.content.Context
import android.widget.Toast

/** Short toasts of com.jz.common. */
object ComToast {
    fun showShort(context: Context, message: CharSequence?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}
