/*
 * Chooses CreationExtras: the producer's extras when a producer exists and returns non-null,
 * otherwise the host activity's defaults. requireActivity needs the fragment attached.
 */
package com.jz.main.ui.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class GameCommunityDialogActivityViewModels5(
    private val extrasProducer: Function0<CreationExtras>?,
    private val `receiver`: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
	    return if (extrasProducer != null) {
		    extrasProducer.invoke() ?: receiver.requireActivity().defaultViewModelCreationExtras
	    } else {
		    receiver.requireActivity().defaultViewModelCreationExtras
	    }
    }
}
