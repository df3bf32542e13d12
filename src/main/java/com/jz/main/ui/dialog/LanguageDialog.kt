/*
 * Builds a single-choice language picker with MaterialAlertDialogBuilder, pairing
 * LanguageManager.Mode.entries with three labels by position.
 */
package com.jz.main.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jz.common.ui.LanguageManager
import com.jz.main.R

/**
 * 提供应用内语言选择弹窗。
 */
class LanguageDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val options = LanguageManager.Mode.entries
        // Label order and count must match Mode.entries, because which indexes options directly.
        val labels = arrayOf(
            getString(R.string.language_system),
            getString(R.string.language_simplified_chinese),
            getString(R.string.language_english)
        )
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.language_title)
            .setSingleChoiceItems(
                labels,
                options.indexOf(LanguageManager.current()),
            ) { _, which ->
                dismiss()
                // which is the tapped row's position in labels and is used as the index into
                // options.
                LanguageManager.select(options[which])
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
