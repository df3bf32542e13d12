package com.jz.main.ui.fragment

import app.binding.SuccessDialogBinding
import com.jz.common.base.fragment.DataBindingFragment
import com.jz.common.viewmodel.DefaultViewModel

class DeleteAccountStep3Fragment : DataBindingFragment<SuccessDialogBinding, DefaultViewModel>() {
    override fun createBinding(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?
    ): SuccessDialogBinding {
        // Inflate without attaching; the fragment machinery adds the returned root to the
        // container itself.
        return SuccessDialogBinding.inflate(
            inflater,
            container,
            false
        )
    }
    override fun getViewModelClass() = DefaultViewModel::class.java
    override fun onBindingReady() {
        binding.btnConfirm.setOnClickListener(FragmentClickListener(this, 1))
    }
}
