/*
 * Shows a single-choice Material dialog of app languages with the current AppLanguage.appLanguage
 * preselected. A selection is handled by LanguageSelectionListener, which receives this dialog and
 * the mode list, and Cancel only closes the dialog.
 */
package com.app.main.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.jz.common.ui.LanguageManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.browse.AppLanguage
import app.res2.StringResources

/**
 * Client language selection dialog.
 */
class LanguageDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val modes = LanguageManager.Mode.entries
        val options = arrayOf(
            getString(StringResources.language_system),
            getString(StringResources.language_simplified_chinese),
            getString(StringResources.language_english),
            getString(StringResources.language_spanish_latin_america),
            getString(StringResources.language_portuguese_brazil),
            getString(StringResources.language_french),
            getString(StringResources.language_german),
            getString(StringResources.language_italian),
            getString(StringResources.language_polish)
        )
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(StringResources.language_title)
            // Only the modes the app has are offered; their labels come first in the list.
            .setSingleChoiceItems(options.sliceArray(modes.indices), modes.indexOf(AppLanguage.appLanguage), LanguageSelectionListener(this, modes))
            .setNegativeButton(StringResources.cancel, null)
            .create()
    }
}
