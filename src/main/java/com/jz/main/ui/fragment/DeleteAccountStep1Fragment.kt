/*
 * Shows the signed-in user's name and, on Next, replaces itself with DeleteAccountStep2Fragment in
 * the same container. The transaction goes on the back stack, so Back returns to this step.
 */
package com.jz.main.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.commit
import app.account.UserSession
import app.binding.DeleteAccountBinding
import com.jz.common.base.fragment.DataBindingFragment
import com.jz.common.viewmodel.DefaultViewModel
import app.res2.StringResources

/**
 * 注销账户步骤1
 */
class DeleteAccountStep1Fragment : DataBindingFragment<DeleteAccountBinding, DefaultViewModel>() {

    override fun getViewModelClass(): Class<DefaultViewModel> = DefaultViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DeleteAccountBinding =
        DeleteAccountBinding.inflate(inflater, parent, false)

    override fun onBindingReady() {
        // 显示用户名（优先显示 nickname，否则显示 username）
        val username = UserSession.currentUserInfo
            ?.let { it.nickname ?: it.username }
            ?: getString(StringResources.default_username)
        // Uses the nickname, then the username; if there is no user, or both are null, it shows
        // the default_username string.
        binding.tvUserNickname.text = username

        // 点击下一步
        binding.btnNext.setOnClickListener {
            parentFragmentManager.commit {
                setReorderingAllowed(true)
                // Replacing by this fragment's own id targets the container it is hosted in.
                replace(
                    this@DeleteAccountStep1Fragment.id,
                    DeleteAccountStep2Fragment(),
                    "DeleteAccountStep2Fragment"
                )
                // A null back-stack name means popBackStack() from step 2 undoes just this
                // transaction.
                addToBackStack(null)
            }
        }
    }
}
