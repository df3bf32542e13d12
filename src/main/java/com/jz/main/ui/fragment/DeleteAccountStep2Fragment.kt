/*
 * Second account-deletion step, built on the confirm-dialog layout. Confirm goes to
 * DeleteAccountStep2ClickListener with code 1, and cancel pops the back stack.
 */
package com.jz.main.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ConfirmDialogBinding
import com.jz.common.base.fragment.DataBindingFragment
import com.jz.common.viewmodel.DefaultViewModel

/**
 * 注销账户步骤2
 */
class DeleteAccountStep2Fragment : DataBindingFragment<ConfirmDialogBinding, DefaultViewModel>() {

    override fun getViewModelClass(): Class<DefaultViewModel> = DefaultViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ConfirmDialogBinding =
        ConfirmDialogBinding.inflate(inflater, parent, false)

    override fun onBindingReady() {
        // 点击确认
        binding.btnConfirm.setOnClickListener(DeleteAccountStep2ClickListener(this, 1))

        // 点击取消
        binding.btnCancel.setOnClickListener {
            // When step 1 opened this screen, popping returns to step 1.
            parentFragmentManager.popBackStack()
        }
    }
}
