/*
 * Each call returns the ViewModelStore of the fragment's host activity, so ViewModels held there
 * are shared across that activity.
 */
package com.jz.main.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class GameCommunityDialogActivityViewModels1(
    private val `receiver`: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = `receiver`.requireActivity().viewModelStore
}
