/*
 * Wraps two intent operations in one function type, picked by kind. Kind 0 returns whether any
 * activity resolves the intent, and any other kind starts the intent and returns Unit.
 */
package com.app.main.ui.dialog

import android.content.Intent

import androidx.fragment.app.FragmentActivity

class IntentHandler(
    private val fragment: FragmentActivity,
    private val kind: Int
) : Function1<Intent, Any> {
    override fun invoke(intent: Intent): Any = when (kind) {
        0 -> intent.resolveActivity(fragment.packageManager) != null
        else -> fragment.startActivity(intent)
    }
}
