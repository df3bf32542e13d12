/*
 * Applies a language picked from the list dialog. The chosen index maps to a LanguageManager.Mode,
 * which is stored, saved and applied. Listeners then learn of the change through a fragment
 * result.
 */
package com.app.main.ui.dialog

import android.content.DialogInterface
import android.os.Bundle

import com.jz.common.ui.LanguageManager

import kotlin.enums.EnumEntries

import app.browse.AppLanguage

class LanguageSelectionListener(
    private val dialog: LanguageDialog,
    private val modes: EnumEntries<LanguageManager.Mode>
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // The fragment manager is taken before dismiss() and kept in a local variable for the
        // result sent at the end.
        val fragmentManager = dialog.parentFragmentManager
        dialog.dismiss()

        // which must be a valid index into modes, or the lookup throws.
        val targetMode = modes[which]
        val prevLang = AppLanguage.resolveLanguageMode().languageTag

        AppLanguage.currentMode = targetMode
        AppLanguage.saveLanguagePreference(targetMode)
        AppLanguage.setAppLanguage(targetMode)
        val newLang = AppLanguage.resolveLanguageMode().languageTag
        // The network client is invoked only when the resolved language tag really changes.
        // Picking a mode that resolves to the same tag triggers nothing.
        if (newLang != prevLang) AppLanguage.networkClient?.invoke()

        fragmentManager.setFragmentResult("language_selection", Bundle.EMPTY)
    }
}
