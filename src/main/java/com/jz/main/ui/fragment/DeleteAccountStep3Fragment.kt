/*
 * Shows the final account-deletion step with the success dialog layout and a default view model.
 * Once the binding is ready, its confirm button finishes the host activity when that activity
 * implements DeleteAccountStep3Host.
 */
package com.jz.main.ui.fragment

import app.binding.SuccessDialogBinding
import com.jz.main.ui.activity.DeleteAccountActivity
import com.jz.common.base.fragment.DataBindingFragment
import com.jz.common.viewmodel.DefaultViewModel

class DeleteAccountStep3Fragment : DataBindingFragment<SuccessDialogBinding, DefaultViewModel>() {
    override fun createBinding(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?
    ): SuccessDialogBinding {
        // Passing false leaves attaching the inflated view to the fragment framework.
        return SuccessDialogBinding.inflate(
            inflater,
            container,
            false
        )
    }
    override fun getViewModelClass() = DefaultViewModel::class.java
    override fun onBindingReady() {
        // Closes the flow when the host is the delete-account screen.
        binding.btnConfirm.setOnClickListener { (activity as? DeleteAccountStep3Host)?.let { (it as DeleteAccountActivity).finish() } }
    }
}
