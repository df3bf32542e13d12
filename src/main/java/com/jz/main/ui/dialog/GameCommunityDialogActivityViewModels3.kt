/*
 * Returns the host activity's default ViewModelProvider.Factory, so ViewModels are built by the
 * activity's factory, not the fragment's.
 */
package com.jz.main.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class GameCommunityDialogActivityViewModels3(
    private val `receiver`: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = `receiver`.requireActivity().defaultViewModelProviderFactory
}
