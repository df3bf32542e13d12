package com.jz.main.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import app.binding.ConfirmDialogBinding
import com.jz.common.base.fragment.DataBindingFragment
import com.jz.common.viewmodel.DefaultViewModel
import app.resources.StringRes

/**
 * 注销账户步骤2
 */
class DeleteAccountStep2Fragment : DataBindingFragment<ConfirmDialogBinding, DefaultViewModel>() {

    override val viewModelClass: Class<DefaultViewModel> = DefaultViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ConfirmDialogBinding =
        ConfirmDialogBinding.inflate(inflater, parent, false)

    override fun onBindingReady() {
        // 点击确认
        binding.btnConfirm.setOnClickListener {
            Toast.makeText(requireContext(), getString(StringRes.status_empty), Toast.LENGTH_SHORT).show()
        }

        // 点击取消
        binding.btnCancel.setOnClickListener {
            // Pops the entry pushed by step 1, returning the user to that screen.
            parentFragmentManager.popBackStack()
        }
    }
}
